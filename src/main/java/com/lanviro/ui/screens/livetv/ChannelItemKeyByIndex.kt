package com.lanviro.ui.screens.livetv

/**
 * Key selector by index for the items{} overload in the channel grid.
 * Passes items[index] to the key selector.
 */
class ChannelItemKeyByIndex(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        // Index outside 0 until items.size throws IndexOutOfBoundsException before the key
        // selector runs.
        return key(items[index])
    }
}
