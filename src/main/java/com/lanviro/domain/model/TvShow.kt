/*
 * Holds one TV show as an immutable value, so a plain listing entry and a fully detailed show use
 * the same type.
 */
package com.lanviro.domain.model

/**
 * Only the first seven fields must be given; similarShows nests further TvShow values.
 */
data class TvShow(
    val id: Int,
    val name: String,
    val overview: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val firstAirDate: String?,
    val voteAverage: Double,
    val numberOfSeasons: Int? = null,
    val imdbId: String? = null,
    val seasons: List<Season>? = null,
    val genres: List<Genre>? = null,
    val cast: List<CastMember> = emptyList(),
    val similarShows: List<TvShow> = emptyList(),
    val certification: String? = null
)
