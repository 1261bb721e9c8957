/*
 * Immutable stream record; size and fileIdx may be null, all other fields required.
 */
package com.lanviro.domain.model

data class StreamSource(
    val name: String,
    val quality: String,
    val size: String?,
    val seeds: Int,
    val source: String,
    val infoHash: String,
    val fileIdx: Int?,
    val cached: Boolean
)
