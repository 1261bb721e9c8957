/*
 * Renders channel search results as a titled horizontal row of channel cards, with the number of
 * channels in the section title. Each card's click passes that channel's url and then its name to
 * the callback.
 */
package com.lanviro.ui.screens.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.items
import com.lanviro.domain.model.Channel

internal class SearchChannelsSection(
    private val channels: List<Channel>,
    private val onChannelClick: (String, String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        ResultSection(title = "Channels (${channels.size})") {
            TvLazyRow(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Keying items by id keeps each card tied to its channel when the list changes.
                // Ids must be unique within the list, because lazy layouts reject duplicate keys.
                items(items = channels, key = { it.id }) { channel ->
                    ChannelSearchCard(channel = channel) { onChannelClick(channel.url, channel.name) }
                }
            }
        }
    }
}
