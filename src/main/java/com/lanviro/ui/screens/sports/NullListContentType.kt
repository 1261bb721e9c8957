/*
 * Gives every list item a null content type, whatever the item is.
 */
package com.lanviro.ui.screens.sports

object NullListContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
