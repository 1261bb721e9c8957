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
 * Lazy-list item for the popular TV shows section. It keeps the State, not its value, so each
 * composition reads the current popularTvShows.
 */
internal class PopularTvShowsItem(
    private val uiState: State<HomeUiState>,
    private val viewModel: HomeViewModel,
    private val onTvShowClick: (Int) -> Unit
) : Function3<TvLazyListItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: TvLazyListItemScope,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C204@8583L679:HomeScreen.kt#70strb")
        // Nothing changed since the last composition: reuse the previous output
        if ((changed and 0x51) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // This comes after the skip check, so a skipped call returns before any trace event starts
        // and never leaves one unmatched.
        if (isTraceInProgress()) {
            traceEventStart(
                1763766844,
                changed,
                -1,
                "com.lanviro.ui.screens.home.HomeScreen.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:204)"
            )
        }
        // Reading uiState.value during composition makes this item recompose when the state
        // changes. The retry and row wrappers are built anew on every run.
        HomeContentSection(
            state = uiState.value.popularTvShows,
            title = "Popular TV Shows",
            onRetry = PopularTvShowsRetry(viewModel),
            modifier = Modifier.padding(top = 4.dp),
            subtitle = "Binge-worthy series",
            content = composableLambda(
                composer,
                1469763933,
                true,
                PopularTvShowsRow(onTvShowClick)
            ),
            composer = composer,
            changed = 224304,
            default = 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
