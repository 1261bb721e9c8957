package com.lanviro.ui.screens.sports

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

private class AllSportsChip(
    private val selectedSport: State<String?>,
    private val viewModel: LiveSportsViewModel
) : Function3<TvLazyListItemScope, Composer?, Int, Unit> {
    override fun invoke(tvLazyListItemScope: TvLazyListItemScope, composer: Composer?, changed: Int) {
        // Selected only while the sport selection is null. The scope and the incoming changed
        // flags are not forwarded.
        FilterChip(
            "All Sports",
            selectedSportOf(selectedSport) == null,
            AllSportsSelect(viewModel),
            composer,
            6
        )
    }
}
