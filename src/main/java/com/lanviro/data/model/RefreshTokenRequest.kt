/*
 * Request body for the token refresh call, carrying the refresh token from TokenManager.
 */
package com.lanviro.data.model

/**
 * refreshTokenRequest is built only when a refresh token is stored; with none stored, refreshToken
 * returns Error first.
 */
data class RefreshTokenRequest(
    val refreshToken: String
)
