package com.lanviro.ui.screens.espanol

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.CinecalidadStream

/**
 * Fila StreamCard de [CinecalidadDetailScreen]. Su callback, recordado por
 * stream y [onPlayStream], reproduce el infoHash del stream si existe.
 */
internal class CinecalidadItemContent(
    private val items: List<CinecalidadStream>,
    private val onPlayStream: (String, String) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: TvLazyListItemScope,
        index: Int
    ) {
        val stream = items[index]
        StreamCard(
            stream = stream,
            onClick = remember(stream, onPlayStream) {
                {
                    // Streams without an infoHash ignore the click.
                    stream.infoHash?.let { onPlayStream(it, stream.quality) }
                }
            }
        )
    }
}
