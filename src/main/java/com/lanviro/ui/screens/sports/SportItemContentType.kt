/*
 * Maps a list index to the content type of the item stored there.
 */
package com.lanviro.ui.screens.sports

class SportItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return contentType(items[i])
    }
}
