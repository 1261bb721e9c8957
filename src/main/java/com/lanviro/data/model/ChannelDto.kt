/*
 * One channel with its stream url, group title and optional tvg fields.
 */
package com.lanviro.data.model

data class ChannelDto(
    val id: String,
    val name: String,
    val groupTitle: String,
    val tvgId: String?,
    val tvgName: String?,
    val tvgLogo: String?,
    val url: String
)
