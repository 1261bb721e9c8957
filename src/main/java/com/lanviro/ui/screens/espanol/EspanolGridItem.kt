/*
 * Draws the grid cell at an index as a ContentCard whose selection asks the view model to play
 * that item's id, handing onPlayStream through unchanged; the index must lie within items.
 */
package com.lanviro.ui.screens.espanol

import androidx.compose.runtime.Composable
import androidx.tv.foundation.lazy.grid.TvLazyGridItemScope
import com.lanviro.domain.model.EspanolContent

internal class EspanolGridItem(
    private val items: List<EspanolContent>,
    private val viewModel: EspanolViewModel,
    private val onPlayStream: (String, String) -> Unit
) {
    @Composable
    operator fun invoke(scope: TvLazyGridItemScope, index: Int) {
        val item = items[index]
        ContentCard(
            item,
            {
                viewModel.playContent(item.id, onPlayStream)
            },
        )
    }
}
