package com.lanviro.ui.screens.livetv

import androidx.tv.foundation.lazy.grid.TvLazyGridScope

/**
 * Developer note:
 * Fills the channel grid with 12 items, each drawn by the shared
 * ComposableSingletons lambda-2.
 */
internal object ChannelGridContent : (TvLazyGridScope) -> Unit {
    override fun invoke(scope: TvLazyGridScope) {
        // The count is fixed at 12, independent of any channel data.
        scope.items(12, itemContent = `ComposableSingletons$LiveTvScreenKt`.`lambda-2`)
    }
}
