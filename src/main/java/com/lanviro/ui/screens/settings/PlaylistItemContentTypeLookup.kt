package com.lanviro.ui.screens.settings

/**
 * Content type lookup for playlist items.
 */
internal class PlaylistItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Maps a list position to its item's content type; index must be in range.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
