package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import com.lanviro.domain.model.Movie

/**
 * Draws one movie card within the popular row.
 */
internal class PopularMovieItem(
    private val onMovieClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(movie: Movie) {
        // A fresh click wrapper captures this movie, so a click reports the id of the card's own
        // movie.
        MovieCard(
            movie = movie,
            onClick = PopularMovieClick(onMovieClick, movie),
        )
    }
}
