package com.lanviro.ui.screens.search

/**
 * Filter options for search results.
 */
enum class SearchFilter {
    /**
     * ALL keeps every result type; each other value keeps only its own list.
     */
    ALL, CHANNELS, MOVIES, TV_SHOWS
}
