/*
 * Renders the lazy-list row at a given index as an AssignedChannelCard whose click passes that
 * channel's streamUrl and name to onChannelClick; index must be within items.
 */
package com.lanviro.ui.screens.sports

import androidx.compose.runtime.Composable
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.AssignedChannel

class AssignedChannelItem(private val items: List<AssignedChannel>, private val onChannelClick: (String, String) -> Unit) {
    @Composable operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        val channel = items[index]
        AssignedChannelCard(channel) { onChannelClick(channel.streamUrl, channel.name) }
    }
}
