/*
 * Function object that maps a live sports event to its id.
 */
package com.lanviro.ui.screens.sports

import com.lanviro.domain.model.LiveSportsEvent

internal object EventIdSelector : (LiveSportsEvent) -> Any {
    override fun invoke(event: LiveSportsEvent): Any {
        return event.id
    }
}
