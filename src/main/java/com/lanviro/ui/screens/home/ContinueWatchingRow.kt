/*
 * Draws the home screen's continue-watching row. The extension function wraps a success state and
 * two click callbacks in a ContinueWatchingRow object and invokes it at once with its own item
 * scope. The object's invoke reads the watch history list and gives each item a
 * ContinueWatchingCard whose click routes to the TV or movie callback.
 */
package com.lanviro.ui.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.WatchHistoryItem
import com.lanviro.ui.components.ContentRow
import com.lanviro.ui.components.UiState

internal class ContinueWatchingRow(
    private val continueWatchingState: UiState<List<WatchHistoryItem>>,
    private val onMovieClick: (Int) -> Unit,
    private val onTvShowClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        ContentRow(
            title = "Continue Watching",
            items = (continueWatchingState as UiState.Success<List<WatchHistoryItem>>).data,
            modifier = Modifier.padding(top = 6.dp),
            itemContent = { item ->
                ContinueWatchingCard(
                    item = item,
                    onClick = {
                        if (item.season != null && item.episode != null) {
                            // Both season and episode must be set to count as a TV show, so season
                            // 2 with no episode goes to the movie callback. A contentId of "42"
                            // sends 42, and a non-numeric one sends 0.
                            onTvShowClick(item.contentId.toIntOrNull() ?: 0)
                        } else {
                            onMovieClick(item.contentId.toIntOrNull() ?: 0)
                        }
                    }
                )
            }
        )
    }
}

/**
 * Continue-watching row of the home list, drawn by the [ContinueWatchingRow] class.
 */
@Composable
internal fun TvLazyListItemScope.ContinueWatchingRow(
    uiState: UiState.Success<List<WatchHistoryItem>>,
    onMovieClick: (Int) -> Unit,
    onTvClick: (Int) -> Unit
) {
    ContinueWatchingRow(
        continueWatchingState = uiState,
        onMovieClick = onMovieClick,
        onTvShowClick = onTvClick
    )(this)
}
