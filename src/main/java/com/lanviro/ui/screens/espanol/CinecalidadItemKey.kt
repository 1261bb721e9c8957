package com.lanviro.ui.screens.espanol

/** Key por índice; delega al key de cada item. */
internal class CinecalidadItemKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * Index must lie within items; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
