/*
 * Drives the home screen's content sections through one state flow holding a UiState per section.
 * Each private fetch marks its own section Loading, calls a repository, and stores Success or
 * Error. loadContent runs these fetches in three batches: the fetches within a batch run in
 * parallel, and each batch waits for the one before it. The retry methods rerun a single section's
 * fetch on its own. Every update copies the current HomeUiState and replaces only its own field,
 * so sections that finish in any order keep each other's results.
 */
package com.lanviro.ui.screens.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.domain.model.Resource
import com.lanviro.domain.repository.ContentRepository
import com.lanviro.domain.repository.RecommendationRepository
import com.lanviro.ui.components.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    private val recommendationRepository: RecommendationRepository
) : ViewModel() {

    /**
     * Only this class writes the backing state; observers get the read-only uiState view of the
     * same flow.
     */
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState

    /**
     * Each call launches a new pass in viewModelScope, so calling it again while a pass is running
     * fetches every section a second time. Waiting between batches keeps at most three requests in
     * flight.
     */
    fun loadContent() {
        viewModelScope.launch {
            // Load content sections in batches; the sections of each batch run in parallel
            val trendingDeferred = async { fetchTrendingMovies() }
            val continueWatchingDeferred = async { fetchContinueWatching() }
            // These awaits hold back the second batch until both fetches finish. If either fetch
            // throws, await rethrows, the launched coroutine is cancelled and the later batches
            // never start.
            trendingDeferred.await()
            continueWatchingDeferred.await()

            val popularMoviesDeferred = async { fetchPopularMovies() }
            val popularTvShowsDeferred = async { fetchPopularTvShows() }
            val recommendationsDeferred = async { fetchRecommendations() }
            popularMoviesDeferred.await()
            popularTvShowsDeferred.await()
            recommendationsDeferred.await()

            // The last batch starts only after popular movies, popular TV shows and
            // recommendations have all completed.
            val trendingTvShowsDeferred = async { fetchTrendingTvShows() }
            val topRatedMoviesDeferred = async { fetchTopRatedMovies() }
            trendingTvShowsDeferred.await()
            topRatedMoviesDeferred.await()
        }
    }

    /**
     * Every fetch follows the same pattern of a Loading write followed by exactly one result write
     * for its own field. The observer therefore sees Loading, then Success or Error.
     */
    private suspend fun fetchTrendingMovies() {
        _uiState.value = _uiState.value.copy(trendingMovies = UiState.Loading)
        // Resource variants other than Success and Error fall through to else, which leaves the
        // section showing Loading.
        when (val result = contentRepository.getTrendingMovies()) {
            is Resource.Success -> _uiState.value = _uiState.value.copy(trendingMovies = UiState.Success(result.data))
            is Resource.Error -> _uiState.value = _uiState.value.copy(trendingMovies = UiState.Error(result.message))
            else -> {}
        }
    }

    private suspend fun fetchPopularMovies() {
        _uiState.value = _uiState.value.copy(popularMovies = UiState.Loading)
        when (val result = contentRepository.getPopularMovies()) {
            is Resource.Success -> _uiState.value = _uiState.value.copy(popularMovies = UiState.Success(result.data))
            is Resource.Error -> _uiState.value = _uiState.value.copy(popularMovies = UiState.Error(result.message))
            else -> {}
        }
    }

    private suspend fun fetchTopRatedMovies() {
        _uiState.value = _uiState.value.copy(topRatedMovies = UiState.Loading)
        when (val result = contentRepository.getTopRatedMovies()) {
            is Resource.Success -> _uiState.value = _uiState.value.copy(topRatedMovies = UiState.Success(result.data))
            is Resource.Error -> _uiState.value = _uiState.value.copy(topRatedMovies = UiState.Error(result.message))
            else -> {}
        }
    }

    private suspend fun fetchPopularTvShows() {
        _uiState.value = _uiState.value.copy(popularTvShows = UiState.Loading)
        when (val result = contentRepository.getPopularTvShows()) {
            is Resource.Success -> _uiState.value = _uiState.value.copy(popularTvShows = UiState.Success(result.data))
            is Resource.Error -> _uiState.value = _uiState.value.copy(popularTvShows = UiState.Error(result.message))
            else -> {}
        }
    }

    private suspend fun fetchTrendingTvShows() {
        _uiState.value = _uiState.value.copy(trendingTvShows = UiState.Loading)
        when (val result = contentRepository.getTrendingTvShows()) {
            is Resource.Success -> _uiState.value = _uiState.value.copy(trendingTvShows = UiState.Success(result.data))
            is Resource.Error -> _uiState.value = _uiState.value.copy(trendingTvShows = UiState.Error(result.message))
            else -> {}
        }
    }

    /**
     * Continue watching loads in the first batch alongside trending movies, ahead of the other
     * sections.
     */
    private suspend fun fetchContinueWatching() {
        _uiState.value = _uiState.value.copy(continueWatching = UiState.Loading)
        when (val result = contentRepository.getContinueWatching()) {
            is Resource.Success -> _uiState.value = _uiState.value.copy(continueWatching = UiState.Success(result.data))
            is Resource.Error -> _uiState.value = _uiState.value.copy(continueWatching = UiState.Error(result.message))
            else -> {}
        }
    }

    /**
     * Recommendations come from a separate repository and fill recommendationRows rather than a
     * per-category field.
     */
    private suspend fun fetchRecommendations() {
        _uiState.value = _uiState.value.copy(recommendationRows = UiState.Loading)
        when (val result = recommendationRepository.getRecommendations()) {
            is Resource.Success -> _uiState.value = _uiState.value.copy(recommendationRows = UiState.Success(result.data))
            is Resource.Error -> _uiState.value = _uiState.value.copy(recommendationRows = UiState.Error(result.message))
            else -> {}
        }
    }

    /**
     * Each retry runs only its section's fetch in its own coroutine, independent of loadContent's
     * batches. A retry can therefore overlap a pass still loading the same section, and whichever
     * finishes last sets the field.
     */
    fun retryTrendingMovies() {
        viewModelScope.launch { fetchTrendingMovies() }
    }

    fun retryPopularMovies() {
        viewModelScope.launch { fetchPopularMovies() }
    }

    fun retryTopRatedMovies() {
        viewModelScope.launch { fetchTopRatedMovies() }
    }

    fun retryPopularTvShows() {
        viewModelScope.launch { fetchPopularTvShows() }
    }

    fun retryTrendingTvShows() {
        viewModelScope.launch { fetchTrendingTvShows() }
    }

    fun retryRecommendations() {
        viewModelScope.launch { fetchRecommendations() }
    }
}
