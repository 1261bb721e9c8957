package com.lanviro.data.model

// ===== Favorites =====
data class FavoriteDto(
    val id: String,
    val contentType: String,
    val contentId: String,
    val title: String?,
    val posterUrl: String?,
    val createdAt: String,
)
