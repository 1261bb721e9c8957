package com.lanviro.ui.screens.settings

/**
 * Default provider for playlist items that yields null for every item.
 */
internal object PlaylistItemsDefaultKey : (Any?) -> Nothing? {
    /**
     * A null key makes the lazy list fall back to position-based keys.
     */
    override fun invoke(item: Any?): Nothing? = null
}
