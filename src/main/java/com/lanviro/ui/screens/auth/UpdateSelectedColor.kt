/*
 * Color pick handler that stores the chosen color string in the selected-color state through
 * setSelectedColor.
 */
package com.lanviro.ui.screens.auth

import androidx.compose.runtime.MutableState

internal class UpdateSelectedColor(private val selectedColor: MutableState<String>) : (String) -> Unit {
    override fun invoke(color: String) {
        setSelectedColor(selectedColor, color)
    }
}
