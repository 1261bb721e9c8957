/*
 * Grid click callback bound to one event; invoking it reports that event's id to onEventClick.
 */
package com.lanviro.ui.screens.sports

import com.lanviro.domain.model.LiveSportsEvent

internal class LiveGridEventClickHandler(
    private val onEventClick: (String) -> Unit,
    private val event: LiveSportsEvent
) : () -> Unit {
    override fun invoke() = onClick()
    private fun onClick() {
        onEventClick(event.id)
    }
}
