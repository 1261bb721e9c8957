/*
 * Rating record with string ids and an integer rating; title, poster URL, genre ids (as one
 * String) and both timestamps may be null.
 */
package com.lanviro.data.model

data class RatingDto(
    val id: String,
    val profileId: String,
    val contentType: String,
    val contentId: String,
    val rating: Int,
    val title: String?,
    val posterUrl: String?,
    val genreIds: String?,
    val createdAt: String?,
    val updatedAt: String?
)
