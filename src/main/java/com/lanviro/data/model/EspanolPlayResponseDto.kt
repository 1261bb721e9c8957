/*
 * Carries a stream URL together with its quality, title and a cached flag.
 */
package com.lanviro.data.model

data class EspanolPlayResponseDto(
    val streamUrl: String,
    val quality: String,
    val cached: Boolean,
    val title: String
)
