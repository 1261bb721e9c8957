package com.lanviro.data.model

/**
 * TV show summary; it carries name and firstAirDate where a movie has title and releaseDate.
 */
data class TvShowDto(
    val id: Int,
    val name: String,
    val overview: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val firstAirDate: String?,
    val voteAverage: Double
)
