/*
 * Click handler that forwards the held recommended show's id to the show callback.
 */
package com.lanviro.ui.screens.home

import com.lanviro.domain.model.TvShow

internal class RecommendationTvShowClick(
    private val onTvShowClick: (Int) -> Unit,
    private val tvShow: TvShow,
) : () -> Unit {
    override fun invoke() {
        onTvShowClick(tvShow.id)
    }
}
