package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lanviro.domain.model.TvShow
import com.lanviro.ui.components.ContentRow

/**
 * Section content that receives the loaded show list. It has no skip check, so each call composes
 * the row again.
 */
internal class TrendingTvShowsRow(
    private val onTvShowClick: (Int) -> Unit,
) : Function3<List<TvShow>, Composer, Int, Unit> {
    override fun invoke(
        tvShows: List<TvShow>,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C246@10285L272:HomeScreen.kt#70strb")
        if (isTraceInProgress()) {
            traceEventStart(
                -1844452581,
                changed,
                -1,
                "com.lanviro.ui.screens.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:246)",
            )
        }
        // This title repeats the section title, so changing one leaves the other unchanged. The
        // lambda key equals TrendingTvShowItem's trace key.
        ContentRow(
            title = "Trending TV Shows",
            items = tvShows,
            itemContent = composableLambda(
                composer,
                752510630,
                true,
                TrendingTvShowItem(onTvShowClick),
            ),
            composer = composer,
            changed = 1572934,
            default = 60,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
