/*
 * Wraps a show callback so that each trending show becomes a TvShowCard with a fixed badge, and
 * selecting that card reports the show's id.
 */
package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import com.lanviro.domain.model.TvShow

/**
 * Draws one show card within the trending row.
 */
internal class TrendingTvShowItem(
    private val onTvShowClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(tvShow: TvShow) {
        TvShowCard(
            tvShow = tvShow,
            onClick = TrendingTvShowClick(onTvShowClick, tvShow),
            badge = "Trending",
        )
    }
}
