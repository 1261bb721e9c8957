/*
 * Returns the composable that draws one similar movie as a ContentCard, with its click wired
 * through SimilarMovieClick.
 */
package com.lanviro.ui.screens.movies

import androidx.compose.runtime.Composable
import com.lanviro.domain.model.Movie
import com.lanviro.ui.components.ContentCard

@Composable
internal fun SimilarMovieItem(onSimilarMovieClick: ((Int) -> Unit)?): @Composable (Movie) -> Unit {
    return { similarMovie ->
        ContentCard(
            title = similarMovie.title,
            posterUrl = similarMovie.posterPath,
            userScore = similarMovie.voteAverage,
            releaseDate = similarMovie.releaseDate?.take(4),
            onClick = SimilarMovieClick(onSimilarMovieClick, similarMovie),
        )
    }
}
