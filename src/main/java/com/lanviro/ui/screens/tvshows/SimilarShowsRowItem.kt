/*
 * Lays out the "Más Como Esto" row through ContentRow, padded 16 dp from the top. Each show is
 * keyed by its id through similarShowId and drawn by SimilarShowCardItem, which passes clicks on
 * to onTvShowClick.
 */
package com.lanviro.ui.screens.tvshows

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.lanviro.domain.model.TvShow
import com.lanviro.ui.components.ContentRow

@Composable
fun SimilarShowsRowItem(
    similarShows: List<TvShow>,
    onTvShowClick: ((Int) -> Unit)?
) {
    ContentRow(
        title = "Más Como Esto",
        items = similarShows,
        modifier = Modifier.padding(top = 16.dp),
        key = TvShow::similarShowId,
        itemContent = { similarShow ->
            SimilarShowCardItem(
                onTvShowClick = onTvShowClick,
                similarShow = similarShow
            )
        }
    )
}
