package com.lanviro.ui.screens.mylist

/**
 * A single favorited item, normalized from FavoriteDto for display.
 */
data class FavoriteItem(
    val id: String,
    val contentId: String,
    val contentType: String, // "movie" or "tv"
    val title: String,
    val posterUrl: String?,
)
