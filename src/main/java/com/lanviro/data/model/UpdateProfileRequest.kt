package com.lanviro.data.model

/**
 * Both fields may be null; Gson leaves null fields out, so only the given ones are sent.
 */
data class UpdateProfileRequest(
    val name: String?,
    val avatarUrl: String?
)
