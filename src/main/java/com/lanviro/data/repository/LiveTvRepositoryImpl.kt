package com.lanviro.data.repository

import com.lanviro.data.api.LanviRoApi
import com.lanviro.data.model.CreatePlaylistRequest
import com.lanviro.data.model.ChannelDto
import com.lanviro.data.model.EpgProgrammeDto
import com.lanviro.data.model.M3uPlaylistDto
import com.lanviro.data.model.UpdatePreferencesRequest
import com.lanviro.domain.model.Channel
import com.lanviro.domain.model.ChannelGroup
import com.lanviro.domain.model.EpgProgramme
import com.lanviro.domain.model.LiveTvCategory
import com.lanviro.domain.model.LiveTvCategoryGroup
import com.lanviro.domain.model.M3uPlaylist
import com.lanviro.domain.model.Resource
import com.lanviro.domain.repository.ChannelsResult
import com.lanviro.domain.repository.LiveTvRepository

/**
 * Implements LiveTvRepository on one injected LanviRoApi, with no caching, so every call goes to
 * the api.
 */
class LiveTvRepositoryImpl(
    private val api: LanviRoApi
) : LiveTvRepository {

    /**
     * Keeps the server's group order and nesting: each group's channel DTOs are mapped one by one,
     * so a group with an empty channel list yields a ChannelGroup with no channels, and
     * hasPreferences passes through unchanged.
     */
    override suspend fun getChannels(): Resource<ChannelsResult> {
        return try {
            val response = api.getChannels()
            if (response.isSuccessful) {
                // If a successful reply has no body, !! throws and the catch below turns that into
                // a "Network error: ..." Error instead of letting it escape.
                val body = response.body()!!
                val groups = body.groups.map { group ->
                    ChannelGroup(
                        name = group.name,
                        channels = group.channels.map { it.toDomain() }
                    )
                }
                Resource.Success(ChannelsResult(groups, body.hasPreferences))
            } else {
                Resource.Error("Failed to fetch channels")
            }
        } catch (e: Exception) {
            // e.message may be null, in which case the text reads "Network error: null".
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun getChannelStream(channelId: String): Resource<String> {
        return try {
            val response = api.getChannelStream(channelId)
            if (response.isSuccessful) {
                // Only the url field of the stream reply is returned; any other fields in the body
                // are dropped.
                Resource.Success(response.body()!!.url)
            } else {
                Resource.Error("Failed to fetch channel stream")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * The Pair's first is the current programme and its second is the next one; either is null
     * when the reply omits it, and that still counts as Success.
     */
    override suspend fun getNowPlaying(channelId: String): Resource<Pair<EpgProgramme?, EpgProgramme?>> {
        return try {
            val response = api.getNowPlaying(channelId)
            if (response.isSuccessful) {
                val body = response.body()!!
                val current = body.current?.toDomain()
                val next = body.next?.toDomain()
                Resource.Success(Pair(current, next))
            } else {
                Resource.Error("Failed to fetch EPG")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun getSchedule(channelId: String, date: String?): Resource<List<EpgProgramme>> {
        return try {
            // date is forwarded unchanged, so null reaches the api as null and its meaning is left
            // to LanviRoApi.
            val response = api.getSchedule(channelId, date)
            if (response.isSuccessful) {
                val programmes = response.body()!!.map { it.toDomain() }
                Resource.Success(programmes)
            } else {
                Resource.Error("Failed to fetch schedule")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun getCategories(): Resource<List<LiveTvCategory>> {
        return try {
            val response = api.getLiveTvCategories()
            if (response.isSuccessful) {
                // Only category_id and category_name are copied from each DTO, keeping the
                // server's order.
                val categories = response.body()!!.map {
                    LiveTvCategory(
                        id = it.category_id,
                        name = it.category_name
                    )
                }
                Resource.Success(categories)
            } else {
                Resource.Error("Failed to fetch categories")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun getCategoriesGrouped(): Resource<List<LiveTvCategoryGroup>> {
        return try {
            val response = api.getLiveTvCategoriesGrouped()
            if (response.isSuccessful) {
                // Each country's categories get the same id and name copy as in getCategories, so
                // both methods produce identical LiveTvCategory values for the same DTO.
                val groups = response.body()!!.map { dto ->
                    LiveTvCategoryGroup(
                        country = dto.country,
                        categories = dto.categories.map {
                            LiveTvCategory(
                                id = it.category_id,
                                name = it.category_name
                            )
                        }
                    )
                }
                Resource.Success(groups)
            } else {
                Resource.Error("Failed to fetch grouped categories")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun getPreferences(): Resource<Pair<Boolean, List<Int>>> {
        return try {
            val response = api.getLiveTvPreferences()
            if (response.isSuccessful) {
                val body = response.body()!!
                // first is whether the user has saved preferences; second is the saved category
                // ids.
                Resource.Success(Pair(body.hasPreferences, body.categoryIds))
            } else {
                Resource.Error("Failed to fetch preferences")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun updatePreferences(categoryIds: List<Int>): Resource<List<Int>> {
        return try {
            // The whole new selection goes out in one request, and the Success value is the id
            // list from the reply body, not the argument that was passed in.
            val response = api.updateLiveTvPreferences(
                UpdatePreferencesRequest(categoryIds)
            )
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.categoryIds)
            } else {
                Resource.Error("Failed to update preferences")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Renames tvgLogo to logo; the other fields copy across unchanged.
     */
    private fun ChannelDto.toDomain() = Channel(
        id = id,
        name = name,
        groupTitle = groupTitle,
        logo = tvgLogo,
        url = url
    )

    /**
     * Maps start and stop onto startTime and endTime as they are, with no parsing or time-zone
     * conversion.
     */
    private fun EpgProgrammeDto.toDomain() = EpgProgramme(
        title = title,
        description = description,
        startTime = start,
        endTime = stop,
        category = category
    )

    override suspend fun getPlaylists(): Resource<List<M3uPlaylist>> {
        return try {
            val response = api.getPlaylists()
            if (response.isSuccessful) {
                val list = response.body()!!.map { it.toDomain() }
                Resource.Success(list)
            } else {
                Resource.Error("Failed to fetch playlists")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun createPlaylist(name: String, url: String, epgUrl: String?): Resource<M3uPlaylist> {
        return try {
            // A null epgUrl is placed in the request as null; the Success value is the playlist
            // from the reply, not one built from these arguments.
            val body = CreatePlaylistRequest(name, url, epgUrl)
            val response = api.createPlaylist(body)
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.toDomain())
            } else {
                Resource.Error("Failed to create playlist")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun deletePlaylist(playlistId: String): Resource<Boolean> {
        return try {
            val response = api.deletePlaylist(playlistId)
            if (response.isSuccessful) {
                // Success always carries true, because every non-2xx status goes to Error, so
                // false is never returned.
                Resource.Success(true)
            } else {
                Resource.Error("Failed to delete playlist")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Copies each field one to one, including the isActive flag.
     */
    private fun M3uPlaylistDto.toDomain() = M3uPlaylist(
        id = id,
        name = name,
        url = url,
        epgUrl = epgUrl,
        isActive = isActive
    )
}
