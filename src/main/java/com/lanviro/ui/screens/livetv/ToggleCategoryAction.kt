package com.lanviro.ui.screens.livetv

/**
 * Calls onToggleCategory with the captured categoryId.
 */
internal class ToggleCategoryAction(
    private val onToggleCategory: (Int) -> Unit,
    private val categoryId: Int
) : () -> Unit {
    /**
     * The id is fixed when this action is built.
     */
    override fun invoke() {
        onToggleCategory(categoryId)
    }
}
