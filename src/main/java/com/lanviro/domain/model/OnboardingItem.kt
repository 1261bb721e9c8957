/*
 * Immutable data class holding one title's id, name, poster, type, genres and rating.
 */
package com.lanviro.domain.model

data class OnboardingItem(
    val id: Int,
    val title: String,
    val posterPath: String?,
    val contentType: String,
    val genreIds: List<Int>,
    val voteAverage: Double
)
