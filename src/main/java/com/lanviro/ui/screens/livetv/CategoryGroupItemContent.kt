/*
 * Renders one country group of live TV categories inside a TV lazy list: a header with selection
 * counts and an expand toggle, then, when expanded, the group's categories as chips in rows of
 * three. Selection arrives as selectedIds and changes only through the two callbacks, while
 * expansion is read from the shared expandedCountries set, which the header's expand action
 * receives together with the current isExpanded.
 */
package com.lanviro.ui.screens.livetv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.LiveTvCategoryGroup

@Composable
internal fun TvLazyListItemScope.CategoryGroupItemContent(
    items: List<LiveTvCategoryGroup>,
    index: Int,
    selectedIds: Set<Int>,
    expandedCountries: MutableState<Set<String>>,
    onToggleCountryGroup: (LiveTvCategoryGroup) -> Unit,
    onToggleCategory: (Int) -> Unit,
) {
    // index must lie within items, or this lookup throws.
    val group = items[index]
    // Ids that do not parse as Int are dropped here, so they are neither counted as selected nor
    // shown as chips, though totalCount below still counts every category.
    val groupCategoryIds = group.categories.mapNotNull { it.id.toIntOrNull() }
    val selectedInGroup = groupCategoryIds.count { it in selectedIds }
    // An empty id list never counts as all selected; with 3 parsed ids, all 3 must be in
    // selectedIds.
    val allSelected = groupCategoryIds.isNotEmpty() && selectedInGroup == groupCategoryIds.size
    // Expansion is keyed by country name, so groups sharing a country expand and collapse
    // together.
    val isExpanded = group.country in expandedCountries.value

    Column {
        CountryGroupHeader(
            country = group.country,
            totalCount = group.categories.size,
            selectedCount = selectedInGroup,
            allSelected = allSelected,
            isExpanded = isExpanded,
            onToggleAll = ToggleCountryGroupAction(onToggleCountryGroup, group),
            onToggleExpand = CountryExpandToggleAction(isExpanded, group, expandedCountries),
        )

        if (isExpanded) {
            Spacer(modifier = Modifier.height(8.dp))
            // Seven categories become rows of 3, 3 and 1.
            group.categories.chunked(3).forEach { rowCategories ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    rowCategories.forEach { category ->
                        val catId = category.id.toIntOrNull()
                        if (catId != null) {
                            val isSelected = catId in selectedIds
                            Box(modifier = Modifier.weight(1f)) {
                                CategoryChip(
                                    category = category,
                                    isSelected = isSelected,
                                    onToggle = remember(onToggleCategory, catId) {
                                        ToggleCategoryAction(onToggleCategory, catId)
                                    },
                                )
                            }
                        }
                    }
                    // Pad short rows so chips keep the same width as in full rows
                    repeat(3 - rowCategories.size) {
                        // A row of 1 chip gets 2 spacers, filling three equal slots.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
