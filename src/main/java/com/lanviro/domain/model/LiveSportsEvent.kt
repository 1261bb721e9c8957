/*
 * Holds one sports event as an immutable value: only five fields are non-null, and dates, times
 * and timestamp stay raw strings.
 */
package com.lanviro.domain.model

/**
 * Scores are nullable so a missing result stays absent, and channelCount is 0 unless the caller
 * passes a count.
 */
data class LiveSportsEvent(
    val id: String,
    val externalId: String,
    val sport: String,
    val eventName: String,
    val homeTeam: String?,
    val awayTeam: String?,
    val league: String?,
    val country: String?,
    val dateEvent: String,
    val timeEvent: String?,
    val timestamp: String?,
    val thumbnailUrl: String?,
    val posterUrl: String?,
    val status: String?,
    val homeScore: Int?,
    val awayScore: Int?,
    val channelCount: Int = 0
)
