package com.lanviro.data.model

/**
 * Genre with a numeric id, as used in the genre id lists.
 */
data class GenreDto(
    val id: Int,
    val name: String
)
