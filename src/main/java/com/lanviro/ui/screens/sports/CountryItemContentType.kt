package com.lanviro.ui.screens.sports

class CountryItemContentType(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        // Same index lookup as CountryItemKey, but it applies the content type function.
        return contentType.invoke(items.get(i))
    }
}
