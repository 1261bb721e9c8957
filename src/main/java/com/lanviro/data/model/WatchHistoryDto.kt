/*
 * Describes one watch-history entry; every field is optional, defaulting to null except progress,
 * which defaults to 0.
 */
package com.lanviro.data.model

data class WatchHistoryDto(
    val id: String? = null,
    val contentType: String? = null,
    val contentId: String? = null,
    val title: String? = null,
    val posterUrl: String? = null,
    val progress: Int = 0,
    val duration: Int? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val lastWatched: String? = null
)
