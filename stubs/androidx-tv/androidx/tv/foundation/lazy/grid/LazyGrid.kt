// Stand-in for androidx.tv (tv-foundation) written for this project, not the real library: only the
// members the app calls, handing the work on to androidx.compose.foundation.lazy.grid.
package androidx.tv.foundation.lazy.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.grid.items as lazyItems

typealias TvLazyGridState = LazyGridState
typealias TvLazyGridScope = LazyGridScope
typealias TvLazyGridItemScope = LazyGridItemScope
typealias TvLazyGridItemSpanScope = LazyGridItemSpanScope
typealias TvGridItemSpan = GridItemSpan

/** Column layout of a [TvLazyVerticalGrid]; each kind does what the foundation [GridCells] of that name does. */
sealed interface TvGridCells : GridCells {
    class Fixed(count: Int) : TvGridCells, GridCells by GridCells.Fixed(count)
}

@Composable
fun rememberTvLazyGridState(): TvLazyGridState = rememberLazyGridState()

/**
 * Focus scrolling here is the default of the foundation LazyVerticalGrid. The androidx.tv
 * TvLazyVerticalGrid instead scrolls the focused item to the place set by its pivotOffsets
 * parameter, which this stub does not take.
 */
@Composable
fun TvLazyVerticalGrid(
    columns: TvGridCells,
    state: TvLazyGridState = rememberTvLazyGridState(),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    content: TvLazyGridScope.() -> Unit
) = LazyVerticalGrid(
    columns = columns,
    state = state,
    verticalArrangement = verticalArrangement,
    horizontalArrangement = horizontalArrangement,
    content = content
)

fun <T> TvLazyGridScope.items(
    items: List<T>,
    key: ((item: T) -> Any)? = null,
    span: (TvLazyGridItemSpanScope.(item: T) -> TvGridItemSpan)? = null,
    contentType: (item: T) -> Any? = { null },
    itemContent: @Composable TvLazyGridItemScope.(item: T) -> Unit
) = lazyItems(items, key, span, contentType, itemContent)
