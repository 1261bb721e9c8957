/*
 * Pairs the selected profile with an access token and a refresh token, none nullable.
 */
package com.lanviro.data.model

data class SelectProfileResponse(
    val profile: ProfileDto,
    val accessToken: String,
    val refreshToken: String
)
