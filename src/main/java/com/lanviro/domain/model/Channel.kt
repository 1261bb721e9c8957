/*
 * A playable channel; groupTitle and url are required, while logo is nullable.
 */
package com.lanviro.domain.model

data class Channel(
    val id: String,
    val name: String,
    val groupTitle: String,
    val logo: String?,
    val url: String
)
