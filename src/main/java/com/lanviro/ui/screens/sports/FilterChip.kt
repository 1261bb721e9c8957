/*
 * Draws a pill-shaped, focusable filter button whose colours and font weight depend on selected.
 * Two helpers read the selected sport or country as the current value of a State<String?>.
 */
package com.lanviro.ui.screens.sports

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.surfaceCard
import com.lanviro.ui.theme.surfaceHover
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * Sport / country filter pill; the selected one is red.
 */
@Composable
fun FilterChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // A selected chip stays netflixRed even when focused, so focus shows on it only through the
    // 1.05 scale and the textPrimary border. An unselected chip changes from surfaceCard to
    // surfaceHover on focus.
    Surface(
        onClick = onClick,
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(20.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) netflixRed else surfaceCard,
            focusedContainerColor = if (selected) netflixRed else surfaceHover
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(border = BorderStroke(2.dp, textPrimary))
        )
    ) {
        // Selected chips use bold text in textPrimary; unselected chips use medium-weight text in
        // textSecondary.
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = if (selected) textPrimary else textSecondary,
            style = MaterialTheme.typography.labelLarge,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium
        )
    }
}

/** The selected country; null means "All Countries". Read when the chip composes. */
fun selectedCountryOf(state: State<String?>): String? = state.value

/** The selected sport; null means "All Sports". Read when the chip composes. */
fun selectedSportOf(state: State<String?>): String? = state.value
