/*
 * One titled row of content; movies and tvShows both default to empty lists.
 */
package com.lanviro.domain.model

data class RecommendationRow(
    val rowType: String,
    val rowTitle: String,
    val contentType: String,
    val movies: List<Movie> = emptyList(),
    val tvShows: List<TvShow> = emptyList()
)
