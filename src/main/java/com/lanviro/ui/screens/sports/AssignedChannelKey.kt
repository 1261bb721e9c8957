package com.lanviro.ui.screens.sports

import com.lanviro.domain.model.AssignedChannel

/**
 * Turns a list position into the item's key; p1 must be in range.
 */
class AssignedChannelKey(private val key: (AssignedChannel) -> Any, private val items: List<AssignedChannel>) : (Int) -> Any {
    override fun invoke(p1: Int) = key(items[p1])
}
