/*
 * Pairs one CinecalidadContent value with a list of CinecalidadStream entries.
 */
package com.lanviro.domain.model

data class CinecalidadStreamsData(
    val content: CinecalidadContent,
    val streams: List<CinecalidadStream>
)
