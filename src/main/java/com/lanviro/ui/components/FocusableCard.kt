/*
 * Wraps a TV Card so that its focus state drives two 200 ms animations: scale and shadow
 * elevation. The Card reports focus through onFocusChanged into isFocused. The recomposition that
 * follows retargets both animations. The scale is applied by the outer Box and the elevation by
 * the Card's shadow. The same flag is also passed to the caller's content lambda.
 */
package com.lanviro.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Glow
import com.lanviro.ui.theme.NetflixRed

/**
 * TV-optimized card with visible focus indication.
 * Focus is shown by scaling up and elevating the card, with a red border and glow.
 */
@Composable
fun FocusableCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    cornerRadius: Int = 12,
    content: @Composable (Boolean) -> Unit
) {
    // Only the Card's onFocusChanged writes this; it starts false, so the card first draws
    // unfocused.
    var isFocused by remember { mutableStateOf(false) }
    
    // With a 100 dp wide card, reaching 1.08 makes it draw about 108 dp wide. graphicsLayer scales
    // drawing, not layout, so neighbours don't move.
    val scale by animateFloatAsState(
        targetValue = if (isFocused) 1.08f else 1.0f,
        animationSpec = tween(200),
        label = "focusScale"
    )

    // Animate elevation for glow effect
    val elevation by animateDpAsState(
        targetValue = if (isFocused) 24.dp else 4.dp,
        animationSpec = tween(200),
        label = "focusElevation"
    )

    // The shadow and the Card share this shape so the shadow's outline follows the same corners;
    // the default 12 gives 12.dp radii.
    val shape = RoundedCornerShape(cornerRadius.dp)

    // Scaling here enlarges the Card with its border and glow as one unit.
    Box(
        modifier = modifier.graphicsLayer {
            scaleX = scale
            scaleY = scale
        },
        contentAlignment = Alignment.TopStart
    ) {
        // The Card's own scale stays at 1f in both states so it doesn't compound with the outer
        // 1.08 scale.
        Card(
            onClick = onClick,
            modifier = Modifier
                .shadow(
                    elevation = elevation,
                    shape = shape
                )
                .onFocusChanged { isFocused = it.isFocused },
            shape = CardDefaults.shape(shape),
            scale = CardDefaults.scale(
                scale = 1f,
                focusedScale = 1f
            ),
            border = CardDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(2.dp, NetflixRed)
                )
            ),
            glow = CardDefaults.glow(
                focusedGlow = Glow(
                    elevationColor = NetflixRed.copy(alpha = 0.4f),
                    elevation = 16.dp
                )
            )
        ) {
            // Gets the same flag that drives the animations, so the content can restyle itself in
            // step.
            content(isFocused)
        }
    }
}
