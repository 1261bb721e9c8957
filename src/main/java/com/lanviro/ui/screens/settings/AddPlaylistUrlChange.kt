package com.lanviro.ui.screens.settings

import androidx.compose.runtime.MutableState

/**
 * M3U URL input on change callback.
 */
internal class AddPlaylistUrlChange(
    private val urlDelegate: MutableState<String>,
) : (String) -> Unit {
    /**
     * Stores the raw text as typed; blank URLs are rejected only at confirm.
     */
    override fun invoke(value: String) {
        urlDelegate.value = value
    }
}
