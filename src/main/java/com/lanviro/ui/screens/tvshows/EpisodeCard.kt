package com.lanviro.ui.screens.tvshows

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.lanviro.domain.model.Episode
import com.lanviro.ui.components.FocusableCard
import com.lanviro.ui.theme.SurfaceCard
import com.lanviro.ui.theme.TextPrimary
import com.lanviro.ui.theme.TextSecondary

/**
 * One episode of the episodes row: a focusable 16:9 still, then the episode number and name, the
 * runtime and the overview.
 */
@Composable
internal fun EpisodeCard(episode: Episode, onClick: () -> Unit) {
    Column(modifier = Modifier.width(280.dp)) {
        FocusableCard(
            onClick = onClick,
            modifier = Modifier
                .width(280.dp)
                .aspectRatio(16f / 9f),
            cornerRadius = 8,
        ) { _ ->
            AsyncImage(
                model = episode.stillPath,
                contentDescription = episode.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                placeholder = ColorPainter(SurfaceCard),
                error = ColorPainter(SurfaceCard),
            )
        }

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = "${episode.episodeNumber}. ${episode.name}",
            style = MaterialTheme.typography.labelLarge,
            color = TextPrimary,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        episode.runtime?.let { mins ->
            Text(
                text = "${mins}min",
                style = MaterialTheme.typography.labelSmall,
                color = TextSecondary,
            )
        }
        episode.overview?.let { overview ->
            Text(
                text = overview,
                style = MaterialTheme.typography.labelSmall,
                color = TextSecondary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
