package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composable
import com.lanviro.domain.model.Movie
import com.lanviro.ui.components.ContentRow

/**
 * Trending row content once movies have loaded; the title and subtitle match TrendingMoviesItem.
 */
internal class TrendingMoviesRow(
    private val onMovieClick: (Int) -> Unit
) : @Composable (List<Movie>) -> Unit {
    @Composable
    override fun invoke(movies: List<Movie>) {
        ContentRow(
            title = "Trending Now",
            items = movies,
            subtitle = "Movies everyone is watching",
            itemContent = TrendingMovieCard(onMovieClick)
        )
    }
}
