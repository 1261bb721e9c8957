/*
 * Request body that login sends, built by AuthRepositoryImpl.startSession from the email and
 * password.
 */
package com.lanviro.data.model

/**
 * Fields are sent exactly as given; nothing is trimmed or checked here.
 */
data class LoginRequest(
    val email: String,
    val password: String
)
