/*
 * Builds a click handler passing the movie's id; a null callback makes clicks no-ops.
 */
package com.lanviro.ui.screens.movies

import com.lanviro.domain.model.Movie

internal fun SimilarMovieClick(
    onSimilarMovieClick: ((Int) -> Unit)?,
    similarMovie: Movie,
): () -> Unit {
    return {
        onSimilarMovieClick?.invoke(similarMovie.id)
    }
}
