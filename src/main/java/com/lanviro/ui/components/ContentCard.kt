package com.lanviro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.lanviro.ui.theme.NetflixRed
import com.lanviro.ui.theme.SurfaceCard
import com.lanviro.ui.theme.TextPrimary
import com.lanviro.ui.theme.TextSecondary

/**
 * Poster card for a movie or show: a focusable 2:3 poster with an optional badge, then the title
 * and a line with the year and the rating. The poster comes from posterPath, posterUrl or
 * imageUrl, the rating from rating or userScore, the year from year or releaseDate (first four
 * characters), whichever the caller passes.
 */
@Composable
fun ContentCard(
    title: String,
    posterPath: String? = null,
    posterUrl: String? = null,
    imageUrl: String? = null,
    rating: Double? = null,
    userScore: Double? = null,
    year: String? = null,
    releaseDate: String? = null,
    badge: String? = null,
    onClick: () -> Unit = ContentCardNoOpClick,
) {
    val poster = posterPath ?: posterUrl ?: imageUrl
    val score = rating ?: userScore
    val shownYear = year ?: releaseDate?.take(4)

    ImageCard(
        title = title,
        imageUrl = poster,
        imageDescription = title,
        width = 140.dp,
        aspectRatio = 2f / 3f,
        onClick = onClick,
        overlay = {
            badge?.let { text ->
                Text(
                    text = text,
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(6.dp)
                        .background(NetflixRed, RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    style = MaterialTheme.typography.labelSmall,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                )
            }
        },
    ) {
        // The meta line is left out when there is neither a year nor a rating.
        if (shownYear != null || score != null) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                shownYear?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.labelSmall,
                        color = TextSecondary,
                    )
                }
                score?.let {
                    Text(
                        text = "★ ${String.format("%.1f", it)}",
                        style = MaterialTheme.typography.labelSmall,
                        color = Color.Yellow,
                    )
                }
            }
        }
    }
}

/**
 * The body ContentCard, WideContentCard and EpisodeCard share: a focusable card [width] wide with
 * [imageUrl] cropped to [aspectRatio] and [overlay] drawn over it, then [title] in one line and
 * [details] below.
 */
@Composable
internal fun ImageCard(
    title: String,
    imageUrl: String?,
    imageDescription: String,
    width: Dp,
    aspectRatio: Float,
    onClick: () -> Unit,
    overlay: @Composable BoxScope.() -> Unit = {},
    details: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = Modifier.width(width)) {
        FocusableCard(
            onClick = onClick,
            modifier = Modifier
                .width(width)
                .aspectRatio(aspectRatio),
            cornerRadius = 8,
        ) { _ ->
            Box(modifier = Modifier.fillMaxSize()) {
                // Placeholder and error share one colour, so a missing image looks like a
                // pending one.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = imageDescription,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    placeholder = ColorPainter(SurfaceCard),
                    error = ColorPainter(SurfaceCard),
                )
                overlay()
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.labelLarge,
            color = TextPrimary,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        details()
    }
}
