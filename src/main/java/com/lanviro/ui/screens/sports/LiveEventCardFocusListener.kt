/*
 * Focus callback that writes whether the card currently has focus into the shared state through
 * setLiveEventCardFocused.
 */
package com.lanviro.ui.screens.sports

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class LiveEventCardFocusListener(private val isFocusedState: MutableState<Boolean>) :
    (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        setLiveEventCardFocused(isFocusedState, focusState.isFocused)
    }
}
