package com.lanviro.ui.screens.livetv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.tv.foundation.lazy.grid.TvLazyGridItemScope
import com.lanviro.domain.model.Channel

/**
 * Item content for the channel grid's items{} DSL. Draws a ChannelCard for items[index]
 * with a remembered click action that opens the channel.
 */
class ChannelItemContent(
    private val items: List<Channel>,
    private val onChannelClick: (String, String) -> Unit
) {
    @Composable
    operator fun invoke(scope: TvLazyGridItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if index is outside items.
        val channel = items[index]
        // Rebuilt only when the channel or the onChannelClick instance changed; otherwise the
        // cached action is reused.
        val onClick = remember(channel, onChannelClick) {
            OpenChannelAction(onChannelClick, channel)
        }
        ChannelCard(
            channel,
            onClick
        )
    }
}
