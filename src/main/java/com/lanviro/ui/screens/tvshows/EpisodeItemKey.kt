package com.lanviro.ui.screens.tvshows

/**
 * Maps a list index to the key of the episode at that position.
 */
private class EpisodeItemKey(
    private val key: (com.lanviro.domain.model.Episode) -> Any,
    private val items: List<com.lanviro.domain.model.Episode>,
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException; returned keys must be unique.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
