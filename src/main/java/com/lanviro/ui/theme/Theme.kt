package com.lanviro.ui.theme

import androidx.compose.runtime.Composable
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.darkColorScheme

/**
 * Dark Netflix-style colour scheme: light text on the dark palette, Netflix red as the primary colour.
 */
private val LanviRoColorScheme = darkColorScheme(
    primary = NetflixRed,
    onPrimary = TextPrimary,
    secondary = AccentBlue,
    background = BackgroundDark,
    onBackground = TextPrimary,
    surface = SurfaceDark,
    onSurface = TextPrimary,
    surfaceVariant = SurfaceCard,
    onSurfaceVariant = TextSecondary,
    error = ErrorRed
)

@Composable
fun LanviRoTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = LanviRoColorScheme, content = content)
}

// ============================================
// Lower-case aliases read by the screens (kept out of Color.kt:
// the same JVM getter names as the capitalised vals would clash there)
// ============================================

val netflixRed = NetflixRed
val netflixRedLight = NetflixRedLight
val backgroundDark = BackgroundDark
val backgroundElevated = BackgroundElevated
val surfaceCard = SurfaceCard
val surfaceHover = SurfaceHover
val textPrimary = TextPrimary
val textSecondary = TextSecondary
val textMuted = TextMuted
val successGreen = SuccessGreen
val errorRed = ErrorRed
val goldPremium = GoldPremium
val bluePremium = BluePremium
