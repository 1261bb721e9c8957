/*
 * Callback that shows the delete confirmation by setting the shared show-confirm state to true;
 * DismissDeleteConfirm clears it.
 */
package com.lanviro.ui.screens.auth

import androidx.compose.runtime.MutableState

internal class ShowDeleteConfirm(private val showDeleteConfirm: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        setShowDeleteConfirm(showDeleteConfirm, true)
    }
}
