/*
 * A focus callback that copies each FocusState's isFocused into the given MutableState, so
 * anything reading that state recomposes when focus changes.
 */
package com.lanviro.ui.screens.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class PosterItemFocusHandler(
    private val isFocusedState: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocusedState.value = focusState.isFocused
    }
}
