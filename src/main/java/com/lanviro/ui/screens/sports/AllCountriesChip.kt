package com.lanviro.ui.screens.sports

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

private class AllCountriesChip(
    private val selectedCountry: State<String?>,
    private val viewModel: LiveSportsViewModel
) : Function3<TvLazyListItemScope, Composer?, Int, Unit> {
    override fun invoke(tvLazyListItemScope: TvLazyListItemScope, composer: Composer?, changed: Int) {
        // Selected only while the country selection is null. The scope and the incoming changed
        // flags are not forwarded.
        FilterChip(
            "All Countries",
            selectedCountryOf(selectedCountry) == null,
            AllCountriesSelect(viewModel),
            composer,
            6
        )
    }
}
