/*
 * A cast member with a numeric id; character and profilePath are nullable.
 */
package com.lanviro.domain.model

data class CastMember(
    val id: Int,
    val name: String,
    val character: String?,
    val profilePath: String?
)
