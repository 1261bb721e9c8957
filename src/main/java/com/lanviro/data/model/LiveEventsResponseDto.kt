/*
 * Holds two lists of LiveSportsEventDto values, one live and one upcoming.
 */
package com.lanviro.data.model

data class LiveEventsResponseDto(
    val live: List<LiveSportsEventDto>,
    val upcoming: List<LiveSportsEventDto>,
)
