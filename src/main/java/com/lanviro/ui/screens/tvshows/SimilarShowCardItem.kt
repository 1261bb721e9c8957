/*
 * Shows one similar TV show as a ContentCard whose click reports that show's id.
 */
package com.lanviro.ui.screens.tvshows

import androidx.compose.runtime.Composable

import com.lanviro.domain.model.TvShow
import com.lanviro.ui.components.ContentCard

@Composable
fun SimilarShowCardItem(
    onTvShowClick: ((Int) -> Unit)?,
    similarShow: TvShow
) {
    // The year keeps only the first four characters of firstAirDate, so "2019-05-01" gives "2019",
    // and a null date gives null.
    ContentCard(
        title = similarShow.name,
        posterPath = similarShow.posterPath,
        rating = similarShow.voteAverage,
        year = similarShow.firstAirDate?.take(4),
        onClick = SimilarShowClickAction(onTvShowClick, similarShow)
    )
}
