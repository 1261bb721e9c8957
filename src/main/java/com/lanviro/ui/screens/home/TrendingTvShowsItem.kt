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
 * Lazy-list item for the trending TV shows section. Holding the State lets each composition read
 * the current trendingTvShows.
 */
internal class TrendingTvShowsItem(
    private val uiState: State<HomeUiState>,
    private val viewModel: HomeViewModel,
    private val onTvShowClick: (Int) -> Unit
) : Function3<TvLazyListItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: TvLazyListItemScope,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C240@9984L591:HomeScreen.kt#70strb")
        // Nothing changed since the last composition: reuse the previous output
        if ((changed and 0x51) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // This sits after the skip check, so a skipped call returns before a trace event starts
        // and none is left open.
        if (isTraceInProgress()) {
            traceEventStart(
                -1550449670,
                changed,
                -1,
                "com.lanviro.ui.screens.home.HomeScreen.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:240)"
            )
        }
        // Reading uiState.value here makes a change to trending shows recompose this item. Unlike
        // the popular TV shows section, no subtitle is passed.
        HomeContentSection(
            state = uiState.value.trendingTvShows,
            title = "Trending TV Shows",
            onRetry = RetryTrendingTvShows(viewModel),
            modifier = Modifier.padding(top = 4.dp),
            content = composableLambda(
                composer,
                -1844452581,
                true,
                TrendingTvShowsRow(onTvShowClick)
            ),
            composer = composer,
            changed = 199728,
            default = 16
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
