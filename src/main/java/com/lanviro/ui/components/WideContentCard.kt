/*
 * Builds a content card on ImageCard, using a 260dp 16:9 image in landscape and a 140dp 2:3 poster
 * otherwise. It lays an optional watch-progress bar over the image and puts an optional subtitle
 * under the title.
 */
package com.lanviro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.ui.theme.NetflixRed
import com.lanviro.ui.theme.TextSecondary

/**
 * Card with a 16:9 image when isLandscape, else a 2:3 poster, then the title and an optional
 * subtitle. A non-null progress (0..1) draws a red bar along the bottom of the image.
 */
@Composable
fun WideContentCard(
    title: String,
    posterUrl: String?,
    subtitle: String?,
    isLandscape: Boolean,
    progress: Float?,
    onClick: () -> Unit = WideContentCardNoOpClick,
) {
    // The title also serves as the image's content description.
    ImageCard(
        title = title,
        imageUrl = posterUrl,
        imageDescription = title,
        width = if (isLandscape) 260.dp else 140.dp,
        aspectRatio = if (isLandscape) 16f / 9f else 2f / 3f,
        onClick = onClick,
        overlay = {
            progress?.let { fraction ->
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .height(4.dp)
                        .background(Color.White.copy(alpha = 0.3f)),
                ) {
                    // The fill spans the given fraction of the translucent 4dp track, so a
                    // progress of 0.25 paints the left quarter red; a null progress draws neither
                    // the track nor the fill.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(fraction)
                            .height(4.dp)
                            .background(NetflixRed),
                    )
                }
            }
        },
    ) {
        // A null subtitle adds nothing below the title; otherwise the subtitle is cut to a single
        // line.
        subtitle?.let {
            Text(
                text = it,
                style = MaterialTheme.typography.labelSmall,
                color = TextSecondary,
                maxLines = 1,
            )
        }
    }
}
