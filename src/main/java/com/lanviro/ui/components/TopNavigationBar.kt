/*
 * Draws a TV top bar with a two-part wordmark on the left and one button per NavigationTab entry
 * on the right, over a vertical gradient whose opacity follows isScrolled. The caller owns the
 * selection: the bar only compares each tab with selectedTab and reports clicks through
 * onTabSelected, so the highlight moves only when the caller passes a new selectedTab. Each button
 * keeps its own focus flag and combines it with isSelected to choose text color, weight and the
 * underline. A Down key press on any button is consumed and passed to onNavigateDown, so the
 * caller decides where focus goes below the bar.
 */
package com.lanviro.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * Floating Netflix-style top navigation bar.
 * - Transparent at top of content, becomes opaque when scrolled
 * - Logo on left, tabs on right
 * - Gradient fades from background to transparent
 */
@Composable
fun TopNavigationBar(
    selectedTab: NavigationTab,
    onTabSelected: (NavigationTab) -> Unit,
    isScrolled: Boolean = false,
    onNavigateDown: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Animates a whole color, from fully transparent backgroundDark to 0.95
    // alpha, over 300 ms. Only this top gradient stop animates; the middle stop below switches
    // between 0.8 and 0.6 at once.
    val animatedTopColor by animateColorAsState(
        targetValue = backgroundDark.copy(alpha = if (isScrolled) 0.95f else 0f),
        animationSpec = tween(300),
        label = "navBgAlpha"
    )

    // The gradient has three stops from top to bottom and ends fully transparent, so the bar fades
    // into the content under it. When scrolled, the alphas are 0.95, 0.8 and 0; when not scrolled,
    // they are 0, 0.6 and 0. The padding comes after the background in the chain, so the gradient
    // also covers the padded area.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    colors = listOf(
                        animatedTopColor,
                        backgroundDark.copy(alpha = if (isScrolled) 0.8f else 0.6f),
                        Color.Transparent
                    )
                )
            )
            .padding(horizontal = 48.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween pushes the wordmark to the left edge and the tab group to the right edge of
        // the padded width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left: Netflix-style logo
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Both words use titleLarge and differ only in color and weight; the parent row's
                // 6 dp spacing keeps them apart.
                Text(
                    text = "JOE",
                    color = netflixRed,
                    fontWeight = FontWeight.Black,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = "TV",
                    color = textPrimary,
                    fontWeight = FontWeight.Light,
                    style = MaterialTheme.typography.titleLarge
                )
            }

            // Right: Navigation tabs
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Buttons follow the enum's declaration order, so a new NavigationTab entry gets a
                // button with no change here; every button shares the same onNavigateDown.
                NavigationTab.entries.forEach { tab ->
                    val isSelected = selectedTab == tab
                    // The onClick lambda captures this iteration's tab, so each button reports its
                    // own tab.
                    NavTabButton(
                        tab = tab,
                        isSelected = isSelected,
                        onClick = { onTabSelected(tab) },
                        onNavigateDown = onNavigateDown
                    )
                }
            }
        }
    }
}

/**
 * Renders one focusable tab in one of three looks. Selected but not focused gives a 20% red
 * container, white bold text and an underline. Focused gives a solid red container at 105% scale,
 * white bold text and no underline. Neither gives a transparent container and medium-weight text
 * in the secondary color.
 */
@Composable
private fun NavTabButton(
    tab: NavigationTab,
    isSelected: Boolean,
    onClick: () -> Unit,
    onNavigateDown: () -> Unit = {}
) {
    // remember keeps this flag for each button across recompositions; only the onFocusChanged
    // callback below writes it.
    var isFocused by remember { mutableStateOf(false) }

    Surface(
        onClick = onClick,
        modifier = Modifier
            .onFocusChanged { isFocused = it.isFocused }
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown &&
                    event.key == Key.DirectionDown
                ) {
                    // The preview handler sees the key before the Surface does. Returning true
                    // consumes the key, so the default focus search downward does not run and
                    // onNavigateDown alone moves focus. Only KeyDown matches; the matching KeyUp
                    // returns false and passes through.
                    onNavigateDown()
                    true
                } else false
            },
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) netflixRed.copy(alpha = 0.2f)
            else Color.Transparent,
            focusedContainerColor = netflixRed
        ),
        scale = ClickableSurfaceDefaults.scale(
            focusedScale = 1.05f
        )
    ) {
        // The underline makes a selected column 3 dp taller; the tab row's Top alignment keeps
        // every label at the same height anyway.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = tab.label,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                color =
                    if (isSelected || isFocused) Color.White
                    else textSecondary,
                fontWeight =
                    if (isSelected || isFocused) FontWeight.Bold
                    else FontWeight.Medium,
                style = MaterialTheme.typography.labelLarge
            )

            // Active indicator underline
            if (isSelected && !isFocused) {
                // The underline shows only while the tab is selected and unfocused; when focused,
                // the solid red container marks the tab instead.
                Box(
                    modifier = Modifier
                        .width(32.dp)
                        .height(3.dp)
                        .background(
                            netflixRed,
                            RoundedCornerShape(1.5.dp)
                        )
                )
            }
        }
    }
}
