package com.lanviro.data.model

/**
 * Canal asignado al usuario, con su streamUrl.
 */
data class AssignedChannelDto(
    val id: String,
    val name: String,
    val logo: String?,
    val category: String?,
    val streamUrl: String
)
