package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import com.lanviro.domain.model.WatchHistoryItem

/**
 * One card of the continue-watching row, drawn by [WatchHistoryCardContent]; a click on a movie
 * or TV item runs onClick.
 */
@Composable
internal fun ContinueWatchingCard(
    item: WatchHistoryItem,
    onClick: () -> Unit
) {
    WatchHistoryCardContent(
        onMovieClick = { onClick() },
        onTvShowClick = { onClick() },
    )(item)
}
