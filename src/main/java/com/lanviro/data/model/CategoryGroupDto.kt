/*
 * Groups a list of categories under a single country value.
 */
package com.lanviro.data.model

data class CategoryGroupDto(
    val country: String,
    val categories: List<CategoryDto>
)
