/*
 * Describes one catalog entry; only id and title are non-null.
 */
package com.lanviro.data.model

data class EspanolContentDto(
    val id: String,
    val title: String,
    val year: Int?,
    val quality: String?,
    val posterUrl: String?
)
