package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import com.lanviro.domain.model.TvShow
import com.lanviro.ui.components.ContentRow

/**
 * Section content that receives the loaded show list.
 */
internal class TrendingTvShowsRow(
    private val onTvShowClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(tvShows: List<TvShow>) {
        // This title repeats the section title, so changing one leaves the other unchanged.
        ContentRow(
            title = "Trending TV Shows",
            items = tvShows,
            itemContent = { TrendingTvShowItem(onTvShowClick)(it) },
        )
    }
}
