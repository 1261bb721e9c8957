package com.lanviro.ui.screens.sports

class SportItemKey(private val key: Function1<Any?, Any?>, private val items: List<Any?>) :
    Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        // Turns an index into that item's key. An out-of-range index throws from List.get.
        return key.invoke(items.get(i))
    }
}
