/*
 * Onboarding item record whose poster path, genre list and vote average may be null.
 */
package com.lanviro.data.model

data class OnboardingItemDto(
    val id: Int,
    val title: String,
    val posterPath: String?,
    val contentType: String,
    val genreIds: List<Int>?,
    val voteAverage: Double?
)
