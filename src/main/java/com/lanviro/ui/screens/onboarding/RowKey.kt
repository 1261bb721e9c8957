/*
 * Maps a row index to a string key, so 3 becomes "row_3".
 */
package com.lanviro.ui.screens.onboarding

internal object RowKey : (Int) -> Any {
    override fun invoke(index: Int): Any = "row_$index"
}
