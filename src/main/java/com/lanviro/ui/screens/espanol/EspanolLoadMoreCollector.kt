/*
 * Asks the view model for the next page when the grid reports being near the bottom, but only
 * while more pages exist and neither a load nor a load-more is running.
 */
package com.lanviro.ui.screens.espanol

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

internal class EspanolLoadMoreCollector(
    private val viewModel: EspanolViewModel,
    private val hasMoreState: State<Boolean>,
    private val isLoadingState: State<Boolean>,
    private val isLoadingMoreState: State<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(nearBottom: Boolean) {
        if (nearBottom && hasMoreState.value && !isLoadingState.value && !isLoadingMoreState.value) {
            viewModel.loadNextPage()
        }
    }
}
