package com.lanviro.ui.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

/**
 * Lazy-list item for the popular movies section. It holds the State itself, so each composition
 * reads the latest popularMovies.
 */
internal class PopularMoviesItem(
    private val uiState: State<HomeUiState>,
    private val viewModel: HomeViewModel,
    private val onMovieClick: (Int) -> Unit,
) : Function3<TvLazyListItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: TvLazyListItemScope,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C223@9343L557:HomeScreen.kt#70strb")
        // Nothing changed since the last composition: reuse the previous output
        if ((changed and 0x51) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // This is placed after the early return, so skipping never starts a trace event that would
        // lack its end.
        if (isTraceInProgress()) {
            traceEventStart(
                106658587,
                changed,
                -1,
                "com.lanviro.ui.screens.home.HomeScreen.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:223)",
            )
        }
        // Reading uiState.value here ties recomposition to state changes. Unlike the TV shows
        // section, no subtitle is passed.
        HomeContentSection(
            state = uiState.value.popularMovies,
            title = "Popular on LanviRo",
            onRetry = RetryPopularMovies(viewModel),
            modifier = Modifier.padding(top = 4.dp),
            content = composableLambda(
                composer,
                -187344324,
                true,
                PopularMoviesRow(onMovieClick),
            ),
            composer = composer,
            changed = 199728,
            default = 16,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
