package com.lanviro.ui.screens.livetv

/**
 * Key selector by index for the items{} overload in CategorySelectorScreen.
 * Passes items[index] to the key selector.
 */
class CategoryItemKeyByIndex(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        // Throws IndexOutOfBoundsException when index is outside 0 until items.size.
        return key(items[index])
    }
}
