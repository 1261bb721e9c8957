/*
 * Draws the grid cell at an index as a live event card with the live pulse turned off. A click
 * reports that event's id through onEventClick.
 */
package com.lanviro.ui.screens.sports

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.tv.foundation.lazy.grid.TvLazyGridItemScope
import com.lanviro.domain.model.LiveSportsEvent

class GridItemContent(
    private val items: List<Any>,
    private val onEventClick: (String) -> Unit
) {
    @Composable
    operator fun invoke(scope: TvLazyGridItemScope, index: Int) {
        // Throws ClassCastException if the item at this index is not a LiveSportsEvent. The scope
        // parameter is not used.
        val event = items[index] as LiveSportsEvent
        // Click handler is cached and rebuilt only when the event or the callback changes
        val onClick = remember(event, onEventClick) {
            LiveGridEventClickHandler(onEventClick, event)
        }
        LiveEventCard(
            event = event,
            showLivePulse = false,
            onClick = onClick
        )
    }
}
