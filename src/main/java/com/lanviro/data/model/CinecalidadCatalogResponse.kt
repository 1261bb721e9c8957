package com.lanviro.data.model

/**
 * page is the current page; check hasMore before requesting the next one.
 */
data class CinecalidadCatalogResponse(
    val items: List<CinecalidadContentDto>,
    val page: Int,
    val hasMore: Boolean          // true si quedan más páginas
)
