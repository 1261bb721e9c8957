/*
 * Pairs a flag saying whether preferences exist with a list of integer category ids.
 */
package com.lanviro.data.model

data class LiveTvPreferencesDto(
    val hasPreferences: Boolean,
    val categoryIds: List<Int>,
)
