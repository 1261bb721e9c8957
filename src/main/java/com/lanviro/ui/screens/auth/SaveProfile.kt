/*
 * Save action for the profile dialog that reads name, color and kids flag from their states.
 */
package com.lanviro.ui.screens.auth

import androidx.compose.runtime.MutableState

internal class SaveProfile(
    private val onSave: (String, String, Boolean) -> Unit,
    private val name: MutableState<String>,
    private val selectedColor: MutableState<String>,
    private val isKids: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Blank names are ignored; otherwise the name is trimmed, so "  Ann " is saved as "Ann".
        if (readName(name).isNotBlank()) {
            onSave(
                readName(name).trim(),
                readSelectedColor(selectedColor),
                readIsKids(isKids),
            )
        }
    }
}
