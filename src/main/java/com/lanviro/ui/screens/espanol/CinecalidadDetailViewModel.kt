/*
 * Holds the detail screen's state for one content entry, whose id comes from the "contentId"
 * saved-state argument. Each value is exposed as a read-only StateFlow. A successful details fetch
 * triggers a stream fetch with no season or episode. Picking an episode fetches streams again for
 * the selected season, while picking a season only resets the episode. Each load runs in its own
 * viewModelScope coroutine, so overlapping stream loads may finish in any order, and the last one
 * to finish sets the list.
 */
package com.lanviro.ui.screens.espanol

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.domain.model.CinecalidadDetail
import com.lanviro.domain.model.CinecalidadStream
import com.lanviro.domain.model.Resource
import com.lanviro.domain.repository.CinecalidadRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CinecalidadDetailViewModel
    @Inject
    constructor(
        private val repository: CinecalidadRepository,
        savedStateHandle: SavedStateHandle
    ) : ViewModel() {
        // A missing argument becomes an empty id, which skips the automatic load in init.
        private val contentId: String = savedStateHandle["contentId"] ?: ""

        private val _detail = MutableStateFlow<CinecalidadDetail?>(null)
        val detail: StateFlow<CinecalidadDetail?> = _detail

        private val _streams = MutableStateFlow<List<CinecalidadStream>>(emptyList())
        val streams: StateFlow<List<CinecalidadStream>> = _streams

        // Starts true so the screen shows loading before the first fetch runs. With an empty id it
        // stays true until loadDetails is called.
        private val _isLoading = MutableStateFlow(true)
        val isLoading: StateFlow<Boolean> = _isLoading

        private val _isLoadingStreams = MutableStateFlow(false)
        val isLoadingStreams: StateFlow<Boolean> = _isLoadingStreams

        private val _error = MutableStateFlow<String?>(null)
        val error: StateFlow<String?> = _error

        private val _selectedSeason = MutableStateFlow<Int?>(null)
        val selectedSeason: StateFlow<Int?> = _selectedSeason

        private val _selectedEpisode = MutableStateFlow<Int?>(null)
        val selectedEpisode: StateFlow<Int?> = _selectedEpisode

        init {
            if (contentId.isNotEmpty()) {
                loadDetails()
            }
        }

        fun loadDetails() {
            viewModelScope.launch {
                _isLoading.value = true
                _error.value = null

                when (val resource = repository.getDetails(contentId)) {
                    is Resource.Success -> {
                        _detail.value = resource.data
                        // Load default streams (no season/episode)
                        loadStreams()
                    }
                    is Resource.Error -> _error.value = resource.message
                    is Resource.Loading -> {}
                }
                _isLoading.value = false
            }
        }

        fun loadStreams(
            season: Int? = null,
            episode: Int? = null
        ) {
            viewModelScope.launch {
                _isLoadingStreams.value = true
                // On error the list is cleared rather than kept, so a failed episode fetch shows
                // no streams instead of the previous ones.
                when (val resource = repository.getStreams(contentId, season, episode)) {
                    is Resource.Success -> _streams.value = resource.data.streams
                    is Resource.Error -> _streams.value = emptyList()
                    is Resource.Loading -> {}
                }
                _isLoadingStreams.value = false
            }
        }

        fun selectSeason(season: Int) {
            _selectedSeason.value = season
            // Clears the episode so a stale episode number is not paired with the new season. The
            // streams stay from the previous selection until an episode is chosen.
            _selectedEpisode.value = null
        }

        fun selectEpisode(episode: Int) {
            _selectedEpisode.value = episode
            // If no season has been selected, the episode is requested with a null season.
            loadStreams(_selectedSeason.value, episode)
        }

        fun retry() {
            loadDetails()
        }
    }
