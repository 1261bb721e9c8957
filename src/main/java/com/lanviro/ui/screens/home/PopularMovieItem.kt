package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lanviro.domain.model.Movie

/**
 * Draws one movie card within the popular row. It has no skip check, so every call recomposes the
 * card.
 */
internal class PopularMovieItem(
    private val onMovieClick: (Int) -> Unit,
) : Function3<Movie, Composer, Int, Unit> {
    override fun invoke(
        movie: Movie,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C233@9798L62:HomeScreen.kt#70strb")
        if (isTraceInProgress()) {
            traceEventStart(
                1780976066,
                changed,
                -1,
                "com.lanviro.ui.screens.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:233)",
            )
        }
        // A fresh click wrapper captures this movie, so a click reports the id of the card's own
        // movie.
        MovieCard(
            movie = movie,
            onClick = PopularMovieClick(onMovieClick, movie),
            composer = composer,
            changed = 8,
            default = 4,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
