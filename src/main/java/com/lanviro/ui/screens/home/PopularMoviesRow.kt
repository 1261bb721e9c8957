package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.Movie
import com.lanviro.ui.components.ContentRow

/**
 * Section content that receives the loaded movie list.
 */
internal class PopularMoviesRow(
    private val onMovieClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(movies: List<Movie>) {
        // This title repeats the section title, so changing one leaves the other as it is.
        ContentRow(
            title = "Popular on LanviRo",
            items = movies,
            itemContent = { PopularMovieItem(onMovieClick)(it) },
        )
    }
}

/**
 * Popular movies section of the home list, drawn by [PopularMoviesItem].
 */
@Composable
internal fun TvLazyListItemScope.PopularMoviesRow(
    uiState: HomeUiState,
    viewModel: HomeViewModel,
    onMovieClick: (Int) -> Unit,
) {
    PopularMoviesItem(rememberUpdatedState(uiState), viewModel, onMovieClick)(this)
}
