/*
 * Immutable record of one content item; its year, quality and poster URL may be null.
 */
package com.lanviro.data.model

data class CinecalidadContentDto(
    val id: String,
    val type: String,
    val title: String,
    val year: Int?,
    val quality: String?,
    val posterUrl: String?
)
