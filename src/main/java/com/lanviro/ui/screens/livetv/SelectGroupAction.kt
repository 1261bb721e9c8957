package com.lanviro.ui.screens.livetv

import com.lanviro.domain.model.ChannelGroup

/**
 * Click action passed to GroupItem. Calls viewModel.selectGroup(group.name).
 */
internal class SelectGroupAction(
    private val viewModel: LiveTvViewModel,
    private val group: ChannelGroup
) : () -> Unit {
    override fun invoke() {
        // Only the name is passed, so groups that share a name cannot be told apart.
        viewModel.selectGroup(group.name)
    }
}
