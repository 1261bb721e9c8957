/*
 * Describes one M3U playlist source by its URL, with an optional epgUrl and an isActive flag.
 */
package com.lanviro.domain.model

data class M3uPlaylist(
    val id: String,
    val name: String,
    val url: String,
    val epgUrl: String?,
    val isActive: Boolean
)
