package com.lanviro.ui.screens.sports

import com.lanviro.domain.model.AssignedChannel

/**
 * Turns a list position into the item's key; index must be in range.
 */
class AssignedChannelKey(private val key: (AssignedChannel) -> Any, private val items: List<AssignedChannel>) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
