package com.lanviro.ui.screens.sports

/**
 * Turns a cell index into its item's key. An index outside items throws.
 */
class GridItemKeyAt(
    private val key: (@ParameterName(name = "item") Any) -> Any,
    private val items: List<Any>
) : (@ParameterName(name = "index") Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
