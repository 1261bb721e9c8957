/*
 * Profile record with a string id, an optional avatar URL and a kids flag.
 */
package com.lanviro.data.model

data class ProfileDto(
    val id: String,
    val name: String,
    val avatarUrl: String?,
    val isKids: Boolean
)
