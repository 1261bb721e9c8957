/*
 * Holds the search screen state, which SearchViewModel replaces by copy on each change.
 */
package com.lanviro.ui.screens.search

import com.lanviro.domain.repository.SearchResults
import com.lanviro.ui.components.UiState

/**
 * Defaults give empty successful results rather than loading, so the screen starts idle.
 */
data class SearchUiState(
    val query: String = "",
    val filter: SearchFilter = SearchFilter.ALL,
    val results: UiState<SearchResults> = UiState.Success(SearchResults()),
    val isSearching: Boolean = false
)
