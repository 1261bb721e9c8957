/*
 * Fetches the user's favorites from the backend and publishes them through one state flow as two
 * lists, movies and TV shows. Each loadFavorites call launches a coroutine that maps FavoriteDto
 * to FavoriteItem and then replaces the whole state. Both lists therefore always carry the same
 * outcome.
 */
package com.lanviro.ui.screens.mylist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.data.api.LanviRoApi
import com.lanviro.data.model.FavoriteDto
import com.lanviro.ui.components.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the My List screen.
 * Fetches favorites from the backend and splits into movies and TV shows.
 */
@HiltViewModel
class MyListViewModel @Inject constructor(
    private val api: LanviRoApi,
) : ViewModel() {

    /**
     * Both lists start as Loading and stay so until a loadFavorites call finishes.
     */
    private val _uiState = MutableStateFlow(MyListUiState())
    val uiState: StateFlow<MyListUiState> = _uiState

    fun loadFavorites() {
        viewModelScope.launch {
            try {
                val response = api.getFavorites()
                if (response.isSuccessful) {
                    // A successful response with no body counts as no favorites, giving two empty
                    // Success lists.
                    val favorites = response.body() ?: emptyList()
                    // Favorites whose contentType is neither "movie" nor "tv" match neither filter
                    // and are dropped.
                    val movies = favorites
                        .filter { it.contentType == "movie" }
                        .map { it.toFavoriteItem() }
                    val tvShows = favorites
                        .filter { it.contentType == "tv" }
                        .map { it.toFavoriteItem() }
                    _uiState.value = MyListUiState(
                        movies = UiState.Success(movies),
                        tvShows = UiState.Success(tvShows),
                    )
                } else {
                    _uiState.value = MyListUiState(
                        movies = UiState.Error("Failed to load favorites"),
                        tvShows = UiState.Error("Failed to load favorites"),
                    )
                }
            } catch (e: Exception) {
                // Any exception lands here; a null message reads "Network error: null".
                _uiState.value = MyListUiState(
                    movies = UiState.Error("Network error: ${e.message}"),
                    tvShows = UiState.Error("Network error: ${e.message}"),
                )
            }
        }
    }

    /**
     * A missing title becomes "Unknown".
     */
    private fun FavoriteDto.toFavoriteItem() = FavoriteItem(
        id = id,
        contentId = contentId,
        contentType = contentType,
        title = title ?: "Unknown",
        posterUrl = posterUrl,
    )
}
