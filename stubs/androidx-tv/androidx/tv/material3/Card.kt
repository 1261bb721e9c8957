// Stand-in for androidx.tv (tv-material3) written for this project, not the real library: only the
// members the app calls, handing the work on to the stand-in Surface.
package androidx.tv.material3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object CardDefaults {
    fun shape(shape: Shape = RoundedCornerShape(8.dp)) = ClickableSurfaceShape(shape)

    @Composable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
        contentColor: Color = contentColorFor(containerColor),
        focusedContainerColor: Color = containerColor,
        focusedContentColor: Color = contentColor
    ) = ClickableSurfaceColors(containerColor, contentColor, focusedContainerColor, focusedContentColor)

    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f) = ClickableSurfaceScale(scale, focusedScale)

    /**
     * Without a focused border given, a focused card gets none here, unlike the library's
     * CardDefaults.border, whose focused border defaults to a 3 dp stroke in the theme's border
     * colour.
     */
    fun border(border: Border = Border.None, focusedBorder: Border = border) = ClickableSurfaceBorder(border, focusedBorder)

    fun glow(glow: Glow = Glow.None, focusedGlow: Glow = glow) = ClickableSurfaceGlow(glow, focusedGlow)
}

/** A focusable, clickable [Surface] laying its content out in a column. */
@Composable
fun Card(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: ClickableSurfaceShape = CardDefaults.shape(),
    colors: ClickableSurfaceColors = CardDefaults.colors(),
    scale: ClickableSurfaceScale = CardDefaults.scale(),
    border: ClickableSurfaceBorder = CardDefaults.border(),
    glow: ClickableSurfaceGlow = CardDefaults.glow(),
    content: @Composable ColumnScope.() -> Unit
) = Surface(
    onClick = onClick,
    modifier = modifier,
    shape = shape,
    colors = colors,
    scale = scale,
    border = border,
    glow = glow
) {
    Column(content = content)
}
