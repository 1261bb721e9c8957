/*
 * Maps one Episode onto the shared ImageCard. The card draws the still and the title, and this
 * code adds optional runtime and overview lines as its trailing content.
 */
package com.lanviro.ui.screens.tvshows

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.domain.model.Episode
import com.lanviro.ui.components.ImageCard
import com.lanviro.ui.theme.TextSecondary

/**
 * One episode of the episodes row: a focusable 16:9 still, then the episode number and name, the
 * runtime and the overview.
 */
@Composable
internal fun EpisodeCard(episode: Episode, onClick: () -> Unit) {
    // Builds the title from the number and the name. For example, episode 3 named Pilot becomes
    // "3. Pilot".
    ImageCard(
        title = "${episode.episodeNumber}. ${episode.name}",
        imageUrl = episode.stillPath,
        imageDescription = episode.name,
        width = 280.dp,
        aspectRatio = 16f / 9f,
        onClick = onClick,
    ) {
        // With a null runtime the line is left out. A runtime of 42 shows as "42min".
        episode.runtime?.let { mins ->
            Text(
                text = "${mins}min",
                style = MaterialTheme.typography.labelSmall,
                color = TextSecondary,
            )
        }
        // A null overview is left out. Longer text is cut to two lines and ends with an ellipsis.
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
