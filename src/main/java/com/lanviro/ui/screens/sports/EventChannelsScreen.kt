/*
 * Loads and shows the channels assigned to one event through LiveSportsViewModel. Loading starts
 * when the screen enters composition or when eventId changes, and the loaded data is cleared when
 * the screen leaves. While loading, a placeholder replaces everything. Once data arrives, the
 * event card is shown, followed by a list of channel cards whose clicks go to onChannelClick. The
 * system back button calls onBack.
 */
package com.lanviro.ui.screens.sports

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.errorRed
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * The channels that carry one event: the event's card on top, then its channels. A channel plays
 * its stream. The loaded channels are cleared when the screen leaves.
 */
@Composable
fun EventChannelsScreen(
    eventId: String,
    onChannelClick: (streamUrl: String, channelName: String) -> Unit,
    onBack: () -> Unit,
    viewModel: LiveSportsViewModel = hiltViewModel()
) {
    val eventChannelsData by viewModel.eventChannelsData.collectAsState()
    val isLoadingChannels by viewModel.isLoadingChannels.collectAsState()
    val error by viewModel.error.collectAsState()

    // The effect is keyed on eventId. A new id first disposes the previous effect, clearing the
    // old event's channels, and then loads the new one. The block must end with a dispose result,
    // which ClearEventChannelsEffect supplies.
    DisposableEffect(eventId) {
        viewModel.loadEventChannels(eventId)
        ClearEventChannelsEffect(viewModel)
    }

    // Intercepts the system back press while this screen is composed and routes it to onBack.
    BackHandler(onBack = onBack)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundDark)
            .padding(horizontal = 48.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Copied into a local val because a delegated property cannot be smart cast, so data is
        // known to be non-null inside its branch.
        val data = eventChannelsData
        // Branch order matters. Loading wins over data and error, and an error shows only when
        // nothing is loading and no data is held. If an error arrives while stale data is held,
        // the data is shown instead.
        when {
            isLoadingChannels -> Text(
                text = "Loading...",
                style = MaterialTheme.typography.headlineMedium,
                color = textPrimary.copy(alpha = 0.5f)
            )
            data != null -> {
                // The card only shows the event here; it has nothing to open.
                LiveEventCard(event = data.event, showLivePulse = false, onClick = NoOpClick)
                Text(
                    text = "Channels",
                    style = MaterialTheme.typography.titleLarge,
                    color = textPrimary,
                    fontWeight = FontWeight.Bold
                )
                if (data.channels.isEmpty()) {
                    Text(
                        text = "No channels for this event",
                        style = MaterialTheme.typography.bodyLarge,
                        color = textSecondary
                    )
                } else {
                    TvLazyColumn(
                        contentPadding = PaddingValues(vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Keys come from each channel's id. A lazy list throws on duplicate keys,
                        // so ids must be unique within one event's channels.
                        items(
                            count = data.channels.size,
                            key = AssignedChannelKey({ it.id }, data.channels),
                            contentType = AssignedChannelContentType(NullContentType, data.channels)
                        ) {
                            // AssignedChannelItem builds the row from the channel list and
                            // onChannelClick, and is invoked with the item scope and the index.
                            AssignedChannelItem(data.channels, onChannelClick)(this, it)
                        }
                    }
                }
            }
            // The ?: is only there for the type checker: error is a delegated property, so the
            // null check in the condition does not smart cast it.
            error != null -> Text(text = error ?: "", color = errorRed, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
