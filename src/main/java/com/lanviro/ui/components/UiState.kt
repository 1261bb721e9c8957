package com.lanviro.ui.components

/**
 * Generic UI state for async operations
 */
sealed class UiState<out T> {
    /**
     * Loading and Error use Nothing, so through covariance they fit any UiState<T>.
     */
    object Loading : UiState<Nothing>()
    data class Success<T>(val data: T) : UiState<T>()
    data class Error(val message: String) : UiState<Nothing>()
}
