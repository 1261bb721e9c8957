/*
 * Holds a video's key, name and type, all required non-null strings.
 */
package com.lanviro.data.model

data class VideoDto(
    val key: String,
    val name: String,
    val type: String
)
