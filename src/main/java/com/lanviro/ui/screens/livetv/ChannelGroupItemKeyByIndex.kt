package com.lanviro.ui.screens.livetv

/**
 * Key selector by index for the items{} overload in the group list of LiveTvScreen.
 * Passes items[index] to the key selector.
 */
class ChannelGroupItemKeyByIndex(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        // The key selector must return unique non-null keys; index must lie within items.
        return key(items[index])
    }
}
