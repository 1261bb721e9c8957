package com.lanviro.data.model

/**
 * Movie summary; voteAverage is non-null, while overview, images and release date may be null.
 */
data class MovieDto(
    val id: Int,
    val title: String,
    val overview: String?,
    val posterPath: String?,
    val backdropPath: String?,
    val releaseDate: String?,
    val voteAverage: Double
)
