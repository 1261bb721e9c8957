/*
 * Composes the popular TV shows section of the home list from its slice of the home UI state, with
 * a view model retry and a show row for loaded content.
 */
package com.lanviro.ui.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

internal class PopularTvShowsItem(
    private val uiState: State<HomeUiState>,
    private val viewModel: HomeViewModel,
    private val onTvShowClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        // Reading uiState.value here recomposes the section when the State changes, and this
        // section also sets a subtitle.
        HomeContentSection(
            state = uiState.value.popularTvShows,
            title = "Popular TV Shows",
            onRetry = RetryPopularTvShows(viewModel),
            modifier = Modifier.padding(top = 4.dp),
            subtitle = "Binge-worthy series",
            content = { PopularTvShowsRow(onTvShowClick)(it) }
        )
    }
}
