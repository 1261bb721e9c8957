/*
 * Bundles an event with its live flag, pulse alpha and click handler, so a plain object can draw
 * that card later from inside composition.
 */
package com.lanviro.ui.screens.sports

import androidx.compose.runtime.Composable
import com.lanviro.domain.model.LiveSportsEvent

// Calls LiveEventCard with the arguments captured at construction
internal class LiveEventCardComposable(
    private val event: LiveSportsEvent,
    private val isLive: Boolean,
    private val pulseAlpha: Float,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        LiveEventCard(event, isLive, pulseAlpha, onClick)
    }
}
