/*
 * User record with id, email and admin flag; profiles default to null when not supplied.
 */
package com.lanviro.data.model

data class UserDto(
    val id: String,
    val email: String,
    val isAdmin: Boolean,
    val profiles: List<ProfileDto>? = null
)
