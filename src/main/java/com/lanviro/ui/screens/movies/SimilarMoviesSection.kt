/*
 * Shows a movie's similar movies in a titled ContentRow, keyed by id through SimilarMovieKey and
 * drawn as cards by SimilarMovieItem.
 */
package com.lanviro.ui.screens.movies

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanviro.domain.model.Movie
import com.lanviro.ui.components.ContentRow

@Composable
internal fun SimilarMoviesSection(
    movie: Movie,
    onSimilarMovieClick: ((Int) -> Unit)?,
) {
    ContentRow(
        title = "Más Como Esto",
        items = movie.similarMovies,
        modifier = Modifier.padding(top = 16.dp),
        key = SimilarMovieKey(),
        itemContent = SimilarMovieItem(onSimilarMovieClick)
    )
}
