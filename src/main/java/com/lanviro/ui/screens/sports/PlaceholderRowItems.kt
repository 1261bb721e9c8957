/*
 * Draws the loading row as a reusable function object, so the screen can pass it directly as a
 * TvLazyRow content lambda.
 */
package com.lanviro.ui.screens.sports

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListScope
import com.lanviro.ui.theme.surfaceCard

/**
 * An object holds a single instance, so the same content value is passed on every recomposition.
 */
internal object PlaceholderRowItems : (TvLazyListScope) -> Unit {
    override fun invoke(tvLazyListScope: TvLazyListScope) {
        // Always emits exactly four items, each drawn as the same placeholder card.
        tvLazyListScope.items(4, itemContent = {
            Box(Modifier.width(300.dp).aspectRatio(16f / 9f).background(surfaceCard, RoundedCornerShape(12.dp)))
        })
    }
}
