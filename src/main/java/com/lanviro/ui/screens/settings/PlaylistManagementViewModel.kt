/*
 * Holds the playlist management screen state as read-only StateFlows backed by private mutable
 * flows, and runs repository calls in viewModelScope. Construction starts the first load. Add and
 * delete each trigger a reload on success, and an Error result stays in error until clearError or
 * the next load resets it. Dialog visibility is kept here as well.
 */
package com.lanviro.ui.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.domain.model.M3uPlaylist
import com.lanviro.domain.model.Resource
import com.lanviro.domain.repository.LiveTvRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PlaylistManagementViewModel @Inject constructor(
    private val liveTvRepository: LiveTvRepository,
) : ViewModel() {

    private val _playlists = MutableStateFlow<List<M3uPlaylist>>(emptyList())
    val playlists: StateFlow<List<M3uPlaylist>> = _playlists

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    private val _showAddDialog = MutableStateFlow(false)
    val showAddDialog: StateFlow<Boolean> = _showAddDialog

    /**
     * Null means the delete dialog is hidden; a non-null value is the playlist waiting for
     * confirmation.
     */
    private val _showDeleteDialog = MutableStateFlow<M3uPlaylist?>(null)
    val showDeleteDialog: StateFlow<M3uPlaylist?> = _showDeleteDialog

    init {
        loadPlaylists()
    }

    fun loadPlaylists() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            // Loading results are ignored, so only Success replaces the list, and on Error the
            // previous list stays shown.
            when (val result = liveTvRepository.getPlaylists()) {
                is Resource.Success -> _playlists.value = result.data
                is Resource.Error -> _error.value = result.message
                is Resource.Loading -> {}
            }
            _isLoading.value = false
        }
    }

    fun showAddPlaylistDialog() {
        _showAddDialog.value = true
    }

    fun hideAddPlaylistDialog() {
        _showAddDialog.value = false
    }

    fun showDeletePlaylistDialog(playlist: M3uPlaylist) {
        _showDeleteDialog.value = playlist
    }

    fun hideDeletePlaylistDialog() {
        _showDeleteDialog.value = null
    }

    fun addPlaylist(name: String, url: String, epgUrl: String?) {
        viewModelScope.launch {
            _isLoading.value = true
            // epgUrl goes to the repository as given; the dialog's confirm path supplies a
            // possibly empty string here.
            when (val result = liveTvRepository.createPlaylist(name, url, epgUrl)) {
                is Resource.Success -> {
                    _showAddDialog.value = false
                    // loadPlaylists launches a separate coroutine, so this method does not wait
                    // for the reload, which manages isLoading itself.
                    loadPlaylists() // Reload to show new playlist
                }
                is Resource.Error -> _error.value = result.message
                is Resource.Loading -> {}
            }
            _isLoading.value = false
        }
    }

    fun deletePlaylist(playlistId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            when (val result = liveTvRepository.deletePlaylist(playlistId)) {
                is Resource.Success -> {
                    // Success closes the delete dialog by clearing the pending playlist and then
                    // reloads; on Error the dialog stays open and the message goes to error.
                    _showDeleteDialog.value = null
                    loadPlaylists() // Reload to remove deleted playlist
                }
                is Resource.Error -> _error.value = result.message
                is Resource.Loading -> {}
            }
            _isLoading.value = false
        }
    }

    fun clearError() {
        _error.value = null
    }
}
