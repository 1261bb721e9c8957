package com.lanviro.ui.screens.sports

import com.lanviro.domain.model.AssignedChannel

/**
 * Turns a list position into the item's content type; index must be in range.
 */
class AssignedChannelContentType(private val contentType: (AssignedChannel) -> Any?, private val items: List<AssignedChannel>) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
