package com.lanviro.ui.screens.livetv

/**
 * Default selector for the items{} overload in CategorySelectorScreen.
 * Always returns null.
 */
object CategoryNullContentType : (Any?) -> Nothing? {
    /**
     * Returns null for any input, including null; the argument is never read.
     */
    override operator fun invoke(it: Any?): Nothing? = null
}
