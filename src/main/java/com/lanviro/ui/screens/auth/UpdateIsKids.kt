/*
 * Checkbox change handler that stores the new checked value in the kids-flag state.
 */
package com.lanviro.ui.screens.auth

import androidx.compose.runtime.MutableState

internal class UpdateIsKids(private val isKids: MutableState<Boolean>) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        setIsKids(isKids, checked)
    }
}
