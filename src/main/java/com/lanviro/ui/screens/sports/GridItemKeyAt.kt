/*
 * Resolves a grid index to its item's key via the wrapped key function.
 */
package com.lanviro.ui.screens.sports

class GridItemKeyAt(
    private val key: (item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
