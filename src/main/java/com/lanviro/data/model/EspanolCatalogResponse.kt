/*
 * Bundles one page of content items with its page number, a total count and a hasMore flag.
 */
package com.lanviro.data.model

data class EspanolCatalogResponse(
    val items: List<EspanolContentDto>,
    val page: Int,
    val hasMore: Boolean,
    val total: Int
)
