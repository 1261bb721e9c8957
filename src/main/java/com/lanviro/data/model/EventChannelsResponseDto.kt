/*
 * Pairs one event summary with the list of channels assigned to it.
 */
package com.lanviro.data.model

data class EventChannelsResponseDto(
    val event: EventSummaryDto,
    val channels: List<AssignedChannelDto>
)
