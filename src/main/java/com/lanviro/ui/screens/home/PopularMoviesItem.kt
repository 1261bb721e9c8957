/*
 * Composes the popular movies section of the home list from its slice of the home UI state, with a
 * retry action bound to the view model and a movie row as content.
 */
package com.lanviro.ui.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

internal class PopularMoviesItem(
    private val uiState: State<HomeUiState>,
    private val viewModel: HomeViewModel,
    private val onMovieClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        // Reading uiState.value here recomposes the section when the State changes, and the
        // content lambda receives the loaded movie list.
        HomeContentSection(
            state = uiState.value.popularMovies,
            title = "Popular on LanviRo",
            onRetry = RetryPopularMovies(viewModel),
            modifier = Modifier.padding(top = 4.dp),
            content = { PopularMoviesRow(onMovieClick)(it) },
        )
    }
}
