/*
 * Binds one category group to a callback, giving a no-argument action that click handlers can hold
 * and fire later.
 */
package com.lanviro.ui.screens.livetv

import com.lanviro.domain.model.LiveTvCategoryGroup

/**
 * Calls onToggleCountryGroup with the captured group.
 */
internal class ToggleCountryGroupAction(
    private val onToggleCountryGroup: (LiveTvCategoryGroup) -> Unit,
    private val group: LiveTvCategoryGroup
) : () -> Unit {
    /**
     * Each call passes the same captured group and keeps no state of its own between calls.
     */
    override fun invoke() {
        onToggleCountryGroup(group)
    }
}
