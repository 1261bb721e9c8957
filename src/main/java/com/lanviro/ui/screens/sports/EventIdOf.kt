/*
 * Maps a live sports event to its id, usable as an item key.
 */
package com.lanviro.ui.screens.sports

import com.lanviro.domain.model.LiveSportsEvent

internal object EventIdOf : (LiveSportsEvent) -> Any {
    override fun invoke(event: LiveSportsEvent): String = event.id
}
