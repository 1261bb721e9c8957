/*
 * Pairs a content type and numeric content id with an optional genre id list.
 */
package com.lanviro.data.model

data class OnboardingSelectionItem(
    val contentType: String,
    val contentId: Int,
    val genreIds: List<Int>?
)
