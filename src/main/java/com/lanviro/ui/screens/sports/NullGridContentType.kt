/*
 * Content-type function that ignores its item and always returns null.
 */
package com.lanviro.ui.screens.sports

object NullGridContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
