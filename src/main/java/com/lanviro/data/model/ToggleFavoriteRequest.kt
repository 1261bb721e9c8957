/*
 * Identifies content by type and id strings; title and poster URL may be null.
 */
package com.lanviro.data.model

data class ToggleFavoriteRequest(
    val contentType: String,
    val contentId: String,
    val title: String?,
    val posterUrl: String?
)
