package com.lanviro.ui.screens.sports

object CountryNullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? {
        // Every item gets null, so no content type tells items apart.
        return null
    }
}
