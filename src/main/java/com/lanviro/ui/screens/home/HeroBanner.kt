/*
 * Adapts the hero slot of the home list to HeroItemContent. It hands over the current movie index
 * as a remembered state holder, and the latest uiState through rememberUpdatedState.
 */
package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.Movie

/**
 * Hero billboard of the home list, drawn by [HeroItemContent]; currentIndex picks the movie shown.
 */
@Composable
internal fun TvLazyListItemScope.HeroBanner(
    movies: List<Movie>,
    uiState: HomeUiState,
    viewModel: HomeViewModel,
    currentIndex: Int,
    onMovieClick: (Int) -> Unit
) {
    // Created once, then overwritten on every recomposition. HeroItemContent therefore keeps one
    // stable holder that always carries the newest currentIndex.
    val heroIndex = remember { mutableIntStateOf(currentIndex) }
    heroIndex.intValue = currentIndex
    HeroItemContent(movies, rememberUpdatedState(uiState), viewModel, heroIndex, onMovieClick)(this)
}
