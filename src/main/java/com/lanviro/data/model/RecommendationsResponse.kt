/*
 * The recommendations payload, whose rows list is non-null but may be empty.
 */
package com.lanviro.data.model

data class RecommendationsResponse(
    val rows: List<RecommendationRowDto>,
)
