/*
 * Holds the state of a TV show detail screen as read-only StateFlows: the show, the episodes of
 * the chosen season, the season number, a loading flag and the user's rating. loadTvShow fetches
 * the show, then starts a rating lookup and selects the first season numbered above zero.
 * rateTvShow does nothing until a show has loaded. Each state change happens only on a
 * Resource.Success result, so failures leave earlier values in place.
 */
package com.lanviro.ui.screens.tvshows

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.domain.model.ContentType
import com.lanviro.domain.model.Episode
import com.lanviro.domain.model.Resource
import com.lanviro.domain.model.TvShow
import com.lanviro.domain.model.UserRating
import com.lanviro.domain.repository.ContentRepository
import com.lanviro.domain.repository.RecommendationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TvShowDetailViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    private val recommendationRepository: RecommendationRepository
) : ViewModel() {

    private val _tvShow = MutableStateFlow<TvShow?>(null)
    val tvShow: StateFlow<TvShow?> = _tvShow

    private val _episodes = MutableStateFlow<List<Episode>>(emptyList())
    val episodes: StateFlow<List<Episode>> = _episodes

    private val _selectedSeason = MutableStateFlow(1)
    val selectedSeason: StateFlow<Int> = _selectedSeason

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _currentRating = MutableStateFlow<UserRating?>(null)
    val currentRating: StateFlow<UserRating?> = _currentRating

    /**
     * Points to the one season fetch whose result may still reach the episode list; each
     * selectSeason call replaces it.
     */
    private var seasonJob: Job? = null

    fun loadTvShow(tvId: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = contentRepository.getTvShowDetails(tvId)
            if (result is Resource.Success) {
                _tvShow.value = result.data
                checkRating(tvId)
                // Season 0 is skipped: for seasons numbered 0, 1, 2 this picks 1. If seasons is
                // null or has no number above 0, no season fetch starts and the episode list stays
                // unchanged.
                val firstSeason = result.data.seasons?.firstOrNull { it.seasonNumber > 0 }
                firstSeason?.let { selectSeason(tvId, it.seasonNumber) }
            }
            // Only the detail fetch is covered, because the rating and season fetches run in their
            // own coroutines and may finish after the flag turns false.
            _isLoading.value = false
        }
    }

    private fun checkRating(tvId: Int) {
        viewModelScope.launch {
            val result = recommendationRepository.getRating(ContentType.TV, tvId.toString())
            // A failed lookup keeps whatever rating was shown before.
            if (result is Resource.Success) _currentRating.value = result.data
        }
    }

    fun rateTvShow(rating: UserRating) {
        val show = _tvShow.value ?: return
        viewModelScope.launch {
            // Choosing the current rating again removes it.
            if (_currentRating.value == rating) {
                val result = recommendationRepository.deleteRating(ContentType.TV, show.id.toString())
                if (result is Resource.Success) _currentRating.value = null
            } else {
                // Sends the show's title, poster and genre ids along with the rating; genreIds is
                // null when the show has no genre list.
                val result = recommendationRepository.rateContent(
                    contentType = ContentType.TV,
                    contentId = show.id.toString(),
                    rating = rating,
                    title = show.name,
                    posterUrl = show.posterPath,
                    genreIds = show.genres?.map { it.id }
                )
                if (result is Resource.Success) _currentRating.value = rating
            }
        }
    }

    fun selectSeason(tvId: Int, seasonNumber: Int) {
        // The selection updates before the fetch, and a failed fetch keeps the previous episode
        // list. A newer selection cancels the older fetch, so its episodes never replace these.
        _selectedSeason.value = seasonNumber
        seasonJob?.cancel()
        seasonJob = viewModelScope.launch {
            val result = contentRepository.getSeasonDetails(tvId, seasonNumber)
            if (result is Resource.Success) {
                _episodes.value = result.data
            }
        }
    }
}
