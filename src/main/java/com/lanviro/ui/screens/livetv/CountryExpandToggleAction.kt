package com.lanviro.ui.screens.livetv

import androidx.compose.runtime.MutableState
import com.lanviro.domain.model.LiveTvCategoryGroup

/**
 * When invoked: removes group.country from the expandedCountries set if isExpanded is true, or adds
 * it if false.
 */
internal class CountryExpandToggleAction(
    private val isExpanded: Boolean,
    private val group: LiveTvCategoryGroup,
    private val expandedCountries: MutableState<Set<String>>
) : () -> Unit {
    override fun invoke() {
        // isExpanded is fixed when the action is built; assigning a new set lets readers of the
        // state see the change.
        expandedCountries.value = if (isExpanded) {
            expandedCountries.value - group.country
        } else {
            expandedCountries.value + group.country
        }
    }
}
