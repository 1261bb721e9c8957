package com.lanviro.domain.model

/**
 * Immutable watch record in which title, poster, duration, season and episode may all be null.
 */
data class WatchHistoryItem(
    val id: String,
    val contentType: ContentType,
    val contentId: String,
    val title: String?,
    val posterUrl: String?,
    val progress: Int,
    val duration: Int?,
    val season: Int?,
    val episode: Int?
)
