package com.lanviro.ui.screens.livetv

/**
 * Developer note:
 * Default selector for the items{} overload in the group list of LiveTvScreen.
 * Always returns null.
 */
object ChannelGroupNullItemKey : (Any?) -> Nothing? {
    /**
     * Returns null for every item, whatever its value or type.
     */
    override operator fun invoke(it: Any?): Nothing? = null
}
