/*
 * Holds a movie's data as an immutable value. The last six fields default to null or empty lists,
 * so a Movie can be built from only its first seven fields.
 */
package com.lanviro.domain.model

data class Movie(
    val id: Int,
    val title: String,
    val overview: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val releaseDate: String?,
    val voteAverage: Double,
    val runtime: Int? = null,
    val imdbId: String? = null,
    val genres: List<Genre>? = null,
    val cast: List<CastMember> = emptyList(),
    val similarMovies: List<Movie> = emptyList(),
    val certification: String? = null
)
