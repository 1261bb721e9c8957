/*
 * Confirm handler for the add-playlist dialog that reads the three text states when clicked and
 * forwards them to onConfirm.
 */
package com.lanviro.ui.screens.settings

import androidx.compose.runtime.MutableState

/**
 * Add playlist dialog confirm action handler.
 */
internal class AddPlaylistConfirmAction(
    private val onConfirm: (String, String, String?) -> Unit,
    private val nameDelegate: MutableState<String>,
    private val urlDelegate: MutableState<String>,
    private val epgUrlDelegate: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // A blank name or URL makes the click do nothing; the EPG URL is passed as a string even
        // when it is empty.
        if (nameDelegate.value.isNotBlank() && urlDelegate.value.isNotBlank()) {
            onConfirm(
                nameDelegate.value,
                urlDelegate.value,
                epgUrlDelegate.value,
            )
        }
    }
}
