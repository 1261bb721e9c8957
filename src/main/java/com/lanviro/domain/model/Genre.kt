/*
 * Domain genre with the same id and name fields as GenreDto.
 */
package com.lanviro.domain.model

/**
 * The id is the numeric genre id; name is the text to show.
 */
data class Genre(
    val id: Int,
    val name: String
)
