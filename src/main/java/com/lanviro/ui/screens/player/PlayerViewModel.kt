/*
 * Drives a video player screen by turning a content type and id into a playable URL, tracking
 * saved watch progress and deciding when to offer resume and rating prompts. loadStreams must run
 * first, because it stores the content fields that every later progress and rating method reads.
 * For movies, TV episodes and hash-only torrents it gets or builds a stream list and hands one
 * entry to selectStream, which resolves it through the repository into streamUrl. Direct, channel,
 * sports and http torrent ids go straight into streamUrl instead. The caller observes the
 * StateFlows, reports player errors and buffering back, and drives progress saving through the
 * tracking loop and the pause and exit hooks.
 */
package com.lanviro.ui.screens.player

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lanviro.domain.model.ContentType
import com.lanviro.domain.model.Resource
import com.lanviro.domain.model.StreamSource
import com.lanviro.domain.model.UserRating
import com.lanviro.domain.model.WatchHistoryItem
import com.lanviro.domain.repository.ContentRepository
import com.lanviro.domain.repository.RecommendationRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    private val recommendationRepository: RecommendationRepository
) : ViewModel() {

    companion object {
        /**
         * Gap between saves in the tracking loop; the first save comes one full interval after
         * tracking starts, not at time zero.
         */
        private const val PROGRESS_SAVE_INTERVAL_MS = 15000L // 15 seconds
        /**
         * Compared in seconds with a strict greater-than, so exactly 30 s of saved progress does
         * not bring up the resume dialog.
         */
        private const val MIN_PROGRESS_TO_SHOW_DIALOG = 30 // 30 seconds minimum
        /**
         * Fraction at which a title counts as finished; progress at or above it, such as 2700 of
         * 3000 s (0.9), gets no resume dialog.
         */
        private const val MAX_PROGRESS_PERCENTAGE = 0.9f // 90%
    }

    /**
     * Written only by the Success branch of loadStreams; the direct-URL paths leave it as it was.
     * handlePlayerError checks it before offering the source selector.
     */
    private val _streams = MutableStateFlow<List<StreamSource>>(emptyList())
    val streams: StateFlow<List<StreamSource>> = _streams

    /**
     * URL the player should play; null means nothing is ready yet. It is written by the direct-URL
     * paths, by a successful resolveStream and by the retry in handlePlayerError.
     */
    private val _streamUrl = MutableStateFlow<String?>(null)
    val streamUrl: StateFlow<String?> = _streamUrl

    /**
     * Covers only getting the stream list; resolving the chosen stream runs in its own coroutine
     * and is signalled by _isResolvingStream, so loading can turn false while resolution is still
     * under way.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _isResolvingStream = MutableStateFlow(false)
    val isResolvingStream: StateFlow<Boolean> = _isResolvingStream

    private val _showSourceSelector = MutableStateFlow(false)
    val showSourceSelector: StateFlow<Boolean> = _showSourceSelector

    private val _isBuffering = MutableStateFlow(false)
    val isBuffering: StateFlow<Boolean> = _isBuffering

    /**
     * Set only once retries are used up; loadStreams and selectStream clear it.
     */
    private val _playerError = MutableStateFlow<String?>(null)
    val playerError: StateFlow<String?> = _playerError

    // Resume dialog state
    private val _showResumeDialog = MutableStateFlow(false)
    val showResumeDialog: StateFlow<Boolean> = _showResumeDialog

    /**
     * Saved entry behind the resume dialog; onResumeSelected reads its progress, which is in
     * seconds.
     */
    private val _existingProgress = MutableStateFlow<WatchHistoryItem?>(null)
    val existingProgress: StateFlow<WatchHistoryItem?> = _existingProgress

    // Initial seek position after resume choice
    private val _initialSeekPosition = MutableStateFlow<Long?>(null)
    /**
     * Milliseconds; stays null until the user answers the resume dialog, then holds 0 or the saved
     * position.
     */
    val initialSeekPosition: StateFlow<Long?> = _initialSeekPosition

    // Rating prompt state
    private val _showRatingPrompt = MutableStateFlow(false)
    val showRatingPrompt: StateFlow<Boolean> = _showRatingPrompt
    /**
     * Set after the first prompt and never reset, so one ViewModel instance prompts at most once
     * even if loadStreams runs again.
     */
    private var ratingPromptShown = false

    // Current content info
    private var currentContentType: String = ""
    /**
     * Set by loadStreams and read later by the progress and rating methods; while the type is
     * still empty it matches no branch, so those methods do nothing.
     */
    private var currentContentId: String = ""
    private var currentTitle: String = ""
    private var currentPosterUrl: String? = null
    private var currentSeason: Int? = null
    private var currentEpisode: Int? = null

    // Progress tracking
    private var progressTrackingJob: Job? = null
    /**
     * Position in seconds of the last save made by the tracking loop; saves from pause or exit do
     * not update it.
     */
    private var lastSavedProgress: Int = 0

    /**
     * Counts player errors for the current stream; selectStream sets it back to 0, so each new
     * source starts with maxRetries attempts.
     */
    private var retryCount = 0
    private val maxRetries = 3

    fun loadStreams(
        contentType: String,
        contentId: String,
        title: String,
        posterUrl: String?,
        season: Int? = null,
        episode: Int? = null
    ) {
        // Fields are stored before anything is launched, because checkExistingProgress and the
        // coroutine below both read them.
        currentContentType = contentType
        currentContentId = contentId
        currentTitle = title
        currentPosterUrl = posterUrl
        currentSeason = season
        currentEpisode = episode

        // Check for existing progress (only for movies and TV shows)
        checkExistingProgress()

        viewModelScope.launch {
            _isLoading.value = true
            _playerError.value = null

            // Each branch either yields a Resource for the shared handling below or, where the id
            // already is a playable URL, publishes it and returns early, skipping the stream list
            // and resolution.
            val result = when (contentType) {
                "tv" -> {
                    // A TV request needs both season and episode; missing either becomes an error,
                    // which opens the source selector.
                    if (season != null && episode != null) {
                        contentRepository.getTvStreams(contentId, season, episode)
                    } else {
                        Resource.Error("Invalid TV parameters")
                    }
                }
                "movie" -> contentRepository.getMovieStreams(contentId)
                "direct" -> {
                    Log.d("PlayerViewModel", "Direct stream URL: $contentId")
                    _streamUrl.value = contentId
                    _isLoading.value = false
                    return@launch
                }
                "channel" -> {
                    Log.d("PlayerViewModel", "Channel stream URL: $contentId")
                    _streamUrl.value = contentId
                    _isLoading.value = false
                    return@launch
                }
                "torrent" -> {
                    Log.d("PlayerViewModel", "Torrent infoHash: $contentId")
                    // An id starting with http is already a URL and plays as is.
                    if (contentId.startsWith("http")) {
                        _streamUrl.value = contentId
                        _isLoading.value = false
                        return@launch
                    }
                    // A non-http torrent id is an infoHash (a Cinecalidad stream): it becomes the
                    // only source, which the Success branch selects and resolves to a playable URL.
                    Resource.Success(
                        listOf(StreamSource(title, "", null, 0, "torrent", contentId, null, false))
                    )
                }
                "sports" -> {
                    Log.d("PlayerViewModel", "Sports stream URL: $contentId")
                    _streamUrl.value = contentId
                    _isLoading.value = false
                    return@launch
                }
                else -> Resource.Error("Unknown content type")
            }

            when (result) {
                is Resource.Success -> {
                    _streams.value = result.data
                    // Auto-select first cached stream, falling back to the first stream
                    val cachedStream = result.data.firstOrNull { it.cached }
                        ?: result.data.firstOrNull()

                    // Example: for [A uncached, B cached, C cached] B is chosen; for [A, B] with
                    // none cached A is chosen; an empty list reaches the else branch.
                    if (cachedStream != null) {
                        selectStream(cachedStream)
                    } else {
                        // No streams available
                        _showSourceSelector.value = true
                    }
                }
                is Resource.Error -> {
                    // The previous stream list stays in place here, since _streams is replaced
                    // only on success.
                    _showSourceSelector.value = true
                }
                is Resource.Loading -> {}
            }
            // Reached right after selectStream has only launched its own coroutine, so the stream
            // may still be resolving.
            _isLoading.value = false
        }
    }

    fun selectStream(stream: StreamSource) {
        viewModelScope.launch {
            Log.d("PlayerViewModel", "selectStream called with infoHash: ${stream.infoHash}, fileIdx: ${stream.fileIdx}")
            _isResolvingStream.value = true
            _showSourceSelector.value = false
            _playerError.value = null
            // Resetting here gives a newly chosen source a full set of retries, whether it came
            // from auto-selection or from the source selector.
            retryCount = 0

            // On success the resolved URL replaces streamUrl; on failure the selector reopens so
            // another source can be picked.
            when (val result = contentRepository.resolveStream(stream.infoHash, stream.fileIdx)) {
                is Resource.Success -> {
                    Log.d("PlayerViewModel", "Stream resolved successfully: ${result.data}")
                    _streamUrl.value = result.data
                }
                is Resource.Error -> {
                    Log.e("PlayerViewModel", "Stream resolution failed: ${result.message}")
                    _showSourceSelector.value = true
                }
                is Resource.Loading -> {}
            }
            _isResolvingStream.value = false
        }
    }

    fun handlePlayerError(errorMessage: String) {
        // With maxRetries of 3, error counts 1 and 2 replay the same URL and count 3 publishes the
        // message; every later error also publishes it until selectStream resets the count.
        retryCount++
        if (retryCount >= maxRetries) {
            _playerError.value = errorMessage
            // The selector is offered only when a stream list exists; a URL published directly may
            // leave nothing to choose from.
            if (_streams.value.isNotEmpty()) {
                _showSourceSelector.value = true
            }
        } else {
            // Trigger retry by resetting stream URL
            val currentUrl = _streamUrl.value
            // StateFlow drops a value equal to the current one. Going through null first emits
            // twice, but a collector that resumes after both writes sees the same URL and skips
            // it, so PlayerScreen prepares the player again itself on a retry.
            _streamUrl.value = null
            _streamUrl.value = currentUrl
        }
    }

    /**
     * Mirrors the player's buffering state for the UI; nothing in this class reads it.
     */
    fun updateBufferingState(buffering: Boolean) {
        _isBuffering.value = buffering
    }

    fun showSourceSelector() {
        _showSourceSelector.value = true
    }

    fun hideSourceSelector() {
        _showSourceSelector.value = false
    }

    // ===============================================
    // RESUME/PROGRESS FUNCTIONS
    // ===============================================

    private fun checkExistingProgress() {
        // Only track progress for VOD content (not channels or sports)
        if (currentContentType == "channel" || currentContentType == "sports") return

        viewModelScope.launch {
            // Only movie, tv and torrent-type content is looked up; any other type, including
            // direct, ends the coroutine without a dialog.
            val contentType = when (currentContentType) {
                "movie" -> ContentType.MOVIE
                "tv" -> ContentType.TV
                "torrent", "cinecalidad" -> ContentType.CINECALIDAD
                else -> return@launch
            }

            // Looks up by the base id plus season and episode; a null result means nothing was
            // saved, so no dialog appears.
            when (val result = contentRepository.getProgress(contentType, currentContentId, currentSeason, currentEpisode)) {
                is Resource.Success -> {
                    val progress = result.data
                    if (progress != null) {
                        val durationSeconds = progress.duration ?: 0
                        val progressSeconds = progress.progress
                        // With no known duration the fraction is 0, so only the 30-second rule
                        // decides. Example: 1200 of 3000 s gives 0.4 and shows the dialog; 2800 of
                        // 3000 s gives about 0.93 and does not.
                        val percentage = if (durationSeconds > 0) {
                            progressSeconds.toFloat() / durationSeconds
                        } else 0f

                        // Show resume dialog if:
                        // 1. More than 30 seconds watched
                        // 2. LESS than 90% complete (consider 90%+ as completed)
                        if (progressSeconds > MIN_PROGRESS_TO_SHOW_DIALOG &&
                            percentage < MAX_PROGRESS_PERCENTAGE
                        ) {
                            _existingProgress.value = progress
                            _showResumeDialog.value = true
                        }
                    }
                }
                is Resource.Error -> {
                    // Progress check failed, continue without resume
                    Log.e("PlayerViewModel", "Failed to check progress: ${result.message}")
                }
                is Resource.Loading -> {}
            }
        }
    }

    fun onResumeSelected() {
        // With no saved entry the seek position stays as it was, but the dialog still closes.
        // Example: 125 s saved becomes 125000 ms.
        _existingProgress.value?.let { progress ->
            // Set the seek position to the saved progress (in milliseconds)
            _initialSeekPosition.value = progress.progress.toLong() * 1000
        }
        _showResumeDialog.value = false
    }

    fun onStartOverSelected() {
        // Start from beginning - set seek position to 0
        _initialSeekPosition.value = 0L
        _showResumeDialog.value = false
    }

    fun dismissResumeDialog() {
        // Default to start over if dismissed without choosing
        onStartOverSelected()
    }

    /**
     * Start tracking playback progress - saves every 15 seconds
     */
    fun startProgressTracking(getCurrentPosition: () -> Long, getDuration: () -> Long) {
        // Only track for VOD content
        if (currentContentType == "channel" || currentContentType == "sports") return

        // Cancelling any earlier job first keeps a single save loop running when tracking starts
        // again.
        progressTrackingJob?.cancel()
        progressTrackingJob = viewModelScope.launch {
            // The loop ends only when its job is cancelled, through stopProgressTracking,
            // saveProgressOnExit or onCleared, or when viewModelScope itself is cancelled.
            while (true) {
                delay(PROGRESS_SAVE_INTERVAL_MS)
                val positionMs = getCurrentPosition()
                val durationMs = getDuration()

                // A position or duration of zero or less skips this tick without saving.
                if (positionMs > 0 && durationMs > 0) {
                    // Integer division truncates, so 15999 ms becomes 15 s.
                    val positionSeconds = (positionMs / 1000).toInt()
                    val durationSeconds = (durationMs / 1000).toInt()

                    // Only save if progress has changed significantly (at least 5 seconds)
                    if (abs(positionSeconds - lastSavedProgress) >= 5) {
                        // abs means a backward seek of 5 s or more also saves. Example: after a
                        // save at 120 s, position 123 skips and position 110 saves.
                        saveProgress(positionSeconds, durationSeconds)
                        // Updated right away, although the save runs in its own coroutine and may
                        // still fail.
                        lastSavedProgress = positionSeconds
                    }
                }
            }
        }
    }

    /**
     * Stop tracking playback progress
     */
    fun stopProgressTracking() {
        progressTrackingJob?.cancel()
        progressTrackingJob = null
    }

    /**
     * Save progress immediately (e.g., on pause)
     */
    fun saveProgressOnPause(positionMs: Long, durationMs: Long) {
        if (currentContentType == "channel" || currentContentType == "sports") return

        // Saves without touching lastSavedProgress, so the next loop tick still compares against
        // the last save made by the loop.
        if (positionMs > 0 && durationMs > 0) {
            val positionSeconds = (positionMs / 1000).toInt()
            val durationSeconds = (durationMs / 1000).toInt()
            saveProgress(positionSeconds, durationSeconds)
        }
    }

    /**
     * Save progress on exit and stop tracking
     */
    fun saveProgressOnExit(positionMs: Long, durationMs: Long) {
        if (currentContentType == "channel" || currentContentType == "sports") return

        if (positionMs > 0 && durationMs > 0) {
            val positionSeconds = (positionMs / 1000).toInt()
            val durationSeconds = (durationMs / 1000).toInt()
            saveProgress(positionSeconds, durationSeconds)
        }
        // Stops the loop after the final save has been launched; that save runs in viewModelScope
        // outside the tracking job, so cancelling the job does not cancel it.
        stopProgressTracking()
    }

    private fun saveProgress(positionSeconds: Int, durationSeconds: Int) {
        // Fire-and-forget: the caller gets no result and failures are only logged.
        viewModelScope.launch {
            // Unlike checkExistingProgress, this mapping includes direct; channel and sports never
            // get here because the public callers return early for them.
            val contentType = when (currentContentType) {
                "movie" -> ContentType.MOVIE
                "tv" -> ContentType.TV
                "torrent", "cinecalidad", "direct" -> ContentType.CINECALIDAD
                else -> return@launch
            }

            // Generate proper content ID for TV (series_id_s1e1 format)
            val contentId = if (currentContentType == "tv" && currentSeason != null && currentEpisode != null) {
                "${currentContentId}_s${currentSeason}e${currentEpisode}"
            } else {
                // Example: series 1399, season 2, episode 5 gives 1399_s2e5; a TV call missing
                // either number falls back to the bare id.
                currentContentId
            }

            when (val result = contentRepository.updateProgress(
                contentType = contentType,
                contentId = contentId,
                progress = positionSeconds,
                duration = durationSeconds,
                title = currentTitle,
                posterUrl = currentPosterUrl,
                season = currentSeason,
                episode = currentEpisode
            )) {
                is Resource.Success -> {
                    Log.d("PlayerViewModel", "Progress saved: $positionSeconds / $durationSeconds")
                }
                is Resource.Error -> {
                    Log.e("PlayerViewModel", "Failed to save progress: ${result.message}")
                }
                is Resource.Loading -> {}
            }
        }
    }

    // ===============================================
    // RATING PROMPT FUNCTIONS
    // ===============================================

    /**
     * Check if we should show the rating prompt (when playback reaches 85%+)
     */
    fun checkIfShouldShowRatingPrompt(positionMs: Long, durationMs: Long) {
        if (ratingPromptShown) return
        // Only show for VOD content (movies and TV episodes)
        if (currentContentType != "movie" && currentContentType != "tv") return
        // Guards the division below against zero.
        if (durationMs <= 0) return

        // Example: 4590000 of 5400000 ms is exactly 0.85 and shows the prompt; the flag is set
        // first, so later calls return at the top.
        val percentage = positionMs.toFloat() / durationMs
        if (percentage >= 0.85f) {
            ratingPromptShown = true
            _showRatingPrompt.value = true
        }
    }

    /**
     * Submit user rating for current content
     */
    fun rateContent(rating: UserRating) {
        // The prompt closes before the type check, so it also closes for types that cannot be
        // rated.
        _showRatingPrompt.value = false
        val contentType = when (currentContentType) {
            "movie" -> ContentType.MOVIE
            "tv" -> ContentType.TV
            else -> return
        }
        viewModelScope.launch {
            // Sends the base id without season or episode, and the returned result is not checked.
            recommendationRepository.rateContent(
                contentType = contentType,
                contentId = currentContentId,
                rating = rating,
                title = currentTitle,
                posterUrl = currentPosterUrl
            )
        }
    }

    /**
     * Dismiss the rating prompt without rating
     */
    fun dismissRatingPrompt() {
        _showRatingPrompt.value = false
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the save loop along with the ViewModel; no save is made here, so the last position
        // is stored only if saveProgressOnExit ran before.
        stopProgressTracking()
    }
}
