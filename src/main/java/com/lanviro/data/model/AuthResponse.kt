/*
 * Holds the signed-in user together with its access and refresh tokens.
 */
package com.lanviro.data.model

data class AuthResponse(val user: UserDto, val accessToken: String, val refreshToken: String)
