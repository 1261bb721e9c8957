/*
 * Maps a watch-history entry to a landscape WideContentCard, deriving a subtitle and a progress
 * fraction and handing clicks to WatchHistoryClick.
 */
package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.lanviro.domain.model.WatchHistoryItem
import com.lanviro.ui.components.WideContentCard

internal class WatchHistoryCardContent(
    private val onMovieClick: (Int) -> Unit,
    private val onTvShowClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(item: WatchHistoryItem) {
        val title = item.title ?: "Unknown"
        val posterUrl = item.posterUrl
        val progress = item.progress
        val duration = item.duration
        // Season and episode take priority over a percentage. Otherwise progress 450 of duration
        // 1800 gives 450*100/1800 = 25, shown as "25% watched".
        val progressText = if (item.season != null && item.episode != null) {
            "S${item.season} E${item.episode}"
        } else if (duration != null && duration > 0) {
            "${progress * 100 / duration}% watched"
        } else null
        // The same 450/1800 becomes 0.25, and a missing or zero duration yields null instead of a
        // division by zero.
        val progressFraction = if (duration != null && duration > 0) {
            progress.toFloat() / duration.toFloat()
        } else null
        // Rebuilt only when the item or a callback changes, so onClick keeps its identity across
        // recompositions.
        val onClick = remember(item, onMovieClick, onTvShowClick) {
            WatchHistoryClick(item, onMovieClick, onTvShowClick)
        }
        WideContentCard(
            title = title,
            posterUrl = posterUrl,
            subtitle = progressText,
            isLandscape = true,
            progress = progressFraction,
            onClick = onClick,
        )
    }
}
