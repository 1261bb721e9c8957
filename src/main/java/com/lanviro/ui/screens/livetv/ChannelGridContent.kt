package com.lanviro.ui.screens.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.grid.TvLazyGridScope
import com.lanviro.ui.theme.surfaceCard

/**
 * Fills the channel grid with 12 items, each drawn as the same placeholder cell
 * (a blank card of ChannelCard's shape).
 */
internal object ChannelGridContent : (TvLazyGridScope) -> Unit {
    override fun invoke(scope: TvLazyGridScope) {
        // The count is fixed at 12, independent of any channel data.
        scope.items(12, itemContent = {
            Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(surfaceCard, RoundedCornerShape(12.dp)))
        })
    }
}
