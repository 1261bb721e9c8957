package com.lanviro.data.model

/**
 * The summary fields of MovieDto plus details; every detail field may be null.
 */
data class MovieDetailDto(
    val id: Int,
    val title: String,
    val overview: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val releaseDate: String?,
    val voteAverage: Double,
    val runtime: Int?,
    val imdbId: String?,
    val genres: List<GenreDto>?,
    val cast: List<CastDto>?,
    val similar: List<MovieDto>?,
    val certification: String?
)
