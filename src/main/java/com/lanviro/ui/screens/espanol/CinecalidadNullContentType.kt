package com.lanviro.ui.screens.espanol

/** ContentType por defecto: devuelve null para cualquier item. */
internal object CinecalidadNullContentType : (Any?) -> Any? {
    /**
     * Returning null puts every item under one shared content type.
     */
    override fun invoke(item: Any?): Any? = null
}
