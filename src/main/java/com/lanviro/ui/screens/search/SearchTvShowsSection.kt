/*
 * Renders TV show search results as a titled horizontal row of content cards, with the number of
 * shows in the section title. Each card shows the show's name, poster, rating and first-air year,
 * and a click hands only the show's id to the callback.
 */
package com.lanviro.ui.screens.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.items
import com.lanviro.domain.model.TvShow
import com.lanviro.ui.components.ContentCard

internal class SearchTvShowsSection(
    private val tvShows: List<TvShow>,
    private val onTvShowClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        ResultSection(title = "TV Shows (${tvShows.size})") {
            TvLazyRow(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Items are keyed by show id, so ids must be unique in the list. The year is the
                // first four characters of firstAirDate, which for a string such as yyyy-mm-dd
                // gives the year. A null date passes null, and a shorter string passes unchanged.
                items(items = tvShows, key = { it.id }) { tvShow ->
                    ContentCard(
                        title = tvShow.name,
                        imageUrl = tvShow.posterPath,
                        rating = tvShow.voteAverage,
                        year = tvShow.firstAirDate?.take(4),
                        onClick = { onTvShowClick(tvShow.id) },
                    )
                }
            }
        }
    }
}
