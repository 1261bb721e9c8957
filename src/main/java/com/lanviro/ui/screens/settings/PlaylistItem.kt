/*
 * Renders one M3U playlist as a rounded card row. A text column holds the playlist name, an Active
 * or Inactive pill, the playlist URL and, when present, the EPG URL, and a focusable Delete button
 * sits at the end. The composable holds no state: everything it shows comes from the M3uPlaylist
 * passed in. Its only action is passing a Delete click to onDelete.
 */
package com.lanviro.ui.screens.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.lanviro.domain.model.M3uPlaylist
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.surfaceCard
import com.lanviro.ui.theme.surfaceHover
import com.lanviro.ui.theme.textMuted
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * One M3U playlist: name, status, URL and EPG URL, with a Delete button. onDelete only asks for
 * the delete confirmation.
 */
@Composable
fun PlaylistItem(
    playlist: M3uPlaylist,
    onDelete: () -> Unit
) {
    // The background is drawn before the padding, so the 16 dp padding sits inside the rounded
    // card rather than around it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(surfaceCard, RoundedCornerShape(12.dp))
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text column all the width the Delete button does not take, so the
        // button keeps its place at the end while long URLs are cut short.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = playlist.name,
                    color = textPrimary,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold
                )
                // Both the pill text and its background colour switch on isActive. The background
                // is applied before the padding, so the coloured shape extends 8 dp past the label
                // on each side.
                Text(
                    text = if (playlist.isActive) "Active" else "Inactive",
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall,
                    modifier = Modifier
                        .background(
                            if (playlist.isActive) Color(0xFF2E7D32) else textMuted,
                            RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                )
            }
            // The URL stays on one line and ends with an ellipsis when it is wider than the
            // column.
            Text(
                text = playlist.url,
                color = textSecondary,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Only a null epgUrl hides this line. An empty string still shows the bare "EPG: "
            // prefix.
            if (playlist.epgUrl != null) {
                Text(
                    text = "EPG: ${playlist.epgUrl}",
                    color = textMuted,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // Delete is a clickable TV Surface. Unfocused, it uses surfaceHover. Focused, it turns
        // netflixRed, grows to 105% and gets a 2 dp textPrimary border, which is how a remote user
        // sees that it is selected.
        Surface(
            onClick = onDelete,
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = surfaceHover,
                focusedContainerColor = netflixRed
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(border = BorderStroke(2.dp, textPrimary))
            )
        ) {
            Text(
                text = "Delete",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = textPrimary,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }
}
