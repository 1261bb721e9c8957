/*
 * Pairs a category id with its name, using snake_case field names.
 */
package com.lanviro.data.model

data class CategoryDto(
    val category_id: String,
    val category_name: String
)
