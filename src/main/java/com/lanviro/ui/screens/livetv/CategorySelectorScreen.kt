/*
 * Lets the user pick live TV categories grouped by country and save the choice. The selection
 * lives with the caller: categoryGroups, selectedCategoryIds and the saving flag come in as
 * parameters, and every toggle, save or back press goes out through callbacks. The only local
 * state is the set of expanded country names, which CategoryGroupItemContent receives for each
 * country row. CountryGroupHeader and CategoryChip draw a country header and a single category
 * purely from the flags and counts they are given.
 */
package com.lanviro.ui.screens.livetv

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.lanviro.domain.model.LiveTvCategory
import com.lanviro.domain.model.LiveTvCategoryGroup
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.surfaceCard
import com.lanviro.ui.theme.surfaceHover
import com.lanviro.ui.theme.textMuted
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * Full screen category selector: one header per country, its categories shown when expanded.
 * Back is offered only once preferences exist.
 */
@Composable
fun CategorySelectorScreen(
    categoryGroups: List<LiveTvCategoryGroup>,
    selectedCategoryIds: Set<Int>,
    hasPreferences: Boolean,
    isSaving: Boolean,
    onToggleCategory: (Int) -> Unit,
    onToggleCountry: (LiveTvCategoryGroup) -> Unit,
    onSave: () -> Unit,
    onBack: () -> Unit
) {
    // Countries start collapsed.
    val expandedCountries = remember { mutableStateOf(setOf<String>()) }

    // With hasPreferences false the handler is disabled, so this screen does not consume back and
    // the press goes to any outer handler or the system.
    BackHandler(enabled = hasPreferences, onBack = onBack)

    // Everything sits on the dark background with 48 dp side margins.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundDark)
            .padding(horizontal = 48.dp, vertical = 24.dp)
    ) {
        // Header row: the title column takes the leftover width, and Back and Save keep their
        // natural size at the end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) pushes the buttons to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Live TV Categories",
                    style = MaterialTheme.typography.headlineMedium,
                    color = textPrimary,
                    fontWeight = FontWeight.Bold
                )
                // Counts selected ids across all countries, so three categories chosen in two
                // countries show "3 selected".
                Text(
                    text = "${selectedCategoryIds.size} selected",
                    style = MaterialTheme.typography.bodyMedium,
                    color = textSecondary
                )
            }
            // Shown under the same condition that enables the BackHandler, so the button and the
            // back key agree.
            if (hasPreferences) {
                // Focus enlarges the button slightly and adds a red border.
                Surface(
                    onClick = onBack,
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = surfaceCard,
                        focusedContainerColor = surfaceHover
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
                    border = ClickableSurfaceDefaults.border(
                        focusedBorder = Border(border = BorderStroke(2.dp, netflixRed))
                    )
                ) {
                    Text(
                        text = "Back",
                        modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                        style = MaterialTheme.typography.labelLarge,
                        color = textPrimary
                    )
                }
            }
            // Disabled while saving, so a second press cannot start another save.
            Surface(
                onClick = onSave,
                enabled = !isSaving,
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = netflixRed.copy(alpha = 0.8f),
                    focusedContainerColor = netflixRed
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(border = BorderStroke(2.dp, textPrimary))
                )
            ) {
                // The label follows isSaving, and so does the enabled state above.
                Text(
                    text = if (isSaving) "Saving..." else "Save",
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                    style = MaterialTheme.typography.labelLarge,
                    color = textPrimary,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // Gap between the header and the list.
        Spacer(modifier = Modifier.height(16.dp))

        // Fills the remaining height and scrolls the country rows.
        TvLazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One item per country, keyed by the country name.
            items(
                count = categoryGroups.size,
                key = CategoryItemKeyByIndex({ CategoryCountryKeySelector(it as LiveTvCategoryGroup) }, categoryGroups),
                contentType = CategoryContentTypeByIndex(CategoryNullContentType, categoryGroups)
            ) { index ->
                CategoryGroupItemContent(
                    items = categoryGroups,
                    index = index,
                    selectedIds = selectedCategoryIds,
                    expandedCountries = expandedCountries,
                    onToggleCountryGroup = onToggleCountry,
                    onToggleCategory = onToggleCategory
                )
            }
        }
    }
}

/**
 * Country header: the left part expands or collapses the country, the right part selects or
 * clears all of its categories.
 */
@Composable
fun CountryGroupHeader(
    country: String,
    totalCount: Int,
    selectedCount: Int,
    allSelected: Boolean,
    isExpanded: Boolean,
    onToggleAll: () -> Unit,
    onToggleExpand: () -> Unit
) {
    // Two focusable surfaces side by side: the expand area takes the remaining width, and the
    // toggle-all button keeps its natural width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Uses a smaller focus scale than the other surfaces in this file, which matters because
        // this surface is the widest.
        Surface(
            onClick = onToggleExpand,
            modifier = Modifier.weight(1f),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = surfaceCard,
                focusedContainerColor = surfaceHover
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.01f),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(border = BorderStroke(2.dp, netflixRed))
            )
        ) {
            // Name on the left, count on the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrow shows isExpanded only; the caller flips that flag through
                // onToggleExpand.
                Text(
                    text = (if (isExpanded) "▼  " else "▶  ") + country,
                    style = MaterialTheme.typography.titleMedium,
                    color = textPrimary,
                    fontWeight = FontWeight.Bold
                )
                // For example, "2 / 10". The text is muted when no category of this country is
                // chosen.
                Text(
                    text = "$selectedCount / $totalCount",
                    style = MaterialTheme.typography.bodyMedium,
                    color = if (selectedCount > 0) textPrimary else textMuted
                )
            }
        }
        // allSelected comes from the caller rather than from the counts, so the colour and label
        // follow whatever value is passed.
        Surface(
            onClick = onToggleAll,
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = if (allSelected) netflixRed.copy(alpha = 0.8f) else surfaceCard,
                focusedContainerColor = if (allSelected) netflixRed else surfaceHover
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(border = BorderStroke(2.dp, textPrimary))
            )
        ) {
            // The label names the action a press performs on this country's categories.
            Text(
                text = if (allSelected) "Deselect all" else "Select all",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                style = MaterialTheme.typography.labelLarge,
                color = textPrimary
            )
        }
    }
}

/**
 * One category; selected chips are red and marked with a tick.
 */
@Composable
fun CategoryChip(
    category: LiveTvCategory,
    isSelected: Boolean,
    onToggle: () -> Unit
) {
    // Fills its parent's width.
    Surface(
        onClick = onToggle,
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) netflixRed.copy(alpha = 0.8f) else surfaceCard,
            focusedContainerColor = if (isSelected) netflixRed else surfaceHover
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.03f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(border = BorderStroke(2.dp, textPrimary))
        )
    ) {
        // A single line with an ellipsis. A selected chip gets a tick prefix, primary colour and a
        // semibold weight.
        Text(
            text = if (isSelected) "✓ ${category.name}" else category.name,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            style = MaterialTheme.typography.bodyMedium,
            color = if (isSelected) textPrimary else textSecondary,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
