package com.lanviro.ui.screens.livetv

/**
 * Content-type selector by index for the items{} overload in the channel grid.
 * Passes items[index] to the content-type selector.
 */
class ChannelContentTypeByIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Index outside 0 until items.size throws before the content-type selector is called.
        return contentType(items[index])
    }
}
