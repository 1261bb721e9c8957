package com.lanviro.data.model

/**
 * The full list of selected category ids; it replaces the stored one.
 */
data class UpdatePreferencesRequest(
    val categoryIds: List<Int>
)
