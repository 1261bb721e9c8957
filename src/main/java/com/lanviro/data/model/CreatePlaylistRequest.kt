/*
 * Holds a playlist's name and URL; epgUrl defaults to null when it is omitted.
 */
package com.lanviro.data.model

data class CreatePlaylistRequest(
    val name: String,
    val url: String,
    val epgUrl: String? = null
)
