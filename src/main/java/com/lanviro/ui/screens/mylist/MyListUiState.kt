package com.lanviro.ui.screens.mylist

import com.lanviro.ui.components.UiState

/**
 * UI state for the My List screen.
 */
data class MyListUiState(
    val movies: UiState<List<FavoriteItem>> = UiState.Loading,
    val tvShows: UiState<List<FavoriteItem>> = UiState.Loading,
)
