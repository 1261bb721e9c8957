/*
 * Turns the remote API's sports responses into domain models wrapped in Resource results. Each
 * public method makes one call on the injected api, maps a successful body through the private
 * extension mappers at the end of the class, and turns a non-success status or a thrown Exception
 * into Resource.Error. The class holds no state beyond api, so calls are independent and may run
 * in any order. The event-channels call reuses LiveSportsEvent for a summary event and fills the
 * fields the summary lacks with null, empty or zero values.
 */
package com.lanviro.data.repository

import com.lanviro.data.api.LanviRoApi
import com.lanviro.data.model.AssignedChannelDto
import com.lanviro.data.model.EventSummaryDto
import com.lanviro.data.model.LiveSportsEventDto
import com.lanviro.domain.model.AssignedChannel
import com.lanviro.domain.model.EventChannelsData
import com.lanviro.domain.model.LiveSportsEvent
import com.lanviro.domain.model.Resource
import com.lanviro.domain.repository.SportsRepository

class SportsRepositoryImpl(
    private val api: LanviRoApi,
) : SportsRepository {

    /**
     * sport and country are passed to api unchanged, nulls included, so any filtering is done by
     * the API.
     */
    override suspend fun getLiveEventsFromDb(
        sport: String?,
        country: String?,
    ): Resource<Pair<List<LiveSportsEvent>, List<LiveSportsEvent>>> {
        return try {
            val response = api.getLiveEventsFromDb(sport, country)
            if (response.isSuccessful) {
                val body = response.body()!!
                val live = body.live.map { it.toLiveDomain() }
                val upcoming = body.upcoming.map { it.toLiveDomain() }
                // The Pair keeps live events first and upcoming events second; both lists go
                // through the same mapper.
                Resource.Success(Pair(live, upcoming))
            } else {
                Resource.Error("Failed to fetch live events")
            }
        } catch (e: Exception) {
            // Exceptions from the call, from the !! on the body or from mapping all end here, so
            // callers get an Error instead of a thrown Exception.
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun getAvailableSports(): Resource<List<String>> {
        return try {
            val response = api.getAvailableSports()
            if (response.isSuccessful) {
                // The list of names is returned as received, without mapping.
                Resource.Success(response.body()!!)
            } else {
                Resource.Error("Failed to fetch sports")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun getAvailableCountries(): Resource<List<String>> {
        return try {
            val response = api.getAvailableCountries()
            if (response.isSuccessful) {
                Resource.Success(response.body()!!)
            } else {
                Resource.Error("Failed to fetch countries")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Returns the event and its channels together, or neither if anything fails.
     */
    override suspend fun getEventChannels(eventId: String): Resource<EventChannelsData> {
        return try {
            val response = api.getEventChannels(eventId)
            if (response.isSuccessful) {
                val body = response.body()!!
                // The summary goes through toEventDomain, so its channelCount is 0 whatever the
                // channel list holds.
                val event = body.event.toEventDomain()
                val channels = body.channels.map { it.toAssignedDomain() }
                Resource.Success(EventChannelsData(event, channels))
            } else {
                Resource.Error("Failed to fetch event channels")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Copies each field one to one into the domain model.
     */
    private fun LiveSportsEventDto.toLiveDomain() = LiveSportsEvent(
        id = id,
        externalId = externalId,
        sport = sport,
        eventName = eventName,
        homeTeam = homeTeam,
        awayTeam = awayTeam,
        league = league,
        country = country,
        dateEvent = dateEvent,
        timeEvent = timeEvent,
        timestamp = timestamp,
        thumbnailUrl = thumbnailUrl,
        posterUrl = posterUrl,
        status = status,
        homeScore = homeScore,
        awayScore = awayScore,
        channelCount = channelCount,
    )

    // Event summaries carry no external id, country, timing, poster, status or score data
    private fun EventSummaryDto.toEventDomain() = LiveSportsEvent(
        id = id,
        externalId = "",
        sport = sport,
        eventName = eventName,
        homeTeam = homeTeam,
        awayTeam = awayTeam,
        league = league,
        country = null,
        dateEvent = dateEvent,
        timeEvent = timeEvent,
        timestamp = null,
        thumbnailUrl = thumbnailUrl,
        posterUrl = null,
        status = null,
        homeScore = null,
        awayScore = null,
        channelCount = 0,
    )

    /**
     * Copies the five channel fields one to one.
     */
    private fun AssignedChannelDto.toAssignedDomain() = AssignedChannel(
        id = id,
        name = name,
        logo = logo,
        category = category,
        streamUrl = streamUrl,
    )
}
