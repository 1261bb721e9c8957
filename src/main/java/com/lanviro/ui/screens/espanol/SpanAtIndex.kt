/*
 * Computes a cell's span by passing the span scope and the item at the given index to the span
 * function; the index must lie within items.
 */
package com.lanviro.ui.screens.espanol

import androidx.tv.foundation.lazy.grid.TvGridItemSpan
import androidx.tv.foundation.lazy.grid.TvLazyGridItemSpanScope
import com.lanviro.domain.model.EspanolContent

internal class SpanAtIndex(
    private val span: TvLazyGridItemSpanScope.(EspanolContent) -> TvGridItemSpan,
    private val items: List<EspanolContent>
) : (TvLazyGridItemSpanScope, Int) -> TvGridItemSpan {
    override fun invoke(itemSpanScope: TvLazyGridItemSpanScope, index: Int): TvGridItemSpan =
        span(itemSpanScope, items[index])
}
