/*
 * Summarises a season by number and episode count; poster path and air date may be null.
 */
package com.lanviro.data.model

data class SeasonDto(
    val id: Int,
    val name: String,
    val seasonNumber: Int,
    val episodeCount: Int,
    val posterPath: String?,
    val airDate: String?
)
