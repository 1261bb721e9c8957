/*
 * Callback that asks the view model to open the create-profile dialog.
 */
package com.lanviro.ui.screens.auth

internal class ShowCreateDialog(private val viewModel: ProfileSelectorViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showCreateDialog()
    }
}
