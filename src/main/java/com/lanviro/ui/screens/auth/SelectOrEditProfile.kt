/*
 * Click handler for a profile card whose action depends on manage mode.
 */
package com.lanviro.ui.screens.auth

import androidx.compose.runtime.State
import com.lanviro.domain.model.Profile

internal class SelectOrEditProfile(
    private val viewModel: ProfileSelectorViewModel,
    private val profile: Profile,
    private val isManageMode: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The mode is read at click time, so a toggle applies to cards already drawn; manage mode
        // edits, otherwise the profile is selected by id.
        if (readIsManageMode(isManageMode))
            viewModel.showEditDialog(profile)
        else
            viewModel.selectProfile(profile.id)
    }
}
