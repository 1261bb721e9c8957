/*
 * Lays out one titled block of search results as a full-width column: a bold header line, then
 * whatever content the caller passes, all with vertical spacing.
 */
package com.lanviro.ui.screens.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.ui.theme.TextPrimary

/**
 * One block of search results: a header line over the section's own content.
 */
@Composable
internal fun ResultSection(
    title: String,
    content: @Composable () -> Unit
) {
    // Full width, so the header and content span the results pane.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
    ) {
        Text(
            text = title,
            color = TextPrimary,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 12.dp)
        )
        // The caller's content is placed under the header.
        content()
    }
}
