/*
 * Request body for registration, with the same two fields as the login body.
 */
package com.lanviro.data.model

/**
 * Goes through the same startSession path as login, so a successful registration also stores
 * tokens.
 */
data class RegisterRequest(
    val email: String,
    val password: String
)
