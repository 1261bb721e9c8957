/*
 * Adds a fixed block of placeholder cells to a grid scope, each drawn by placeholderContent, which
 * receives the cell's index counting up from zero.
 */
package com.lanviro.ui.screens.espanol

import androidx.compose.runtime.Composable
import androidx.tv.foundation.lazy.grid.TvLazyGridItemScope
import androidx.tv.foundation.lazy.grid.TvLazyGridScope

// Fills the grid with 15 placeholder cells while content is loading.
internal class PlaceholderGridItems(
    private val placeholderContent: @Composable TvLazyGridItemScope.(Int) -> Unit
) : (TvLazyGridScope) -> Unit {
    override fun invoke(scope: TvLazyGridScope) {
        scope.items(
            count = 15,
            itemContent = placeholderContent,
        )
    }
}
