/*
 * Renders the sport at a list index as a filter chip that shows as selected when it equals the
 * current selection and selects that sport on click.
 */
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
    operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        // Throws ClassCastException if the item at this index is not a String.
        val sport = items[index] as String
        FilterChip(
            sport,
            selectedSportOf(selectedSport) == sport,
            SportSelect(viewModel, sport)
        )
    }
}
