/*
 * Describes one stream with a required quality and cached flag and a nullable hash, season and
 * episode.
 */
package com.lanviro.data.model

data class CinecalidadStreamDto(
    val id: String,
    val quality: String,
    val infoHash: String?,
    val season: Int?,
    val episode: Int?,
    val cached: Boolean
)
