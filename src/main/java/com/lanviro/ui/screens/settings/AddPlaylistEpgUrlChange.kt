/*
 * Text-change callback that writes each typed value into the shared EPG URL state.
 */
package com.lanviro.ui.screens.settings

import androidx.compose.runtime.MutableState

/**
 * EPG URL input on change callback.
 */
internal class AddPlaylistEpgUrlChange(
    private val epgUrlDelegate: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        epgUrlDelegate.value = value
    }
}
