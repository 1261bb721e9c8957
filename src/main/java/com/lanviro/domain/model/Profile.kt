/*
 * Immutable profile record with id, name, optional avatar URL and kids flag.
 */
package com.lanviro.domain.model

data class Profile(
    val id: String,
    val name: String,
    val avatarUrl: String?,
    val isKids: Boolean
)
