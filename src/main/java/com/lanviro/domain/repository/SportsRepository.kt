/*
 * Declares live sports event lookups filtered by optional sport and country and returned as a pair
 * of lists. It also lists the available sports and countries and fetches channel data for one
 * event id.
 */
package com.lanviro.domain.repository

import com.lanviro.domain.model.EventChannelsData
import com.lanviro.domain.model.LiveSportsEvent
import com.lanviro.domain.model.Resource

interface SportsRepository {

    suspend fun getLiveEventsFromDb(
        sport: String? = null,
        country: String? = null
    ): Resource<Pair<List<LiveSportsEvent>, List<LiveSportsEvent>>>

    suspend fun getAvailableSports(): Resource<List<String>>

    suspend fun getAvailableCountries(): Resource<List<String>>

    suspend fun getEventChannels(eventId: String): Resource<EventChannelsData>
}
