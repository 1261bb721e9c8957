/*
 * Draws the loading state of a content row: a solid title over six grey poster boxes that pulse
 * together. One alpha from rememberShimmerAlpha is applied to the whole Row through graphicsLayer,
 * so every box fades at the same moment while the title stays opaque. The boxes use ContentCard's
 * poster size, 140 dp wide at 2:3 with 8 dp corners, so the placeholders take the space the cards
 * will take.
 */
package com.lanviro.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.ui.theme.SurfaceCard
import com.lanviro.ui.theme.TextPrimary

/**
 * Loading stand-in for a content row: the row title over a line of pulsing poster-sized
 * placeholders.
 */
@Composable
fun ShimmerContentRow(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The label names the transition in Compose tooling only; it has no effect on the animation.
    val alpha by rememberShimmerAlpha("shimmerRow")

    // The caller's modifier applies to the whole column, title included.
    Column(modifier = modifier) {
        // Same side padding and style as ErrorRow's title.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 36.dp, vertical = 4.dp),
            color = TextPrimary,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold,
        )
        // alpha is read inside the graphicsLayer lambda, so each frame of the pulse updates only
        // the layer and does not recompose the row.
        Row(
            modifier = Modifier
                .padding(horizontal = 36.dp)
                .graphicsLayer { this.alpha = alpha },
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The count is fixed at six, whatever the screen width; boxes past the edge are laid
            // out but not seen.
            repeat(6) {
                // Each box matches ContentCard's poster: 140 dp wide, 2:3, in SurfaceCard with 8
                // dp corners.
                Box(
                    modifier = Modifier
                        .width(140.dp)
                        .aspectRatio(2f / 3f)
                        .background(SurfaceCard, RoundedCornerShape(8.dp)),
                )
            }
        }
    }
}

/** The pulse of every shimmer placeholder: alpha from 0.4 to 1 and back, 800 ms each way. */
@Composable
internal fun rememberShimmerAlpha(label: String): State<Float> =
    rememberInfiniteTransition(label = label).animateFloat(
        initialValue = 0.4f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = "shimmerAlpha",
    )
