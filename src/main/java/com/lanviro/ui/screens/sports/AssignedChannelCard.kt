/*
 * Renders one channel assigned to an event as a full-width, focusable row card: a fixed-size logo
 * slot, then the channel name and, when present, its category. The card holds no state and passes
 * clicks to onClick. On focus it switches to surfaceHover, scales to 102% and gets a 2 dp
 * netflixRed border.
 */
package com.lanviro.ui.screens.sports

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.lanviro.domain.model.AssignedChannel
import com.lanviro.ui.theme.backgroundElevated
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.surfaceCard
import com.lanviro.ui.theme.surfaceHover
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * A channel that carries an event: logo, name and category. Clicking it plays the channel.
 */
@Composable
fun AssignedChannelCard(
    channel: AssignedChannel,
    onClick: () -> Unit
) {
    // fillMaxWidth makes every card as wide as the column holding it, so stacked cards share one
    // width. The focus scale is kept to 1.02.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = surfaceCard,
            focusedContainerColor = surfaceHover
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, netflixRed)
            )
        )
    ) {
        // The row has 12 dp padding inside the card and 16 dp between the logo slot and the text,
        // with both centred vertically.
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Logo slot keeps its size without a logo, so names line up.
            Box(
                modifier = Modifier
                    .size(width = 96.dp, height = 54.dp)
                    .background(backgroundElevated, RoundedCornerShape(8.dp))
            ) {
                // With a null logo, the slot stays an empty elevated rectangle. With a logo, the
                // image fills the slot minus 4 dp padding and uses the channel name as its content
                // description.
                if (channel.logo != null) {
                    AsyncImage(
                        model = channel.logo,
                        contentDescription = channel.name,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(4.dp)
                    )
                }
            }
            Column {
                // Name and category are each limited to one line with an ellipsis, so long text
                // never wraps to a second line.
                Text(
                    text = channel.name,
                    color = textPrimary,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The category line is skipped only when it is null. An empty string still takes
                // up a line.
                if (channel.category != null) {
                    Text(
                        text = channel.category,
                        color = textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
