/*
 * Shows a 380dp-tall, full-width block in the card surface colour whose opacity follows a shimmer
 * animation, standing in for the hero billboard while it loads.
 */
package com.lanviro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import com.lanviro.ui.theme.SurfaceCard

/**
 * Loading stand-in for the home hero billboard: a full-width pulsing block of the billboard's
 * height.
 */
@Composable
fun ShimmerHeroBillboard() {
    // The alpha is read inside the graphicsLayer block, so each change in the animation only
    // updates the layer.
    val alpha by rememberShimmerAlpha("shimmerHero")

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(380.dp)
            .graphicsLayer { this.alpha = alpha }
            .background(SurfaceCard),
    )
}
