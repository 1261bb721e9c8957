package com.lanviro.ui.theme

import androidx.compose.ui.graphics.Color

// ============================================
// Netflix-Style Color Palette
// ============================================

/**
 * Netflix Red - Primary brand color
 */
val NetflixRed = Color(0xFFE50914)
val NetflixRedDark = Color(0xFFB20710)
val NetflixRedLight = Color(0xFFFF3D47)

/**
 * Accent Colors - For highlights and interactive elements
 */
val AccentRed = Color(0xFFE50914)
val AccentGold = Color(0xFFFFD700)
val AccentBlue = Color(0xFF00A8E1)

/**
 * Background Colors - Premium Dark Theme
 */
val BackgroundBlack = Color(0xFF0A0A0A)
val BackgroundDark = Color(0xFF141414)
val BackgroundElevated = Color(0xFF1A1A1A)
val BackgroundCard = Color(0xFF1F1F1F)

/**
 * Surface Colors - Card and component backgrounds
 */
val SurfaceDark = Color(0xFF181818)
val SurfaceElevated = Color(0xFF232323)
val SurfaceCard = Color(0xFF282828)
val SurfaceHover = Color(0xFF333333)

/**
 * Glass Effect Colors
 */
val GlassWhite = Color(0x1AFFFFFF)
/**
 * Colors are ARGB, so GlassWhite's 0x1A alpha is 26/255, about 10%, and the 0x33 here and in
 * GlassBorder is 51/255, about 20%.
 */
val GlassDark = Color(0x33000000)
val GlassBorder = Color(0x33FFFFFF)

/**
 * Text Colors - Netflix-style contrast
 */
val TextPrimary = Color(0xFFFFFFFF)
val TextSecondary = Color(0xFFB3B3B3)
val TextMuted = Color(0xFF8C8C8C)
val TextDisabled = Color(0xFF5C5C5C)

/**
 * Status Colors
 */
val LiveRed = Color(0xFFE50914)  // Red for Live badge
val SuccessGreen = Color(0xFF46D369)
val WarningYellow = Color(0xFFF5C518)
val ErrorRed = Color(0xFFE87C03)
val InfoBlue = Color(0xFF0080FF)

/**
 * Rating Colors
 */
val RatingGold = Color(0xFFF5C518)
val RatingGreen = Color(0xFF46D369)

/**
 * Gradient Colors
 */
val GradientStart = Color(0xFF141414)
/**
 * This keeps the same RGB as GradientStart, so a gradient between the two changes only opacity.
 */
val GradientEnd = Color(0x00141414)  // fully transparent
val GradientOverlay = Color(0xE6000000)  // 90% black

/**
 * Premium Colors
 */
val GoldPremium = Color(0xFFFFD700)
val BluePremium = Color(0xFF00A8E1)

// ============================================
// Material 3 Color Scheme Aliases
// ============================================

val Black = Color(0xFF000000)
val White = Color(0xFFFFFFFF)
/**
 * These aliases refer to the palette vals and follow any change to NetflixRed, while AccentRed and
 * LiveRed repeat its hex and do not.
 */
val Purple500 = NetflixRed
val Purple700 = NetflixRedDark
val Teal200 = AccentBlue
val CardDark = SurfaceCard
