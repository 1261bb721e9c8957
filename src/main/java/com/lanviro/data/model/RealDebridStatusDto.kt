/*
 * Debrid account status where only configured is required; the other fields default to null when
 * absent.
 */
package com.lanviro.data.model

data class RealDebridStatusDto(
    val configured: Boolean,
    val valid: Boolean? = null,
    val username: String? = null,
    val premium: Boolean? = null,
    val premiumUntil: String? = null,
)
