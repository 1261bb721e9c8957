/*
 * Maps a list index to its item's content type; an out-of-range index throws.
 */
package com.lanviro.ui.screens.auth

internal class ItemContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
