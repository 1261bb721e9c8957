/*
 * Returns the key function's result for the item at a given index; an out-of-range index throws.
 */
package com.lanviro.ui.screens.espanol

import com.lanviro.domain.model.EspanolContent

internal class KeyAtIndex(
    private val key: (EspanolContent) -> Any,
    private val items: List<EspanolContent>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
