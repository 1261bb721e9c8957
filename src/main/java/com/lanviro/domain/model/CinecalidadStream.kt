/*
 * Describes one stream by id and quality, with nullable hash, season and episode fields.
 */
package com.lanviro.domain.model

data class CinecalidadStream(
    val id: String,
    val quality: String,
    val infoHash: String?,
    val season: Int?,
    val episode: Int?,
    val cached: Boolean
)
