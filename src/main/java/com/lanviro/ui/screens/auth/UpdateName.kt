/*
 * Text change handler that passes each new name text to setName for the name state.
 */
package com.lanviro.ui.screens.auth

import androidx.compose.runtime.MutableState

internal class UpdateName(
    private val name: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        setName(name, text)
    }
}
