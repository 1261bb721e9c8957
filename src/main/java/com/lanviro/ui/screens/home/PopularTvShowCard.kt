/*
 * Renders one popular TV show as a TvShowCard whose click action sends that show's id to the
 * callback.
 */
package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import com.lanviro.domain.model.TvShow

internal class PopularTvShowCard(
    private val onTvShowClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(tvShow: TvShow) {
        TvShowCard(
            tvShow = tvShow,
            onClick = TvShowClickAction(onTvShowClick, tvShow)
        )
    }
}
