package com.lanviro.data.model

// ===== Live Sports =====
data class LiveSportsEventDto(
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
    val channelCount: Int = 0,
)
