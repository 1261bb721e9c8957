package com.lanviro.ui.screens.livetv

/**
 * Default selector for the items{} overload in the channel grid.
 * Always returns null.
 */
object ChannelNullContentType : (Any?) -> Nothing? {
    /**
     * Returns null for every item; the argument is never read.
     */
    override operator fun invoke(it: Any?): Nothing? = null
}
