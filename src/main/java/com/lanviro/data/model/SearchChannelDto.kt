/*
 * Holds one channel entry with required id, name and url; logo and group title may be null.
 */
package com.lanviro.data.model

data class SearchChannelDto(
    val id: String,
    val name: String,
    val tvgLogo: String?,
    val url: String,
    val groupTitle: String?
)
