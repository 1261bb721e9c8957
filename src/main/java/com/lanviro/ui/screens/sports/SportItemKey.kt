/*
 * Maps a list index to the key of the item stored there.
 */
package com.lanviro.ui.screens.sports

class SportItemKey(private val key: (Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(i: Int): Any? {
        return key(items[i])
    }
}
