package com.lanviro.ui.screens.settings

/**
 * Default provider for playlist items that yields null for every item.
 */
internal object PlaylistItemsDefaultContentType : (Any?) -> Nothing? {
    /**
     * Every playlist item gets the same (null) content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
