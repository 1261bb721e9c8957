/*
 * Carries channels both flat and grouped plus a count; hasPreferences defaults to false.
 */
package com.lanviro.data.model

data class ChannelsResponse(
    val channels: List<ChannelDto>,
    val groups: List<ChannelGroupDto>,
    val totalCount: Int,
    val hasPreferences: Boolean = false
)
