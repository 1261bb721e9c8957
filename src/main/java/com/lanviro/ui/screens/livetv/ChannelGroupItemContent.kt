package com.lanviro.ui.screens.livetv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.ChannelGroup

/**
 * Item content for the group list's items{} DSL. Draws a GroupItem for items[index],
 * marked selected when its name equals the selected group.
 */
class ChannelGroupItemContent(
    private val items: List<Any>,
    private val selectedGroupState: State<String?>,
    private val viewModel: LiveTvViewModel
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        // Throws ClassCastException if the element is not a ChannelGroup.
        val group = items[index] as ChannelGroup
        // Selected when the name equals the selected group.
        GroupItem(
            group,
            selectedGroupState.value == group.name,
            SelectGroupAction(viewModel, group)
        )
    }
}
