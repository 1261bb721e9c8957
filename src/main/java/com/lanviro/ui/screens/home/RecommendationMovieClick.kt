/*
 * Click handler that passes the held recommended movie's id to the movie callback.
 */
package com.lanviro.ui.screens.home

import com.lanviro.domain.model.Movie

internal class RecommendationMovieClick(
    private val onMovieClick: (Int) -> Unit,
    private val movie: Movie,
) : () -> Unit {
    override fun invoke() {
        onMovieClick(movie.id)
    }
}
