/*
 * Renders the country at a list index as a filter chip that shows as selected when it equals the
 * current selection and selects that country on click.
 */
package com.lanviro.ui.screens.sports

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

class CountryItemChip(
    private val items: List<Any?>,
    private val selectedCountry: State<String?>,
    private val viewModel: LiveSportsViewModel
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        // Throws ClassCastException if the item at this index is not a String.
        val country = items[index] as String
        FilterChip(
            country,
            selectedCountryOf(selectedCountry) == country,
            CountrySelect(viewModel, country)
        )
    }
}
