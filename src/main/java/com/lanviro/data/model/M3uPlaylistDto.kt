package com.lanviro.data.model

/**
 * Only epgUrl may be null.
 */
data class M3uPlaylistDto(
    val id: String,
    val name: String,
    val url: String,
    val epgUrl: String?,
    val isActive: Boolean
)
