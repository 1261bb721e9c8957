/*
 * Builds the trending-now section of the home list. It reads the trending movies state from the
 * held HomeUiState and hands it to HomeContentSection, together with a retry action bound to the
 * view model and a content lambda that draws the list as a TrendingMoviesRow.
 */
package com.lanviro.ui.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

internal class TrendingMoviesItem(
    private val uiState: State<HomeUiState>,
    private val viewModel: HomeViewModel,
    private val onMovieClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        // Reading State.value here picks up the newest HomeUiState on each recomposition.
        val trendingMovies = uiState.value.trendingMovies
        HomeContentSection(
            state = trendingMovies,
            title = "Trending Now",
            onRetry = RetryTrendingMovies(viewModel),
            modifier = Modifier.padding(top = 6.dp),
            subtitle = "Movies everyone is watching",
            content = { TrendingMoviesRow(onMovieClick)(it) }
        )
    }
}
