/*
 * Renders one trending movie as a MovieCard with a "Trending" badge. Its click sends the movie's
 * id to the callback.
 */
package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import com.lanviro.domain.model.Movie

internal class TrendingMovieCard(
    private val onMovieClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(movie: Movie) {
        MovieCard(
            movie = movie,
            onClick = MovieClickAction(onMovieClick, movie),
            badge = "Trending"
        )
    }
}
