package com.lanviro.ui.screens.onboarding

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.unit.dp
import com.lanviro.domain.model.OnboardingItem
import com.lanviro.ui.theme.NetflixRed
import com.lanviro.ui.theme.SurfaceCard

/** Shown while a poster loads and when it fails. */
internal val PlaceholderPainter = ColorPainter(SurfaceCard)

/** Tint laid over a selected poster. */
internal val SelectedOverlay = Color.Black.copy(alpha = 0.5f)

/** Circle behind the selected poster's checkmark. */
internal val CheckmarkBackground = NetflixRed

/**
 * One selectable poster of the taste rows. Focus, tracked through PosterItemFocusHandler, scales
 * the poster up and draws a white frame around it; the poster itself is OnboardingPosterItemContent.
 */
@Composable
internal fun OnboardingPosterItem(
    item: OnboardingItem,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    val isFocused = remember { mutableStateOf(false) }

    // 140dp wide is the 280px decode width of the poster request at TV density.
    Box(
        modifier = Modifier
            .width(140.dp)
            .graphicsLayer {
                scaleX = if (isFocused.value) 1.08f else 1f
                scaleY = scaleX
            }
            .border(
                width = 2.dp,
                color = if (isFocused.value) Color.White else Color.Transparent,
                shape = RoundedCornerShape(8.dp)
            )
            .onFocusChanged(PosterItemFocusHandler(isFocused))
            .clickable(onClick = onClick)
    ) {
        OnboardingPosterItemContent(item, isSelected)()
    }
}
