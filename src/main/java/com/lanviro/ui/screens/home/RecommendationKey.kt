package com.lanviro.ui.screens.home

import com.lanviro.domain.model.RecommendationRow
import com.lanviro.ui.components.UiState

// Builds the lazy-list key for a recommendation row from its type, title and content type.
internal class RecommendationKey(
    private val recState: UiState<List<RecommendationRow>>
) : (Int) -> Any {
    /**
     * Rows must differ in type, title or content type, because lazy-list keys must be unique.
     */
    override fun invoke(index: Int): Any {
        // Throws unless the state is Success.
        val rows = (recState as UiState.Success<List<RecommendationRow>>).data
        val rec = rows[index]
        return "rec_${rec.rowType}_${rec.rowTitle}_${rec.contentType}"
    }
}
