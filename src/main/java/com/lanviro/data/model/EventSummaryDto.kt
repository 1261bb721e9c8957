/*
 * Immutable record of one event, where only the id, name, sport and date fields can never be null.
 */
package com.lanviro.data.model

data class EventSummaryDto(
    val id: String,
    val eventName: String,
    val homeTeam: String?,
    val awayTeam: String?,
    val league: String?,
    val sport: String,
    val dateEvent: String,
    val timeEvent: String?,
    val thumbnailUrl: String?,
)
