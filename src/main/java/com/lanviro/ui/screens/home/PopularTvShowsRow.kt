/*
 * Lays out the popular TV shows list as a titled ContentRow. Each show is drawn through a
 * PopularTvShowCard that shares the one click callback.
 */
package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import com.lanviro.domain.model.TvShow
import com.lanviro.ui.components.ContentRow

internal class PopularTvShowsRow(
    private val onTvShowClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(tvShows: List<TvShow>) {
        ContentRow(
            title = "Popular TV Shows",
            items = tvShows,
            subtitle = "Binge-worthy series",
            itemContent = { PopularTvShowCard(onTvShowClick)(it) }
        )
    }
}
