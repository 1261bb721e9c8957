package com.lanviro.ui.screens.livetv

/**
 * Default selector for the items{} overload in the group list of LiveTvScreen.
 * Always returns null.
 */
object ChannelGroupNullContentType : (Any?) -> Nothing? {
    /**
     * Returns null for every item, whatever its value or type.
     */
    override operator fun invoke(it: Any?): Nothing? = null
}
