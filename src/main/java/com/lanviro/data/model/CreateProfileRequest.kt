/*
 * Holds a new profile's name; avatarUrl defaults to null and isKids defaults to false.
 */
package com.lanviro.data.model

data class CreateProfileRequest(
    val name: String,
    val avatarUrl: String? = null,
    val isKids: Boolean = false
)
