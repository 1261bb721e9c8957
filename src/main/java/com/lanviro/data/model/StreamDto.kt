/*
 * Describes one stream: quality, seed count, source and info hash are required, while title, size,
 * file index and cached may be null.
 */
package com.lanviro.data.model

data class StreamDto(
    val name: String,
    val title: String?,
    val quality: String,
    val size: String?,
    val seeds: Int,
    val source: String,
    val infoHash: String,
    val fileIdx: Int?,
    val cached: Boolean?
)
