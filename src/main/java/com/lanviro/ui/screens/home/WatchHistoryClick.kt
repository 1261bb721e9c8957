/*
 * Click handler for a history card that opens the movie or the TV show according to its content
 * type.
 */
package com.lanviro.ui.screens.home

import com.lanviro.domain.model.ContentType
import com.lanviro.domain.model.WatchHistoryItem

internal class WatchHistoryClick(
    private val item: WatchHistoryItem,
    private val onMovieClick: (Int) -> Unit,
    private val onTvShowClick: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (item.contentType) {
            // A non-numeric contentId such as "abc" is passed on as id 0.
            ContentType.MOVIE -> onMovieClick(item.contentId.toIntOrNull() ?: 0)
            ContentType.TV -> onTvShowClick(item.contentId.toIntOrNull() ?: 0)
            else -> {}
        }
    }
}
