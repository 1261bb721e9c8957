/*
 * Immutable account record pairing an admin flag with its profiles.
 */
package com.lanviro.domain.model

data class User(
    val id: String,
    val email: String,
    val isAdmin: Boolean,
    val profiles: List<Profile>
)
