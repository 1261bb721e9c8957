/*
 * Click action that passes the captured show's id to the TV show callback.
 */
package com.lanviro.ui.screens.home

import com.lanviro.domain.model.TvShow

internal class TvShowClickAction(
    private val onTvShowClick: (Int) -> Unit,
    private val tvShow: TvShow
) : () -> Unit {
    override fun invoke() = onTvShowClick(tvShow.id)
}
