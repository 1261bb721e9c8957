package com.lanviro.ui.screens.tvshows

import com.lanviro.domain.model.Episode

/**
 * Maps a list index to the key of the episode at that position.
 */
private class EpisodeItemKey(
    private val key: (Episode) -> Any,
    private val items: List<Episode>,
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException; returned keys must be unique.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
