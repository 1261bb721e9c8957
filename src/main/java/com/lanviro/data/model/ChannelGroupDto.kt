/*
 * Names one group and holds the channels listed under it.
 */
package com.lanviro.data.model

data class ChannelGroupDto(
    val name: String,
    val channels: List<ChannelDto>
)
