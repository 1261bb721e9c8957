/*
 * Composes the trending TV shows section of the home list from its slice of the home UI state,
 * with a view model retry and a show row for loaded content.
 */
package com.lanviro.ui.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

internal class TrendingTvShowsItem(
    private val uiState: State<HomeUiState>,
    private val viewModel: HomeViewModel,
    private val onTvShowClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        // Reading uiState.value here recomposes the section whenever the State changes.
        HomeContentSection(
            state = uiState.value.trendingTvShows,
            title = "Trending TV Shows",
            onRetry = RetryTrendingTvShows(viewModel),
            modifier = Modifier.padding(top = 4.dp),
            content = { TrendingTvShowsRow(onTvShowClick)(it) }
        )
    }
}
