/*
 * Draws one full-width status row for search: a small red spinner when showSpinner is true,
 * followed by the message in the secondary text colour.
 */
package com.lanviro.ui.screens.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.ui.theme.NetflixRed
import com.lanviro.ui.theme.TextSecondary

/**
 * A search status line (running, failed or no results): an optional spinner, then the message.
 */
@Composable
internal fun SearchStatusLine(
    message: String,
    showSpinner: Boolean
) {
    // Items sit 12 dp apart and are centred vertically, so the 20 dp spinner lines up with the
    // text. Without the spinner, the message starts at the row's left edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showSpinner) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = NetflixRed,
                strokeWidth = 2.dp
            )
        }
        // No maxLines is set, so a long message wraps inside the full-width row instead of being
        // cut off.
        Text(
            text = message,
            color = TextSecondary,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
