@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lanviro.ui.screens.sports

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.lanviro.domain.model.LiveSportsEvent

// Restarts LiveEventCard with its original arguments when its recompose scope is invalidated
private class LiveEventCardComposable(
    private val event: LiveSportsEvent,
    private val isLive: Boolean,
    private val pulseAlpha: Float,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val default: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        // Setting the low bit of the captured changed flags stops the restarted call from
        // skipping. Default is passed unchanged, so omitted parameters keep their defaults.
        LiveEventCard(event, isLive, pulseAlpha, onClick, p1, updateChangedFlags(changed or 1), default)
    }
}
