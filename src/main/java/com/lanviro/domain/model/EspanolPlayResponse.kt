/*
 * Carries a stream URL with its quality, cached flag and title, all non-null.
 */
package com.lanviro.domain.model

data class EspanolPlayResponse(
    val streamUrl: String,
    val quality: String,
    val cached: Boolean,
    val title: String
)
