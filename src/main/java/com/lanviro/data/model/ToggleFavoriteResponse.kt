package com.lanviro.data.model

/**
 * The favorite state after the call, as the server reports it.
 */
data class ToggleFavoriteResponse(
    val isFavorite: Boolean
)
