package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lanviro.domain.model.TvShow

/**
 * Draws one show card within the trending row. It has no skip check, so each call recomposes the
 * card.
 */
internal class TrendingTvShowItem(
    private val onTvShowClick: (Int) -> Unit,
) : Function3<TvShow, Composer, Int, Unit> {
    override fun invoke(
        tvShow: TvShow,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C250@10448L87:HomeScreen.kt#70strb")
        if (isTraceInProgress()) {
            traceEventStart(
                752510630,
                changed,
                -1,
                "com.lanviro.ui.screens.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:250)",
            )
        }
        // Every card here carries the same "Trending" badge. The click wrapper captures this show,
        // so a click reports its own id.
        TvShowCard(
            tvShow = tvShow,
            onClick = TrendingTvShowClick(onTvShowClick, tvShow),
            badgeText = "Trending",
            composer = composer,
            changed = 392,
            default = 0,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
