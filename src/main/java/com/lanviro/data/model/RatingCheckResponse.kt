/*
 * Wraps a single nullable integer rating.
 */
package com.lanviro.data.model

data class RatingCheckResponse(
    val rating: Int?
)
