/*
 * Carries one episode's data; only id, name and episodeNumber are non-null, all other fields are
 * nullable.
 */
package com.lanviro.data.model

data class EpisodeDto(
    val id: Int,
    val name: String,
    val episodeNumber: Int,
    val overview: String?,
    val stillPath: String?,
    val airDate: String?,
    val runtime: Int?,
    val voteAverage: Double?
)
