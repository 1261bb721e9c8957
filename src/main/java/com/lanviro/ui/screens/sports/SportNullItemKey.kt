package com.lanviro.ui.screens.sports

object SportNullItemKey : Function1<Any?, Any?> {
    /**
     * Every item gets null, so lazy-list items are keyed by their position.
     */
    override fun invoke(obj: Any?): Nothing? {
        return null
    }
}
