package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

/**
 * Trending TV shows section of the home list, drawn by [TrendingTvShowsItem].
 */
@Composable
internal fun TvLazyListItemScope.TrendingShowsRow(
    uiState: HomeUiState,
    viewModel: HomeViewModel,
    onTvClick: (Int) -> Unit
) {
    TrendingTvShowsItem(rememberUpdatedState(uiState), viewModel, onTvClick)(this)
}
