/*
 * One assigned channel with a stream URL; logo and category are nullable.
 */
package com.lanviro.domain.model

data class AssignedChannel(
    val id: String,
    val name: String,
    val logo: String?,
    val category: String?,
    val streamUrl: String
)
