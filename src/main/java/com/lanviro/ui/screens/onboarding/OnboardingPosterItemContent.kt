/*
 * Draws one onboarding poster tile as a 2:3 box that stacks the loaded poster, a dark title strip
 * along the bottom and, only when isSelected is true, a tinted overlay with a round badge.
 * Children of the Box are drawn in the order they are declared, so each later layer paints over
 * the earlier ones.
 */
package com.lanviro.ui.screens.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.lanviro.domain.model.OnboardingItem

internal class OnboardingPosterItemContent(
    private val item: OnboardingItem,
    private val isSelected: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The 2f / 3f ratio makes the height 1.5 times the width, so a 180dp wide cell becomes
        // 270dp tall.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f)) {
            val context = LocalContext.current
            // Decodes at 280 by 420 pixels, the same 2:3 shape as the box, so Crop trims little,
            // and the image fades in over 150 ms once it loads.
            val imageRequest = ImageRequest.Builder(context)
                .data(item.posterPath)
                .size(280, 420)
                .crossfade(150)
                .build()

            // The same painter covers both loading and failure, so a missing or broken posterPath
            // still fills the tile.
            AsyncImage(
                model = imageRequest,
                contentDescription = item.title,
                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop,
                placeholder = PlaceholderPainter,
                error = PlaceholderPainter,
            )

            // This strip is declared after the image, so it paints over the image's lower edge,
            // and the 0.7 alpha black keeps the white title readable.
            Box(
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
                    .background(Color.Black.copy(alpha = 0.7f)).padding(horizontal = 6.dp, vertical = 4.dp),
            ) {
                Text(text = item.title, color = Color.White, style = MaterialTheme.typography.labelSmall, fontWeight = FontWeight.SemiBold, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }

            if (isSelected) {
                // Uses the same 8dp rounded clip as the image so the overlay's corners match the
                // poster, and as the last layer it also covers the title strip.
                Box(modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)).background(SelectedOverlay), contentAlignment = Alignment.Center) {
                    Box(modifier = Modifier.size(40.dp).background(CheckmarkBackground, CircleShape), contentAlignment = Alignment.Center) {
                        Text(text = "\u2713", style = MaterialTheme.typography.titleLarge, color = Color.White, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}
