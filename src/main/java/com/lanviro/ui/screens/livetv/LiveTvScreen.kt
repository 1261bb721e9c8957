/*
 * Builds the live TV browsing screen for a TV device from the state flows of LiveTvViewModel.
 * LiveTvScreen collects every flow as Compose state, asks the view model to load channels once,
 * and then shows one of two layouts: a full-screen category selector while showCategorySelector is
 * true, or a sidebar of channel groups next to a four-column grid of channels. Sidebar clicks,
 * category edits and saves all go back through the view model, while a channel card click goes to
 * the caller's onChannelClick. GroupItem and ChannelCard draw single sidebar rows and grid cells
 * with focus-driven colours, borders and scaling.
 */
package com.lanviro.ui.screens.livetv

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.foundation.lazy.grid.items
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.items
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanviro.domain.model.Channel
import com.lanviro.domain.model.ChannelGroup
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.backgroundElevated
import com.lanviro.ui.theme.errorRed
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.surfaceCard
import com.lanviro.ui.theme.surfaceHover
import com.lanviro.ui.theme.textMuted
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * Live TV screen
 *
 * Features:
 * - Group sidebar with an entry to edit category preferences
 * - Channel grid of the selected group
 * - Full screen category selector
 */
@Composable
fun LiveTvScreen(
    onChannelClick: (streamUrl: String, channelName: String) -> Unit,
    onBackClick: () -> Unit,
    viewModel: LiveTvViewModel = hiltViewModel()
) {
    val channelGroups by viewModel.channelGroups.collectAsState()
    // The State object is kept undelegated so the same holder can be passed to
    // ChannelGroupItemContent, while the next line delegates to it for reads in this function.
    val selectedGroupState = viewModel.selectedGroup.collectAsState()
    val selectedGroup by selectedGroupState
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()

    // Category selector state
    val showCategorySelector by viewModel.showCategorySelector.collectAsState()
    val categoryGroups by viewModel.categoryGroups.collectAsState()
    val selectedCategoryIds by viewModel.selectedCategoryIds.collectAsState()
    val isSavingPreferences by viewModel.isSavingPreferences.collectAsState()
    val hasPreferences by viewModel.hasPreferences.collectAsState()

    // Load channels on first launch
    LaunchedEffect(Unit) {
        // With Unit as the key, this runs once each time the screen enters composition, not on
        // recomposition. Leaving the screen and coming back starts it again.
        viewModel.loadChannels()
    }

    // Show full screen category selector if open
    if (showCategorySelector) {
        // Every selector callback is a view model method reference, so toggles and saves change
        // view model state. When showCategorySelector turns false, this function recomposes into
        // the normal layout.
        CategorySelectorScreen(
            categoryGroups = categoryGroups,
            selectedCategoryIds = selectedCategoryIds,
            hasPreferences = hasPreferences,
            isSaving = isSavingPreferences,
            onToggleCategory = viewModel::toggleCategory,
            onToggleCountry = viewModel::toggleCountryGroup,
            onSave = viewModel::savePreferences,
            onBack = viewModel::closeCategorySelector
        )
        // The early return keeps the sidebar and grid out of composition while the selector is
        // open, so only one layout is on screen at a time.
        return
    }

    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundDark),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Left sidebar: Category list
        Box(
            modifier = Modifier
                .width(250.dp)
                .fillMaxHeight()
                .background(backgroundElevated),
            contentAlignment = Alignment.TopStart
        ) {
            Column {
                // Edit Categories button
                if (hasPreferences) {
                    // The editor entry appears only once the view model reports saved preferences.
                    // Otherwise the sidebar starts directly with the group list.
                    Surface(
                        onClick = { viewModel.openCategoryEditor() },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 8.dp),
                        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = surfaceCard,
                            focusedContainerColor = netflixRed
                        ),
                        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
                        border = ClickableSurfaceDefaults.border(
                            focusedBorder = Border(
                                border = BorderStroke(2.dp, netflixRed)
                            )
                        )
                    ) {
                        Text(
                            text = "Edit Categories",
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            style = MaterialTheme.typography.labelSmall,
                            color = textPrimary,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }

                // fillMaxSize inside the Column takes whatever height is left under the optional
                // button. This keeps the list scrolling below it rather than overlapping it.
                TvLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(8.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Items are declared by count, not by list. The body for each index comes from
                    // ChannelGroupItemContent built with the groups, the selected-group state and
                    // the view model, then invoked with this item scope and the index.
                    items(channelGroups.size, contentType = ChannelGroupContentTypeByIndex(ChannelGroupNullContentType, channelGroups)) {
                        ChannelGroupItemContent(channelGroups, selectedGroupState, viewModel)(this, it)
                    }
                }
            }
        }

        // Main content: Channel grid
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // While loading, the title and any error text are not drawn. Only the "Loading..."
            // header and a four-column grid built from ChannelGridContent are shown.
            if (isLoading) {
                Text(
                    text = "Loading...",
                    style = MaterialTheme.typography.headlineMedium,
                    color = textPrimary.copy(alpha = 0.5f),
                    modifier = Modifier.padding(bottom = 16.dp)
                )
                // Show placeholder cells while loading
                TvLazyVerticalGrid(
                    columns = TvGridCells.Fixed(4),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    content = ChannelGridContent
                )
            } else {
                // Channels of the selected group
                val currentGroup = channelGroups.find { it.name == selectedGroup }
                // Groups are matched by name equality. If selectedGroup is null or names no group
                // in channelGroups, channels is the empty list and the grid below has zero cells.
                val channels = currentGroup?.channels ?: emptyList()
                // The title falls back to "All Channels" only when selectedGroup is null. A
                // non-null name is shown even if no group matches it.
                val title = selectedGroup ?: "All Channels"

                // Channel title
                Text(
                    text = title,
                    style = MaterialTheme.typography.headlineMedium,
                    color = textPrimary,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(bottom = 16.dp)
                )
                // The error message sits between the title and the grid and is shown only outside
                // the loading branch. A null error draws nothing.
                error?.let {
                    Text(text = it, style = MaterialTheme.typography.bodyLarge, color = errorRed, modifier = Modifier.padding(bottom = 16.dp))
                }

                // Channel grid
                TvLazyVerticalGrid(
                    columns = TvGridCells.Fixed(4),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // This follows the sidebar pattern. Each index is rendered by
                    // ChannelItemContent over the resolved channel list, with onChannelClick
                    // passed through for playback.
                    items(channels.size, contentType = ChannelContentTypeByIndex(ChannelNullContentType, channels)) {
                        ChannelItemContent(channels, onChannelClick)(this, it)
                    }
                }
            }
        }
    }
}

/**
 * Group item in sidebar
 */
@Composable
fun GroupItem(
    group: ChannelGroup,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // Selection and focus are styled separately. A selected row keeps a 20% red tint when
    // unfocused, and any focused row switches to surfaceHover with a 2 dp red border and a 2%
    // scale-up.
    Surface(
        onClick = onClick,
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) netflixRed.copy(alpha = 0.2f) else Color.Transparent,
            focusedContainerColor = surfaceHover
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, netflixRed)
            )
        )
    ) {
        // SpaceBetween pushes the channel count to the right edge, whatever the length of the
        // group name.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Red indicator for selected group
                if (isSelected) {
                    // Only the selected row has this 3 dp bar. With the 8 dp spacing, its name
                    // starts 11 dp further right than in unselected rows.
                    Box(
                        modifier = Modifier
                            .width(3.dp)
                            .height(20.dp)
                            .background(netflixRed, RoundedCornerShape(1.5.dp))
                    )
                }
                // Group name
                Text(
                    text = group.name,
                    style = MaterialTheme.typography.bodyLarge,
                    color = if (isSelected) textPrimary else textSecondary,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                )
            }
            // Channel count
            Text(
                text = "${group.channels.size}",
                style = MaterialTheme.typography.bodySmall,
                color = textMuted
            )
        }
    }
}

/**
 * Channel card
 */
@Composable
fun ChannelCard(
    channel: Channel,
    onClick: () -> Unit
) {
    // Focus is tracked per card in remembered state because the inner Column paints its own
    // background, which would otherwise hide the Card's container colour.
    var isFocused by remember { mutableStateOf(false) }

    // The card fills its grid cell's width, and its height follows from the 16:9 ratio. For
    // example, a 320 dp wide cell gives a card 180 dp tall. Focus scales it by 5% and adds a red
    // border and glow.
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f)
            .onFocusChanged { isFocused = it.isFocused },
        shape = CardDefaults.shape(shape = RoundedCornerShape(12.dp)),
        scale = CardDefaults.scale(focusedScale = 1.05f),
        colors = CardDefaults.colors(
            containerColor = surfaceCard
        ),
        border = CardDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, netflixRed)
            )
        ),
        glow = CardDefaults.glow(
            focusedGlow = Glow(
                elevationColor = netflixRed.copy(alpha = 0.3f),
                elevation = 8.dp
            )
        )
    ) {
        // This background covers the whole card surface, so the surfaceHover or surfaceCard swap
        // driven by isFocused is what the user actually sees.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(if (isFocused) surfaceHover else surfaceCard)
                .padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Channel logo
            if (channel.logo != null) {
                // The context is read only inside this branch, so cards without a logo build no
                // image request.
                val context = LocalContext.current
                // Decoding is capped at 200 by 112 pixels, close to the card's 16:9 shape, and the
                // image fades in over 150 ms.
                val imageRequest = ImageRequest.Builder(context)
                    .data(channel.logo)
                    .size(200, 112)
                    .crossfade(150)
                    .build()
                // weight(1f) gives the logo all the height the two-line name does not need. Using
                // the same colour for placeholder and error means a failed load looks like one
                // still in progress. Without a logo, the Center arrangement leaves only the name
                // in the middle.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = channel.name,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(bottom = 8.dp),
                    placeholder = ColorPainter(backgroundElevated),
                    error = ColorPainter(backgroundElevated)
                )
            }

            // Channel name
            Text(
                text = channel.name,
                style = MaterialTheme.typography.bodySmall,
                color = textPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}
