/*
 * Exposes a paged catalog and stream-resolution state for a screen as read-only StateFlows backed
 * by private mutable flows. The first page loads in init, loadNextPage appends later pages while
 * hasMore is true, and playContent resolves a stream URL and hands it to a caller's callback. Each
 * action runs in viewModelScope, clears its own error flow before calling the repository, and
 * resets its busy flag once the result is handled.
 */
package com.lanviro.ui.screens.espanol

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.domain.model.EspanolContent
import com.lanviro.domain.model.Resource
import com.lanviro.domain.repository.EspanolRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EspanolViewModel @Inject constructor(
    private val repository: EspanolRepository
) : ViewModel() {

    private val _content = MutableStateFlow<List<EspanolContent>>(emptyList())
    val content: StateFlow<List<EspanolContent>> = _content

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _isLoadingMore = MutableStateFlow(false)
    val isLoadingMore: StateFlow<Boolean> = _isLoadingMore

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore

    /** True while a stream URL is being fetched. */
    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying

    /** Non-null when a play-content call fails. */
    private val _playError = MutableStateFlow<String?>(null)
    val playError: StateFlow<String?> = _playError

    /**
     * Last page loaded successfully; loadContent resets it to 1 and it rises only after a next
     * page succeeds, so a failed next page is requested again with the same number.
     */
    private var currentPage = 1

    init {
        loadContent()
    }

    fun loadContent() {
        // Ignores calls while a first-page load is already in progress.
        if (_isLoading.value) return
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            when (val result = repository.getCatalog(page = 1)) {
                is Resource.Success -> {
                    val (items, more) = result.data
                    // Replaces the whole list, so a reload or retry drops any pages appended
                    // earlier.
                    _content.value = items
                    _hasMore.value = more
                    currentPage = 1
                }
                is Resource.Error -> _error.value = result.message
                is Resource.Loading -> { }
            }
            _isLoading.value = false
        }
    }

    fun loadNextPage() {
        // Skips when a next page is already loading or the last response reported no more pages.
        if (_isLoadingMore.value || !_hasMore.value) return
        viewModelScope.launch {
            _isLoadingMore.value = true
            when (val result = repository.getCatalog(page = currentPage + 1)) {
                is Resource.Success -> {
                    val (newItems, more) = result.data
                    // Appends in page order, e.g. 20 items plus a 20-item page 2 gives 40; items
                    // repeated across pages are kept.
                    _content.value = _content.value + newItems
                    _hasMore.value = more
                    currentPage++
                }
                is Resource.Error -> { /* silently ignore on next-page failure */ }
                is Resource.Loading -> { }
            }
            _isLoadingMore.value = false
        }
    }

    /**
     * Resolves the stream URL for [contentId] and calls [onStreamReady] with the resolved
     * URL and a display title on success, or sets [playError] on failure.
     */
    fun playContent(contentId: String, onStreamReady: (streamUrl: String, title: String) -> Unit) {
        viewModelScope.launch {
            _isPlaying.value = true
            _playError.value = null
            when (val result = repository.playContent(contentId)) {
                is Resource.Success -> {
                    val play = result.data
                    // For example, title "Film" and quality "720p" give "Film - 720p".
                    val displayTitle = "${play.title} - ${play.quality}"
                    // The callback runs inside the coroutine before isPlaying returns to false.
                    onStreamReady(play.streamUrl, displayTitle)
                }
                is Resource.Error -> _playError.value = result.message
                is Resource.Loading -> { }
            }
            _isPlaying.value = false
        }
    }

    fun clearPlayError() { _playError.value = null }

    /**
     * Shares loadContent's in-progress guard, so a retry during a load does nothing.
     */
    fun retry() = loadContent()
}
