/*
 * Text-change callback that writes each typed value into the shared playlist name state.
 */
package com.lanviro.ui.screens.settings

import androidx.compose.runtime.MutableState

/**
 * Playlist name input on change callback.
 */
internal class AddPlaylistNameChange(
    private val nameDelegate: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        nameDelegate.value = value
    }
}
