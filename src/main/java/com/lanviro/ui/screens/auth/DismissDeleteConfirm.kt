/*
 * Callback that hides the delete confirmation by setting the shared show-confirm state to false.
 */
package com.lanviro.ui.screens.auth

import androidx.compose.runtime.MutableState

internal class DismissDeleteConfirm(private val showDeleteConfirm: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        setShowDeleteConfirm(showDeleteConfirm, false)
    }
}
