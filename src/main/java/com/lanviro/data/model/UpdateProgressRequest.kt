/*
 * Carries one content item's playback progress; season and episode default to null unless given.
 */
package com.lanviro.data.model

data class UpdateProgressRequest(
    val contentType: String,
    val contentId: String,
    val progress: Int,
    val duration: Int?,
    val title: String?,
    val posterUrl: String?,
    val season: Int? = null,
    val episode: Int? = null
)
