/*
 * Renders the recommendation row at a given index as a RecommendationRowSection, passing both
 * click callbacks and a 6 dp top padding.
 */
package com.lanviro.ui.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.RecommendationRow
import com.lanviro.ui.components.UiState

internal class RecommendationRowItem(
    private val recState: UiState<List<RecommendationRow>>,
    private val onMovieClick: (Int) -> Unit,
    private val onTvShowClick: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        // The index must lie within the data list. The state is read through a cast, so it must be
        // a UiState.Success.
        val rec = (recState as UiState.Success<List<RecommendationRow>>).data[index]
        RecommendationRowSection(
            row = rec,
            onMovieClick = onMovieClick,
            onTvShowClick = onTvShowClick,
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}
