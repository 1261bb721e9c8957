// Stand-in for androidx.tv (tv-material3) written for this project, not the real library: only the
// members the app calls, handing the work on to androidx.compose.foundation / material3.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A border drawn in [shape], or in the shape of the surface it is given to when [shape] is null. */
@Immutable
class Border(val border: BorderStroke, val shape: Shape? = null) {
    companion object {
        val None = Border(BorderStroke(0.dp, Color.Transparent))
    }
}

/** A coloured shadow of [elevation] around a surface. */
@Immutable
class Glow(val elevationColor: Color, val elevation: Dp) {
    companion object {
        val None = Glow(Color.Transparent, 0.dp)
    }
}

@Immutable class ClickableSurfaceShape(val shape: Shape)

@Immutable
class ClickableSurfaceColors(
    val containerColor: Color,
    val contentColor: Color,
    val focusedContainerColor: Color,
    val focusedContentColor: Color
)

@Immutable class ClickableSurfaceScale(val scale: Float, val focusedScale: Float)

@Immutable class ClickableSurfaceBorder(val border: Border, val focusedBorder: Border)

@Immutable class ClickableSurfaceGlow(val glow: Glow, val focusedGlow: Glow)

object ClickableSurfaceDefaults {
    fun shape(shape: Shape = RoundedCornerShape(8.dp)) = ClickableSurfaceShape(shape)

    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surface,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.inverseSurface,
        focusedContentColor: Color = contentColorFor(focusedContainerColor)
    ) = ClickableSurfaceColors(containerColor, contentColor, focusedContainerColor, focusedContentColor)

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f) = ClickableSurfaceScale(scale, focusedScale)

    fun border(border: Border = Border.None, focusedBorder: Border = border) = ClickableSurfaceBorder(border, focusedBorder)

    fun glow(glow: Glow = Glow.None, focusedGlow: Glow = glow) = ClickableSurfaceGlow(glow, focusedGlow)
}

/**
 * A surface that, given [onClick], is focusable and clickable (touch, Enter and the D-pad centre key)
 * and draws its focused colours, scale, border and glow while focused. Without [onClick] it is a
 * plain, non-focusable surface in its unfocused look.
 */
@Composable
fun Surface(
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(),
    glow: ClickableSurfaceGlow = ClickableSurfaceDefaults.glow(),
    content: @Composable BoxScope.() -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    // Only focus is read here. The androidx.tv scale, colour, border and glow types also carry
    // pressed, selected and disabled values, which these stub classes lack. So pressing draws
    // nothing different, and with enabled = false, which clickable leaves unfocusable, the surface
    // keeps its unfocused look.
    val currentScale = if (focused) scale.focusedScale else scale.scale
    val currentBorder = if (focused) border.focusedBorder else border.border
    val currentGlow = if (focused) glow.focusedGlow else glow.glow
    Box(
        modifier = modifier
            .graphicsLayer {
                scaleX = currentScale
                scaleY = currentScale
            }
            .shadow(
                elevation = currentGlow.elevation,
                shape = shape.shape,
                ambientColor = currentGlow.elevationColor,
                spotColor = currentGlow.elevationColor
            )
            .background(if (focused) colors.focusedContainerColor else colors.containerColor, shape.shape)
            .border(currentBorder.border, currentBorder.shape ?: shape.shape)
            .clip(shape.shape)
            .then(
                if (onClick != null) {
                    Modifier.clickable(interactionSource, indication = null, enabled = enabled, onClick = onClick)
                } else {
                    // In androidx.tv, the surface without onClick is a separate overload that
                    // takes its own SurfaceColors and a plain Shape and Border. Here one function
                    // serves both cases through the clickable types.
                    Modifier
                }
            ),
        propagateMinConstraints = true
    ) {
        CompositionLocalProvider(
            LocalContentColor provides if (focused) colors.focusedContentColor else colors.contentColor
        ) {
            content()
        }
    }
}
