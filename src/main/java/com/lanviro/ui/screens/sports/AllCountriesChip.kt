package com.lanviro.ui.screens.sports

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

internal class AllCountriesChip(
    private val selectedCountry: State<String?>,
    private val viewModel: LiveSportsViewModel
) {
    @Composable
    operator fun invoke(tvLazyListItemScope: TvLazyListItemScope) {
        // Selected only while the country selection is null. The scope is not forwarded.
        FilterChip(
            "All Countries",
            selectedCountryOf(selectedCountry) == null,
            AllCountriesSelect(viewModel)
        )
    }
}
