/*
 * Bundles channel groups with a Boolean flag, as returned by LiveTvRepository.getChannels.
 */
package com.lanviro.domain.repository

import com.lanviro.domain.model.ChannelGroup

data class ChannelsResult(
    val groups: List<ChannelGroup>,
    val hasPreferences: Boolean
)
