/*
 * Holds one separate UiState per home-screen row, so each row can load, succeed or fail on its
 * own. Every field starts as Loading, and the data class copy lets a single row change while the
 * others keep their values.
 */
package com.lanviro.ui.screens.home

import com.lanviro.domain.model.Movie
import com.lanviro.domain.model.RecommendationRow
import com.lanviro.domain.model.TvShow
import com.lanviro.domain.model.WatchHistoryItem
import com.lanviro.ui.components.UiState

data class HomeUiState(
    val trendingMovies: UiState<List<Movie>>             = UiState.Loading,
    val popularMovies: UiState<List<Movie>>              = UiState.Loading,
    val topRatedMovies: UiState<List<Movie>>             = UiState.Loading,
    val popularTvShows: UiState<List<TvShow>>            = UiState.Loading,
    val trendingTvShows: UiState<List<TvShow>>           = UiState.Loading,
    val continueWatching: UiState<List<WatchHistoryItem>> = UiState.Loading,
    val recommendationRows: UiState<List<RecommendationRow>> = UiState.Loading
)
