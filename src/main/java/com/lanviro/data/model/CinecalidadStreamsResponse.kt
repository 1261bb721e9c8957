/*
 * Pairs a single content item with the list of its streams.
 */
package com.lanviro.data.model

data class CinecalidadStreamsResponse(
    val content: CinecalidadContentDto,
    val streams: List<CinecalidadStreamDto>
)
