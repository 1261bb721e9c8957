/*
 * Repeats the CinecalidadContent fields and adds a nullable description and imdbId, plus a
 * non-null magnetCount.
 */
package com.lanviro.domain.model

data class CinecalidadDetail(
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
