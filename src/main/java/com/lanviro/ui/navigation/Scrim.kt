/*
 * As an AnimatedVisibilityScope extension, Scrim can be called only inside animated-visibility
 * content.
 */
package com.lanviro.ui.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Translucent black overlay filling the whole screen
@Composable
fun AnimatedVisibilityScope.Scrim() {
    // Alpha 0.4 lets the underlying content show through at 60 percent; the Box holds no children.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
    )
}
