/*
 * Holds one content entry keyed by a string id; year, quality and poster URL may be null.
 */
package com.lanviro.domain.model

data class EspanolContent(
    val id: String,
    val title: String,
    val year: Int?,
    val quality: String?,
    val posterUrl: String?
)
