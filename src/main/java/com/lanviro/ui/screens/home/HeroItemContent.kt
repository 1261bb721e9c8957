/*
 * Renders the hero slot of the home screen's TV lazy list from the trending-movies state. A load
 * shows a shimmer, an error shows a dark box with a retry row, and success shows an animated
 * billboard or an empty placeholder. The shared heroIndex is read on each composition, so whoever
 * advances it decides which movie appears.
 */
package com.lanviro.ui.screens.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

import com.lanviro.domain.model.Movie
import com.lanviro.ui.components.ErrorRow
import com.lanviro.ui.components.ShimmerHeroBillboard
import com.lanviro.ui.components.UiState
import com.lanviro.ui.theme.backgroundDark

internal class HeroItemContent(
    private val heroMovies: List<Movie>,
    private val uiState: State<HomeUiState>,
    private val viewModel: HomeViewModel,
    private val heroIndex: MutableIntState,
    private val onMovieClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        Box {
            // Hero billboard
            val trendingState = uiState.value.trendingMovies
            // Reading uiState.value here subscribes this composable, so each new trendingMovies
            // value recomposes the slot.
            when {
                trendingState is UiState.Loading -> {
                    ShimmerHeroBillboard()
                }
                trendingState is UiState.Error -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp)
                            .background(backgroundDark),
                        contentAlignment = Alignment.Center,
                    ) {
                        ErrorRow(
                            title = "Trending",
                            message = (uiState.value.trendingMovies as UiState.Error).message,
                            onRetry = { viewModel.loadContent() },
                        )
                    }
                }
                trendingState is UiState.Success -> {
                    if (heroMovies.isNotEmpty()) {
                        // heroIndex must stay below heroMovies.size: emptiness is checked above,
                        // but an index left over from a longer list would throw here.
                        val currentHero = heroMovies[heroIndex.intValue]
                        // Keyed on the movie itself, so changing heroIndex to another movie runs
                        // HeroBillboardTransition. Each frame gets the AnimatedContent scope plus
                        // its own movie, so outgoing and incoming billboards render their own
                        // data.
                        AnimatedContent(
                            targetState = currentHero,
                            label = "heroBillboard",
                            transitionSpec = HeroBillboardTransition,
                            content = {
                                HeroBillboardContent(
                                    onMovieClick = onMovieClick,
                                )(this, it)
                            },
                        )
                    } else {
                        // Success with no hero movies keeps a 200 dp dark strip, the same
                        // footprint as the error box.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(200.dp)
                                .background(backgroundDark),
                        )
                    }
                }
            }
        }
    }
}
