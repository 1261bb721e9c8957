/*
 * Describes one cast member; character and profile path may be null.
 */
package com.lanviro.data.model

data class CastDto(
    val id: Int,
    val name: String,
    val character: String?,
    val profilePath: String?
)
