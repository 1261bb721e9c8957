// Stand-in for androidx.tv (tv-material3) written for this project, not the real library: only the
// members the app calls, handing the work on to androidx.compose.material3.
package androidx.tv.material3

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Both aliases point at the Compose material3 classes themselves, so values pass between the two
 * libraries unchanged. androidx.tv.material3 declares its own ColorScheme, which has border
 * colours among others, and its own Typography.
 */
typealias ColorScheme = androidx.compose.material3.ColorScheme
typealias Typography = androidx.compose.material3.Typography

/** Themes its content; text and icons default to the scheme's onSurface colour. */
@Composable
fun MaterialTheme(
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    typography: Typography = MaterialTheme.typography,
    content: @Composable () -> Unit
) = androidx.compose.material3.MaterialTheme(colorScheme = colorScheme, typography = typography) {
    CompositionLocalProvider(LocalContentColor provides colorScheme.onSurface, content = content)
}

object MaterialTheme {
    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = androidx.compose.material3.MaterialTheme.colorScheme
    val typography: Typography
        @Composable @ReadOnlyComposable get() = androidx.compose.material3.MaterialTheme.typography
}

private val DefaultDark = androidx.compose.material3.darkColorScheme()

fun darkColorScheme(
    primary: Color = DefaultDark.primary,
    onPrimary: Color = DefaultDark.onPrimary,
    secondary: Color = DefaultDark.secondary,
    background: Color = DefaultDark.background,
    onBackground: Color = DefaultDark.onBackground,
    surface: Color = DefaultDark.surface,
    onSurface: Color = DefaultDark.onSurface,
    surfaceVariant: Color = DefaultDark.surfaceVariant,
    onSurfaceVariant: Color = DefaultDark.onSurfaceVariant,
    error: Color = DefaultDark.error,
): ColorScheme = androidx.compose.material3.darkColorScheme(
    primary = primary,
    onPrimary = onPrimary,
    secondary = secondary,
    background = background,
    onBackground = onBackground,
    surface = surface,
    onSurface = onSurface,
    surfaceVariant = surfaceVariant,
    onSurfaceVariant = onSurfaceVariant,
    error = error,
)
