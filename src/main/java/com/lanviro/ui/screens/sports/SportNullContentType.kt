package com.lanviro.ui.screens.sports

object SportNullContentType : (Any?) -> Any? {
    /**
     * Every item gets null, so no content type tells items apart.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
