/*
 * One recommendation row, whose contentIds and items are both optional and default to null.
 */
package com.lanviro.data.model

data class RecommendationRowDto(
    val rowType: String,
    val rowTitle: String,
    val contentType: String,
    val contentIds: List<Int>? = null,
    val items: List<RecommendationItemDto>? = null,
)
