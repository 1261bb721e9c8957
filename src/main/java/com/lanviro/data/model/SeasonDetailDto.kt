/*
 * Holds one season with its episodes; a null list is distinct from an empty one.
 */
package com.lanviro.data.model

data class SeasonDetailDto(
    val id: Int,
    val name: String,
    val seasonNumber: Int,
    val episodes: List<EpisodeDto>?
)
