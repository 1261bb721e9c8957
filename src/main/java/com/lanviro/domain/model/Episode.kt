/*
 * Holds one episode's numeric id, name and number, plus optional overview, still path and runtime.
 */
package com.lanviro.domain.model

data class Episode(
    val id: Int,
    val name: String,
    val episodeNumber: Int,
    val overview: String?,
    val stillPath: String?,
    val runtime: Int?
)
