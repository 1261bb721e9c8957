/*
 * Renders movie search results as a titled horizontal row of content cards, with the number of
 * movies in the section title. Each card shows the poster, rating and release year, and a click
 * hands only the movie's id to the callback.
 */
package com.lanviro.ui.screens.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.items
import com.lanviro.domain.model.Movie
import com.lanviro.ui.components.ContentCard

internal class SearchMoviesSection(
    private val movies: List<Movie>,
    private val onMovieClick: (Int) -> Unit,
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        ResultSection(title = "Movies (${movies.size})") {
            TvLazyRow(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Items are keyed by movie id, so ids must be unique in the list. The year is the
                // first four characters of releaseDate, which for a string such as yyyy-mm-dd
                // gives the year. A null date passes null, and a shorter string passes unchanged.
                items(items = movies, key = { it.id }) { movie ->
                    ContentCard(
                        title = movie.title,
                        imageUrl = movie.posterPath,
                        rating = movie.voteAverage,
                        year = movie.releaseDate?.take(4),
                        onClick = { onMovieClick(movie.id) },
                    )
                }
            }
        }
    }
}
