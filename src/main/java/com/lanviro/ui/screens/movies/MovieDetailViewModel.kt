/*
 * Holds the state of a movie detail screen: the loaded movie, a loading flag, favorite status and
 * the user's rating. Each is exposed as a read-only StateFlow backed by a private mutable one.
 * loadMovie must run first, and on a successful fetch it starts two separate coroutines that fill
 * in the favorite and rating state. rateMovie and toggleFavorite return early until a movie has
 * loaded, and they change local state only when the repository returns Success.
 */
package com.lanviro.ui.screens.movies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.domain.model.ContentType
import com.lanviro.domain.model.Movie
import com.lanviro.domain.model.Resource
import com.lanviro.domain.model.UserRating
import com.lanviro.domain.repository.ContentRepository
import com.lanviro.domain.repository.RecommendationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class MovieDetailViewModel @Inject constructor(
    private val contentRepository: ContentRepository,
    private val recommendationRepository: RecommendationRepository
) : ViewModel() {

    private val _movie = MutableStateFlow<Movie?>(null)
    val movie: StateFlow<Movie?> = _movie

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _isFavorite = MutableStateFlow(false)
    val isFavorite: StateFlow<Boolean> = _isFavorite

    private val _currentRating = MutableStateFlow<UserRating?>(null)
    val currentRating: StateFlow<UserRating?> = _currentRating

    private var currentMovieId: Int = 0

    fun loadMovie(movieId: Int) {
        currentMovieId = movieId
        viewModelScope.launch {
            _isLoading.value = true
            // A non-success result keeps whatever movie was shown before and only clears the
            // loading flag.
            when (val result = contentRepository.getMovieDetails(movieId)) {
                is Resource.Success -> {
                    _movie.value = result.data
                    checkFavorite(movieId)
                    checkRating(movieId)
                }
                else -> {}
            }
            // The flag clears once the movie fetch ends, but the favorite and rating lookups run
            // in their own coroutines, so those flows can still change after loading reads false.
            _isLoading.value = false
        }
    }

    private fun checkFavorite(movieId: Int) {
        viewModelScope.launch {
            // The repository keys content by a string id, so the Int id is converted here, as it
            // is for ratings.
            when (val result = contentRepository.isFavorite(ContentType.MOVIE, movieId.toString())) {
                is Resource.Success -> _isFavorite.value = result.data
                else -> {}
            }
        }
    }

    private fun checkRating(movieId: Int) {
        viewModelScope.launch {
            when (val result = recommendationRepository.getRating(ContentType.MOVIE, movieId.toString())) {
                is Resource.Success -> _currentRating.value = result.data
                else -> {}
            }
        }
    }

    fun rateMovie(rating: UserRating) {
        // Without a loaded movie there is no id or title to send, so nothing is launched.
        val currentMovie = _movie.value ?: return
        viewModelScope.launch {
            // Choosing the rating that is already set removes it
            if (_currentRating.value == rating) {
                val result = recommendationRepository.deleteRating(ContentType.MOVIE, currentMovie.id.toString())
                if (result is Resource.Success) {
                    _currentRating.value = null
                }
            } else {
                // The title, poster path and genre ids are stored along with the rating; if genres
                // is null, null is passed rather than an empty list.
                val result = recommendationRepository.rateContent(
                    ContentType.MOVIE,
                    currentMovie.id.toString(),
                    rating,
                    currentMovie.title,
                    currentMovie.posterPath,
                    currentMovie.genres?.map { it.id }
                )
                if (result is Resource.Success) {
                    // State changes only on success, so a failed call leaves the previous rating
                    // shown.
                    _currentRating.value = rating
                }
            }
        }
    }

    fun toggleFavorite() {
        val currentMovie = _movie.value ?: return
        viewModelScope.launch {
            val result = contentRepository.toggleFavorite(
                ContentType.MOVIE,
                currentMovie.id.toString(),
                currentMovie.title,
                currentMovie.posterPath
            )
            // The new flag is taken from the repository result instead of inverting the local
            // value, so the UI shows what the repository reports.
            when (result) {
                is Resource.Success -> _isFavorite.value = result.data
                else -> {}
            }
        }
    }
}
