package com.lanviro.ui.screens.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.domain.model.Channel
import com.lanviro.domain.model.Movie
import com.lanviro.domain.model.Resource
import com.lanviro.domain.model.TvShow
import com.lanviro.domain.repository.SearchRepository
import com.lanviro.domain.repository.SearchResults
import com.lanviro.ui.components.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * SearchViewModel — handles global search across all content types.
 *
 * Search is debounced by 400ms.
 * Results are organized by type (channels, movies, TV shows).
 */
@HiltViewModel
class SearchViewModel @Inject constructor(
    private val searchRepository: SearchRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(SearchUiState())
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()

    private val _searchQuery = MutableStateFlow("")

    init {
        // Debounced search
        viewModelScope.launch {
            // Every settled query searches, even one equal to the last: updateQuery has already
            // marked it searching (or cleared the results) in between; collectLatest cancels a
            // running search once a newer query settles. A query under 2 characters passes at once
            // and searches nothing, so it cancels the running search before its results land.
            _searchQuery
                .debounce { if (it.length >= 2) 400L else 0L }
                .collectLatest { query ->
                    if (query.length >= 2) performSearch(query)
                }
        }
    }

    fun updateQuery(query: String) {
        _uiState.value = _uiState.value.copy(query = query)
        _searchQuery.value = query
        // Queries under 2 characters never reach performSearch, so stale results are cleared
        // here instead.
        if (query.length < 2) {
            _uiState.value = _uiState.value.copy(
                results = UiState.Success(SearchResults()),
                isSearching = false
            )
        } else {
            // Marks searching during the 400ms debounce, before performSearch begins.
            _uiState.value = _uiState.value.copy(isSearching = true)
        }
    }

    fun setFilter(filter: SearchFilter) {
        _uiState.value = _uiState.value.copy(filter = filter)
    }

    private suspend fun performSearch(query: String) {
        _uiState.value = _uiState.value.copy(results = UiState.Loading, isSearching = true)

        // A Resource.Loading result changes nothing, leaving results at UiState.Loading.
        when (val result = searchRepository.searchAll(query)) {
            is Resource.Success -> {
                _uiState.value = _uiState.value.copy(
                    results = UiState.Success(result.data),
                    isSearching = false
                )
            }
            is Resource.Error -> {
                _uiState.value = _uiState.value.copy(
                    results = UiState.Error(result.message),
                    isSearching = false
                )
            }
            is Resource.Loading -> {}
        }
    }

    fun clearSearch() {
        // An empty _searchQuery is under 2 characters, so the flow starts no search.
        _uiState.value = SearchUiState()
        _searchQuery.value = ""
    }

    /**
     * Get filtered channels based on current search filter.
     */
    fun getFilteredChannels(results: SearchResults): List<Channel> {
        // Reads the filter at call time rather than from results; ALL and CHANNELS both return the
        // channels.
        return when (_uiState.value.filter) {
            SearchFilter.ALL, SearchFilter.CHANNELS -> results.channels
            else -> emptyList()
        }
    }

    fun getFilteredMovies(results: SearchResults): List<Movie> {
        return when (_uiState.value.filter) {
            SearchFilter.ALL, SearchFilter.MOVIES -> results.movies
            else -> emptyList()
        }
    }

    fun getFilteredTvShows(results: SearchResults): List<TvShow> {
        return when (_uiState.value.filter) {
            SearchFilter.ALL, SearchFilter.TV_SHOWS -> results.tvShows
            else -> emptyList()
        }
    }
}
