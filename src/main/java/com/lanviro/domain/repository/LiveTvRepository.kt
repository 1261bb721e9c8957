/*
 * Declares live TV operations: a channel listing with a preferences flag, stream lookup by channel
 * id, programme guide queries, category preferences, and user-managed M3U playlists.
 */
package com.lanviro.domain.repository

import com.lanviro.domain.model.EpgProgramme
import com.lanviro.domain.model.LiveTvCategory
import com.lanviro.domain.model.LiveTvCategoryGroup
import com.lanviro.domain.model.M3uPlaylist
import com.lanviro.domain.model.Resource

interface LiveTvRepository {

    suspend fun getChannels(): Resource<ChannelsResult>

    suspend fun getChannelStream(channelId: String): Resource<String>

    /**
     * Returns a pair of programmes, either of which may be null.
     */
    suspend fun getNowPlaying(channelId: String): Resource<Pair<EpgProgramme?, EpgProgramme?>>

    suspend fun getSchedule(
        channelId: String,
        date: String? = null
    ): Resource<List<EpgProgramme>>

    suspend fun getPreferences(): Resource<Pair<Boolean, List<Int>>>

    /**
     * Takes the category ids to store and returns a list of ids in the result.
     */
    suspend fun updatePreferences(categoryIds: List<Int>): Resource<List<Int>>

    suspend fun getCategories(): Resource<List<LiveTvCategory>>

    suspend fun getCategoriesGrouped(): Resource<List<LiveTvCategoryGroup>>

    suspend fun getPlaylists(): Resource<List<M3uPlaylist>>

    suspend fun createPlaylist(
        name: String,
        url: String,
        epgUrl: String?
    ): Resource<M3uPlaylist>

    suspend fun deletePlaylist(playlistId: String): Resource<Boolean>
}
