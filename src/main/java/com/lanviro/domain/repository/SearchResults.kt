/*
 * Holds search hits grouped by kind. Every list defaults to empty, so any kind with no hits may be
 * left out.
 */
package com.lanviro.domain.repository

import com.lanviro.domain.model.Channel
import com.lanviro.domain.model.Movie
import com.lanviro.domain.model.TvShow

data class SearchResults(
    val channels: List<Channel> = emptyList(),
    val movies: List<Movie> = emptyList(),
    val tvShows: List<TvShow> = emptyList()
)
