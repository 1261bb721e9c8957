/*
 * Renders a filter pill's label as padded white text in the TV Material label style. The text
 * turns bold when the pill is selected or when its focus state is true, so both cues look the
 * same.
 */
package com.lanviro.ui.screens.search

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

internal class FilterPillContent(
    private val isSelected: Boolean,
    private val label: String,
    private val isFocused: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // Reading isFocused.value here makes Compose recompose this text whenever that state
        // changes. A focus update, such as the one FilterPillFocusChanged writes, therefore
        // switches the weight without new parameters.
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = Color.White,
            fontWeight = if (isSelected || isFocused.value) FontWeight.Bold else FontWeight.Medium,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
