/*
 * Runs global search from SearchViewModel's uiState. The keyboard writes the query through
 * updateQuery, the filter pills call setFilter, and the results column renders the current results
 * state. On success the view model picks channels, movies and TV shows out of the same data, and
 * each non-empty group becomes one list item in that fixed order. A FocusRequester shared between
 * the keyboard and the pills row lets focus cross from the keys to the results side. Each
 * FilterPill keeps its own focus flag in remembered state.
 */
package com.lanviro.ui.screens.search

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import com.lanviro.ui.components.TvKeyboard
import com.lanviro.ui.components.UiState
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.netflixRedLight
import com.lanviro.ui.theme.surfaceCard
import com.lanviro.ui.theme.surfaceHover

/**
 * Global search: the TV keyboard on the left, the filter pills and the results by type on the
 * right. A movie or show opens its detail, a channel plays its stream.
 */
@Composable
fun SearchScreen(
    onMovieClick: (Int) -> Unit,
    onTvShowClick: (Int) -> Unit,
    onChannelClick: (streamUrl: String, channelName: String) -> Unit,
    onBack: () -> Unit,
    viewModel: SearchViewModel = hiltViewModel()
) {
    // A single state object carries the query, the filter, the search flag and the results.
    val uiState by viewModel.uiState.collectAsState()
    // Right from the last key of a keyboard row lands on the filter pills.
    val resultsFocusRequester = remember { FocusRequester() }

    // Back is handed straight to the caller with no overlay or query handling.
    BackHandler(onBack = onBack)

    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundDark)
    ) {
        // The keyboard takes 40% of the width and the results take 60%.
        TvKeyboard(
            query = uiState.query,
            onQueryChange = viewModel::updateQuery,
            onNavigateToResults = { resultsFocusRequester.requestFocus() },
            modifier = Modifier.weight(0.4f)
        )

        Column(
            modifier = Modifier
                .weight(0.6f)
                .fillMaxHeight()
                .padding(16.dp)
        ) {
            // The requester sits on the pills row, so the keyboard's request lands on the filter
            // row rather than on the results list.
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .focusRequester(resultsFocusRequester),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Pills appear in the declaration order of SearchFilter, and the when gives each
                // entry its label.
                SearchFilter.entries.forEach { filter ->
                    FilterPill(
                        label = when (filter) {
                            SearchFilter.ALL -> "All"
                            SearchFilter.CHANNELS -> "Channels"
                            SearchFilter.MOVIES -> "Movies"
                            SearchFilter.TV_SHOWS -> "TV Shows"
                        },
                        isSelected = uiState.filter == filter,
                        onClick = { viewModel.setFilter(filter) }
                    )
                }
            }

            TvLazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Loading adds its items through SearchLoadingStateItems with this list scope, and
                // Error adds one status line with no spinner.
                when (val results = uiState.results) {
                    is UiState.Loading -> SearchLoadingStateItems(this)
                    is UiState.Error -> item { SearchStatusLine(message = results.message, showSpinner = false) }
                    is UiState.Success -> {
                        // All three groups are computed on every composition from the same
                        // results; an empty group adds no item.
                        val channels = viewModel.getFilteredChannels(results.data)
                        val movies = viewModel.getFilteredMovies(results.data)
                        val tvShows = viewModel.getFilteredTvShows(results.data)
                        if (channels.isNotEmpty()) item { SearchChannelsSection(channels, onChannelClick)(this) }
                        if (movies.isNotEmpty()) item { SearchMoviesSection(movies, onMovieClick)(this) }
                        if (tvShows.isNotEmpty()) item { SearchTvShowsSection(tvShows, onTvShowClick)(this) }
                        // Only a settled query of 2+ characters has searched; shorter ones show nothing.
                        if (channels.isEmpty() && movies.isEmpty() && tvShows.isEmpty() &&
                            uiState.query.length >= 2 && !uiState.isSearching
                        ) {
                            // Example: "x" shows nothing at all, while a settled "xy" with no
                            // matches shows No results for "xy".
                            item { SearchStatusLine(message = "No results for \"${uiState.query}\"", showSpinner = false) }
                        }
                    }
                }
            }
        }
    }
}

/**
 * One filter pill: red when selected, lighter red while focused, bold label in either case.
 */
@Composable
private fun FilterPill(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // One flag per pill, written by FilterPillFocusChanged and read by FilterPillContent.
    val isFocused = remember { mutableStateOf(false) }
    // A pill that is both selected and focused uses the lighter red, and a focused unselected pill
    // uses the hover colour.
    Surface(
        onClick = onClick,
        modifier = Modifier.onFocusChanged(FilterPillFocusChanged(isFocused)),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(20.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) netflixRed else surfaceCard,
            focusedContainerColor = if (isSelected) netflixRedLight else surfaceHover
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f)
    ) {
        FilterPillContent(isSelected, label, isFocused)(this)
    }
}
