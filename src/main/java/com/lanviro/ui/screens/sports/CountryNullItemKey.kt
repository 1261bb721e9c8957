package com.lanviro.ui.screens.sports

object CountryNullItemKey : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Nothing? {
        // Every item gets null, so lazy-list items are keyed by their position.
        return null
    }
}
