package com.lanviro.ui.screens.espanol

import androidx.compose.runtime.Composable
import com.lanviro.domain.model.EspanolContent

/**
 * Grid card for one Español title: the shared content card, with the quality as its badge.
 */
@Composable
internal fun ContentCard(
    item: EspanolContent,
    onClick: () -> Unit
) {
    com.lanviro.ui.components.ContentCard(
        title = item.title,
        posterUrl = item.posterUrl,
        year = item.year?.toString(),
        badge = item.quality,
        onClick = onClick
    )
}
