/*
 * Copies each focus change into a boolean state, so that composables reading that state recompose
 * when focus moves.
 */
package com.lanviro.ui.screens.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FilterPillFocusChanged(
    private val isFocused: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocused.value = focusState.isFocused
    }
}
