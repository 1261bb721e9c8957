/*
 * Click handler bound to one playlist that asks the view model to open the delete confirmation for
 * it.
 */
package com.lanviro.ui.screens.settings

import com.lanviro.domain.model.M3uPlaylist

/**
 * Delete playlist request action handler.
 */
internal class DeletePlaylistRequest(
    private val viewModel: PlaylistManagementViewModel,
    private val playlist: M3uPlaylist,
) : () -> Unit {
    override fun invoke() {
        viewModel.showDeletePlaylistDialog(playlist)
    }
}
