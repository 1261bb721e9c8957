package com.lanviro.data.model

/**
 * The summary fields of TvShowDto plus details; every detail field may be null.
 */
data class TvShowDetailDto(
    val id: Int,
    val name: String,
    val overview: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val firstAirDate: String?,
    val voteAverage: Double,
    val numberOfSeasons: Int?,
    val imdbId: String?,
    val seasons: List<SeasonDto>?,
    val genres: List<GenreDto>?,
    val cast: List<CastDto>?,
    val similar: List<TvShowDto>?,
    val certification: String?
)
