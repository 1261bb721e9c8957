package com.lanviro.ui.screens.livetv

import com.lanviro.domain.model.Channel

/**
 * Click action for ChannelCard. Calls onChannelClick with the channel's url and name.
 */
internal class OpenChannelAction(
    private val onChannelClick: (String, String) -> Unit,
    private val channel: Channel
) : () -> Unit {
    override fun invoke() {
        // Reads url and name at click time from the channel captured at construction.
        onChannelClick(channel.url, channel.name)
    }
}
