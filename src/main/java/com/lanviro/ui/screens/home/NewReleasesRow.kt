/*
 * Places the top-rated movies on the home screen under the title "New Releases" through
 * HomeContentSection. That section receives the list state and a retry that asks the view model to
 * reload top-rated movies.
 */
package com.lanviro.ui.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanviro.ui.components.ContentRow

/**
 * New releases section of the home list, showing the top-rated movies.
 */
@Composable
internal fun NewReleasesRow(
    uiState: HomeUiState,
    viewModel: HomeViewModel,
    onMovieClick: (Int) -> Unit
) {
    // content receives the loaded movies and lays them out as a ContentRow of MovieCards. Each
    // card opens its movie through MovieClickAction.
    HomeContentSection(
        state = uiState.topRatedMovies,
        title = "New Releases",
        onRetry = { viewModel.retryTopRatedMovies() },
        modifier = Modifier.padding(top = 4.dp),
        content = { movies ->
            ContentRow(
                title = "New Releases",
                items = movies,
                itemContent = { movie -> MovieCard(movie = movie, onClick = MovieClickAction(onMovieClick, movie)) }
            )
        }
    )
}
