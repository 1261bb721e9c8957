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
    operator fun invoke(p1: TvLazyListItemScope, p2: Int) {
        // Throws ClassCastException for any non-String element, including null.
        val str = this.items[p2] as String
        // The country string is both the label and the selection value, compared by equality.
        FilterChip(
            str,
            selectedCountryOf(selectedCountry) == str,
            CountrySelect(viewModel, str)
        )
    }
}
