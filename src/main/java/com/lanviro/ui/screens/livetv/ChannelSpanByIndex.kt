package com.lanviro.ui.screens.livetv

import androidx.tv.foundation.lazy.grid.TvGridItemSpan
import androidx.tv.foundation.lazy.grid.TvLazyGridItemSpanScope

/**
 * Span selector by index for the items{} overload in the channel grid.
 * Passes the scope and items[index] to the span selector.
 */
class ChannelSpanByIndex(
    private val span: (TvLazyGridItemSpanScope, Any?) -> TvGridItemSpan,
    private val items: List<Any>
) : (TvLazyGridItemSpanScope, Int) -> TvGridItemSpan {
    override operator fun invoke(
        scope: TvLazyGridItemSpanScope,
        index: Int
    ): TvGridItemSpan {
        // The scope is passed through unchanged; the selector receives the item itself, not its
        // index.
        return span(scope, items[index])
    }
}
