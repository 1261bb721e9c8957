/*
 * Click callback bound to one event; calling it passes that event's id to the given handler.
 */
package com.lanviro.ui.screens.sports

import com.lanviro.domain.model.LiveSportsEvent

internal class LiveEventClickHandler(
    private val onEventClick: (String) -> Unit,
    private val event: LiveSportsEvent
) : () -> Unit {
    override fun invoke() = onClick()
    private fun onClick() {
        onEventClick(event.id)
    }
}
