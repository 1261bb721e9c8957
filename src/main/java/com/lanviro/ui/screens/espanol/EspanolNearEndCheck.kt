package com.lanviro.ui.screens.espanol

import androidx.tv.foundation.lazy.grid.TvLazyGridState

// True once the last visible item is within six items of the end of the grid.
internal class EspanolNearEndCheck(private val gridState: TvLazyGridState) : () -> Boolean {
    override fun invoke(): Boolean {
        val totalItems = gridState.layoutInfo.totalItemsCount
        val lastVisible = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        // With 20 items, index 14 already counts; an empty grid returns true, since 0 >= -6.
        return lastVisible >= totalItems - 6
    }
}
