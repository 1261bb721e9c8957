package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

/**
 * Popular TV shows section of the home list, drawn by [PopularTvShowsItem].
 */
@Composable
internal fun TvLazyListItemScope.PopularShowsRow(
    uiState: HomeUiState,
    viewModel: HomeViewModel,
    onTvClick: (Int) -> Unit
) {
    PopularTvShowsItem(rememberUpdatedState(uiState), viewModel, onTvClick)(this)
}
