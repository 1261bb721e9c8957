/*
 * Immutable season record with number, episode count and a nullable poster path.
 */
package com.lanviro.domain.model

data class Season(
    val id: Int,
    val name: String,
    val seasonNumber: Int,
    val episodeCount: Int,
    val posterPath: String?
)
