package com.lanviro.ui.screens.espanol

/** ContentType por índice; delega al contentType de cada item. */
internal class CinecalidadItemContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : (Int) -> Any? {
    /**
     * Reads items by index, so items must match the list's count.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
