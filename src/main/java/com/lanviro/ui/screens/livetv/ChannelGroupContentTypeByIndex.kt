package com.lanviro.ui.screens.livetv

/**
 * Content-type selector by index for the items{} overload in the group list of LiveTvScreen.
 * Passes items[index] to the content-type selector.
 */
class ChannelGroupContentTypeByIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Index outside 0 until items.size makes get throw; null elements still reach the
        // selector.
        return contentType(items[index])
    }
}
