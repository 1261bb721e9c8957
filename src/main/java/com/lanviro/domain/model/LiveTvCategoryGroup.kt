/*
 * Pairs one country string with its list of live TV categories as an immutable value.
 */
package com.lanviro.domain.model

data class LiveTvCategoryGroup(
    val country: String,
    val categories: List<LiveTvCategory>
)
