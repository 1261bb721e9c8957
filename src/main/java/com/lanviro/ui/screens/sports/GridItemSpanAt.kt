/*
 * Resolves a grid index to its item's span by calling the span function with the given span scope
 * as receiver.
 */
package com.lanviro.ui.screens.sports

import androidx.tv.foundation.lazy.grid.TvGridItemSpan
import androidx.tv.foundation.lazy.grid.TvLazyGridItemSpanScope

class GridItemSpanAt(
    private val span: TvLazyGridItemSpanScope.(item: Any) -> TvGridItemSpan,
    private val items: List<Any>
) {
    operator fun invoke(scope: TvLazyGridItemSpanScope, index: Int): TvGridItemSpan {
        val item = items[index]
        return span(scope, item)
    }
}
