package com.lanviro.ui.screens.livetv

/**
 * Content-type selector by index for the items{} overload in CategorySelectorScreen.
 * Passes items[index] to the content-type selector.
 */
class CategoryContentTypeByIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Elements are passed as they are, so the selector must accept null elements.
        return contentType(items[index])
    }
}
