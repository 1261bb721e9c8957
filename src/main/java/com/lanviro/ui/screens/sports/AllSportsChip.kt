package com.lanviro.ui.screens.sports

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

internal class AllSportsChip(
    private val selectedSport: State<String?>,
    private val viewModel: LiveSportsViewModel
) {
    @Composable
    operator fun invoke(tvLazyListItemScope: TvLazyListItemScope) {
        // Selected only while the sport selection is null. The scope is not forwarded.
        FilterChip(
            "All Sports",
            selectedSportOf(selectedSport) == null,
            AllSportsSelect(viewModel)
        )
    }
}
