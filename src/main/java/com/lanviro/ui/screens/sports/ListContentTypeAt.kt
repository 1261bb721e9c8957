/*
 * Resolves a list index to its item's content type via the wrapped function.
 */
package com.lanviro.ui.screens.sports

class ListContentTypeAt(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}
