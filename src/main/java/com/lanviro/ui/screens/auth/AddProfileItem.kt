/*
 * Draws the add-profile card for a TV lazy list; clicking it opens the view model's create-profile
 * dialog.
 */
package com.lanviro.ui.screens.auth

import androidx.compose.runtime.Composable
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

internal class AddProfileItem(private val viewModel: ProfileSelectorViewModel) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        AddProfileCard(ShowCreateDialog(viewModel))
    }
}
