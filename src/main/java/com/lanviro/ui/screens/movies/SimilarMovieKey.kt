/*
 * Supplies a key lambda identifying each similar movie by its id.
 */
package com.lanviro.ui.screens.movies

import com.lanviro.domain.model.Movie

internal fun SimilarMovieKey(): (Movie) -> Any {
    return { it.id }
}
