package com.lanviro.ui.screens.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanviro.domain.model.Channel
import com.lanviro.ui.screens.livetv.ChannelCard

/**
 * The Live TV channel card at a fixed width, since a row gives its items no width of their own
 * for the card's fillMaxWidth and 16:9 ratio to follow.
 */
@Composable
internal fun ChannelSearchCard(
    channel: Channel,
    onClick: () -> Unit
) {
    Box(modifier = Modifier.width(240.dp)) {
        ChannelCard(channel = channel, onClick = onClick)
    }
}
