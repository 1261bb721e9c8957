package com.lanviro.ui.screens.sports

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

class SportItemChip(
    private val items: List<Any?>,
    private val selectedSport: State<String?>,
    private val viewModel: LiveSportsViewModel
) {
    @Composable
    operator fun invoke(p1: TvLazyListItemScope, p2: Int) {
        // Throws ClassCastException for any non-String element, including null.
        val str = this.items[p2] as String
        // The string is both the label and the selection value, so selection is matched by
        // equality.
        FilterChip(
            str,
            selectedSportOf(selectedSport) == str,
            SportSelect(viewModel, str)
        )
    }
}
