/*
 * Draws trending movies as a ContentRow of badged TrendingMovieCards. The extension function is
 * the entry point from the home list: it wraps the current HomeUiState in a State and invokes a
 * TrendingMoviesItem with its own item scope.
 */
package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.Movie
import com.lanviro.ui.components.ContentRow

internal class TrendingMoviesRow(
    private val onMovieClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(movies: List<Movie>) {
        ContentRow(
            title = "Trending Now",
            items = movies,
            subtitle = "Movies everyone is watching",
            itemContent = { TrendingMovieCard(onMovieClick)(it) }
        )
    }
}

/**
 * Trending movies section of the home list, drawn by [TrendingMoviesItem].
 */
@Composable
internal fun TvLazyListItemScope.TrendingMoviesRow(
    uiState: HomeUiState,
    viewModel: HomeViewModel,
    onMovieClick: (Int) -> Unit
) {
    // rememberUpdatedState keeps one State object across recompositions and sets its value to the
    // latest uiState each time.
    TrendingMoviesItem(rememberUpdatedState(uiState), viewModel, onMovieClick)(this)
}
