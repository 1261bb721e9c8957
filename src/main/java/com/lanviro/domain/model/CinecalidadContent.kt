/*
 * A catalog entry summary; year, quality and posterUrl are nullable.
 */
package com.lanviro.domain.model

data class CinecalidadContent(
    val id: String,
    val type: String,
    val title: String,
    val year: Int?,
    val quality: String?,
    val posterUrl: String?
)
