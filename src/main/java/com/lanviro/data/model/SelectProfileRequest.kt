/*
 * Carries the profile id to select; the pin defaults to null when omitted.
 */
package com.lanviro.data.model

data class SelectProfileRequest(
    val profileId: String,
    val pin: String? = null
)
