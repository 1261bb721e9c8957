/*
 * One recommended entry, with title or name and releaseDate or firstAirDate each optional.
 */
package com.lanviro.data.model

data class RecommendationItemDto(
    val id: Int,
    val title: String? = null,
    val name: String? = null,
    val posterPath: String?,
    val backdropPath: String?,
    val voteAverage: Double?,
    val releaseDate: String? = null,
    val firstAirDate: String? = null,
    val overview: String? = null,
    val genreIds: List<Int>? = null,
)
