/*
 * Wraps one page of content items with the query, the page number and a hasMore flag.
 */
package com.lanviro.data.model

data class CinecalidadSearchResponse(
    val items: List<CinecalidadContentDto>,
    val page: Int,
    val query: String,
    val hasMore: Boolean
)
