package com.lanviro.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Extended colors not covered by Material 3 ColorScheme
 * Used for app-specific needs like glass effects, ratings, etc.
 */
data class ExtendedColors(
    val netflixRed: Color = NetflixRed,
    val accentGold: Color = AccentGold,
    val accentBlue: Color = AccentBlue,
    val textSecondary: Color = TextSecondary,
    val textMuted: Color = TextMuted,
    val glassWhite: Color = GlassWhite,
    val glassBorder: Color = GlassBorder,
    val liveRed: Color = LiveRed,
    val ratingGold: Color = RatingGold,
    val successGreen: Color = SuccessGreen,
    val backgroundElevated: Color = BackgroundElevated,
    val surfaceHover: Color = SurfaceHover
)
