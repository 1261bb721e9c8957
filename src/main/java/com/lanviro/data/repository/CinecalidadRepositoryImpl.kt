package com.lanviro.data.repository

import com.lanviro.data.api.LanviRoApi
import com.lanviro.data.model.CinecalidadContentDto
import com.lanviro.data.model.CinecalidadDetailDto
import com.lanviro.data.model.CinecalidadStreamDto
import com.lanviro.domain.model.CinecalidadContent
import com.lanviro.domain.model.CinecalidadDetail
import com.lanviro.domain.model.CinecalidadStream
import com.lanviro.domain.model.CinecalidadStreamsData
import com.lanviro.domain.model.Resource
import com.lanviro.domain.repository.CinecalidadRepository

class CinecalidadRepositoryImpl(
    private val api: LanviRoApi
) : CinecalidadRepository {

    /**
     * Returns the mapped items paired with the server's hasMore flag. A caller on page 1 that gets
     * true back can go on to request page 2.
     */
    override suspend fun getCatalog(type: String, page: Int): Resource<Pair<List<CinecalidadContent>, Boolean>> {
        return try {
            val response = api.getCinecalidadCatalog(type, page)
            if (response.isSuccessful) {
                // A successful status with no body makes !! throw, and the catch below turns that
                // into a Network error result instead of letting it escape.
                val body = response.body()!!
                Resource.Success(Pair(body.items.map { it.toDomain() }, body.hasMore))
            } else {
                // The type argument is placed in the message, so the error names the catalog that
                // failed.
                Resource.Error("Failed to fetch $type catalog")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * The reply has the same shape as getCatalog's, with the items paired with hasMore for paging.
     */
    override suspend fun search(query: String, page: Int): Resource<Pair<List<CinecalidadContent>, Boolean>> {
        return try {
            val response = api.searchCinecalidad(query, page)
            if (response.isSuccessful) {
                val body = response.body()!!
                Resource.Success(Pair(body.items.map { it.toDomain() }, body.hasMore))
            } else {
                Resource.Error("Search failed")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun getDetails(contentId: String): Resource<CinecalidadDetail> {
        return try {
            val response = api.getCinecalidadDetails(contentId)
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.toDomain())
            } else {
                Resource.Error("Failed to fetch details")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Season and episode may both be null. They are forwarded to the API unchanged.
     */
    override suspend fun getStreams(
        contentId: String, season: Int?, episode: Int?
    ): Resource<CinecalidadStreamsData> {
        return try {
            val response = api.getCinecalidadStreams(contentId, season, episode)
            if (response.isSuccessful) {
                val body = response.body()!!
                // The content record is mapped together with its stream list, so the caller gets
                // the item and its streams in one result.
                Resource.Success(
                    CinecalidadStreamsData(
                        content = body.content.toDomain(),
                        streams = body.streams.map { it.toDomain() }
                    )
                )
            } else {
                Resource.Error("Failed to fetch streams")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Each of these is a field-for-field copy with no defaults or checks. Renaming a DTO field
     * means updating the matching constructor argument here.
     */
    private fun CinecalidadContentDto.toDomain() = CinecalidadContent(
        id = id,
        type = type,
        title = title,
        year = year,
        quality = quality,
        posterUrl = posterUrl
    )

    private fun CinecalidadDetailDto.toDomain() = CinecalidadDetail(
        id = id,
        type = type,
        title = title,
        year = year,
        quality = quality,
        posterUrl = posterUrl,
        description = description,
        imdbId = imdbId,
        magnetCount = magnetCount
    )

    /**
     * The cached flag and infoHash are copied exactly as the server sent them.
     */
    private fun CinecalidadStreamDto.toDomain() = CinecalidadStream(
        id = id,
        quality = quality,
        infoHash = infoHash,
        season = season,
        episode = episode,
        cached = cached
    )
}
