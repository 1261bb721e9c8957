/*
 * Holds the content item fields plus an optional description and IMDb id and a non-null magnet
 * count.
 */
package com.lanviro.data.model

data class CinecalidadDetailDto(
    val id: String,
    val type: String,
    val title: String,
    val year: Int?,
    val quality: String?,
    val posterUrl: String?,
    val description: String?,
    val imdbId: String?,
    val magnetCount: Int
)
