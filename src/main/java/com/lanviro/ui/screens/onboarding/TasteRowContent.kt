/*
 * Renders one horizontal TV row of onboarding posters for the given rowIndex. Each poster's
 * selected flag comes from checking its id against selectedItems, and a click asks the view model
 * to toggle that id. Selection state therefore lives outside this class, and a change to it
 * recomposes the row.
 */
package com.lanviro.ui.screens.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.items

import com.lanviro.domain.model.OnboardingItem

internal class TasteRowContent(
    private val rows: List<List<OnboardingItem>>,
    private val selectedItems: State<Set<Int>>,
    private val viewModel: TasteOnboardingViewModel,
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope, rowIndex: Int) {
        TvLazyRow(
            contentPadding = PaddingValues(horizontal = 48.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Keys each poster by item.id, so ids must be unique within a row because Compose
            // rejects duplicate keys. A rowIndex outside rows throws IndexOutOfBoundsException,
            // and a null contentType puts every poster in one reuse group.
            items(
                items = rows[rowIndex],
                key = { it.id },
                contentType = { null },
            ) { item ->
                OnboardingPosterItem(
                    item = item,
                    isSelected = selectedItems.value.contains(item.id),
                    onClick = { viewModel.toggleSelection(item.id) },
                )
            }
        }
    }
}
