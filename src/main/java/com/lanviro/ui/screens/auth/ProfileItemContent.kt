/*
 * Draws one profile card for a list index, passing the current manage-mode flag and a click
 * handler that edits or selects.
 */
package com.lanviro.ui.screens.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.Profile

internal class ProfileItemContent(
    private val items: List<Any?>,
    private val isManageMode: State<Boolean>,
    private val viewModel: ProfileSelectorViewModel,
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        // The cast expects a Profile at this index; any other item type throws ClassCastException.
        val profile = items[index] as Profile

        ProfileCard(
            profile = profile,
            isManageMode = readIsManageMode(isManageMode),
            onClick = SelectOrEditProfile(viewModel, profile, isManageMode),
        )
    }
}
