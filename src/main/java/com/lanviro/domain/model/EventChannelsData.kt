package com.lanviro.domain.model

/**
 * Canales con los que se puede ver un evento.
 */
data class EventChannelsData(
    val event: LiveSportsEvent,
    val channels: List<AssignedChannel>
)
