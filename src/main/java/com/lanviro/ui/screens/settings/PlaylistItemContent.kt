/*
 * Renders one row of a TV lazy list by casting the item at the index to a playlist and wiring its
 * delete click.
 */
package com.lanviro.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.M3uPlaylist

/**
 * Content provider for playlist items.
 */
internal class PlaylistItemContent(
    private val items: List<Any?>,
    private val viewModel: PlaylistManagementViewModel,
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        // Every entry in items must be an M3uPlaylist, or this cast throws.
        val playlist = items[index] as M3uPlaylist
        PlaylistItem(
            playlist,
            DeletePlaylistRequest(viewModel, playlist),
        )
    }
}
