package com.lanviro.ui.screens.auth

import androidx.compose.runtime.MutableState

private class UpdateIsKids(private val isKids: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // Forwards the toggle value into the kids-profile state unchanged.
        setIsKids(isKids, it)
    }
}
