package com.lanviro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.lanviro.ui.theme.NetflixRed
import com.lanviro.ui.theme.SurfaceCard
import com.lanviro.ui.theme.TextPrimary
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
    onClick: () -> Unit = WideContentCardLambda1,
) {
    val width = if (isLandscape) 260.dp else 140.dp

    Column(modifier = Modifier.width(width)) {
        FocusableCard(
            onClick = onClick,
            modifier = Modifier
                .width(width)
                .aspectRatio(if (isLandscape) 16f / 9f else 2f / 3f),
            cornerRadius = 8,
        ) { _ ->
            Box(modifier = Modifier.fillMaxSize()) {
                AsyncImage(
                    model = posterUrl,
                    contentDescription = title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    placeholder = ColorPainter(SurfaceCard),
                    error = ColorPainter(SurfaceCard),
                )
                progress?.let { fraction ->
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .fillMaxWidth()
                            .height(4.dp)
                            .background(Color.White.copy(alpha = 0.3f)),
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth(fraction)
                                .height(4.dp)
                                .background(NetflixRed),
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = title,
            style = MaterialTheme.typography.labelLarge,
            color = TextPrimary,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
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
