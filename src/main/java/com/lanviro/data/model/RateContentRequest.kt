/*
 * Rating request with a string content id; title, poster URL and genre ids, held as one String
 * here, default to null.
 */
package com.lanviro.data.model

data class RateContentRequest(
    val contentType: String,
    val contentId: String,
    val rating: Int,
    val title: String? = null,
    val posterUrl: String? = null,
    val genreIds: String? = null
)
