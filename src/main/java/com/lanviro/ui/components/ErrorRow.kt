/*
 * Draws the failure state of a content row: the title, the error text and a retry button. The 36
 * dp side padding and the bold titleSmall title match ShimmerContentRow, so a row that turns from
 * the shimmer into this error keeps its title in the same place.
 */
package com.lanviro.ui.components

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
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.lanviro.ui.theme.ErrorRed
import com.lanviro.ui.theme.NetflixRed
import com.lanviro.ui.theme.NetflixRedLight
import com.lanviro.ui.theme.TextPrimary

/**
 * Stands in for a content row whose load failed: the row title, the error message and a retry
 * button that calls onRetry.
 */
@Composable
fun ErrorRow(
    title: String,
    message: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, and the full width and padding are added after it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 36.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Styled like ShimmerContentRow's title.
        Text(
            text = title,
            color = TextPrimary,
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold,
        )
        // The message and the button sit on one line, centred vertically.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Long messages, such as a "Network error" with an exception text, are cut after two
            // lines.
            Text(
                text = message,
                color = ErrorRed,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 2,
            )
            // A clickable Surface is focusable with the remote; when focused it turns
            // NetflixRedLight and grows to 105 percent.
            Surface(
                onClick = onRetry,
                shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = NetflixRed,
                    focusedContainerColor = NetflixRedLight,
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
            ) {
                // The label is fixed text and is not taken from a parameter.
                Text(
                    text = "Reintentar",
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
                    color = Color.White,
                )
            }
        }
    }
}
