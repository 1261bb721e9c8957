package com.lanviro.ui.screens.sports

import com.lanviro.domain.model.AssignedChannel

/**
 * Turns a list position into the item's content type; p1 must be in range.
 */
class AssignedChannelContentType(private val contentType: (AssignedChannel) -> Any?, private val items: List<AssignedChannel>) : (Int) -> Any? {
    override fun invoke(p1: Int) = contentType(items[p1])
}
