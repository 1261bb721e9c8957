package com.lanviro.domain.model

/**
 * id and name carry the server's category_id and category_name.
 */
data class LiveTvCategory(
    val id: String,
    val name: String
)
