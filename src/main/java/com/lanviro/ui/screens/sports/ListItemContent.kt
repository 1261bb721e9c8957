/*
 * Draws the list row at an index as a live event card with the live pulse shown. Every row drawn
 * by one instance gets the same alpha, and a click reports the event's id.
 */
package com.lanviro.ui.screens.sports

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.LiveSportsEvent

class ListItemContent(
    private val items: List<Any>,
    private val sharedPulseAlpha: Float,
    private val onEventClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        // Throws ClassCastException if the item here is not a LiveSportsEvent. The scope parameter
        // is not used.
        val event = items[index] as LiveSportsEvent
        // Click handler is cached and rebuilt only when the event or the callback changes
        val onClick = remember(event, onEventClick) {
            LiveEventClickHandler(onEventClick, event)
        }
        LiveEventCard(
            event = event,
            showLivePulse = true,
            pulseAlpha = sharedPulseAlpha,
            onClick = onClick
        )
    }
}
