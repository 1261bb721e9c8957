/*
 * Generic page of results with its page number and the overall page and result totals.
 */
package com.lanviro.data.model

data class PaginatedResponse<T>(
    val results: List<T>,
    val page: Int,
    val totalPages: Int,
    val totalResults: Int
)
