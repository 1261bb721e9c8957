package com.lanviro.data.repository

import com.lanviro.data.api.LanviRoApi
import com.lanviro.data.model.EspanolContentDto
import com.lanviro.data.model.EspanolPlayResponseDto
import com.lanviro.domain.model.EspanolContent
import com.lanviro.domain.model.EspanolPlayResponse
import com.lanviro.domain.model.Resource
import com.lanviro.domain.repository.EspanolRepository

class EspanolRepositoryImpl(
    private val api: LanviRoApi
) : EspanolRepository {

    override suspend fun getCatalog(page: Int): Resource<Pair<List<EspanolContent>, Boolean>> {
        return try {
            val response = api.getEspanolCatalog(page)
            if (response.isSuccessful) {
                val body = response.body()!!
                // The Boolean is the server's hasMore flag. It tells the caller whether a
                // following page can be requested.
                Resource.Success(Pair(body.items.map { it.toDomain() }, body.hasMore))
            } else {
                Resource.Error("Failed to fetch catalog")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun playContent(contentId: String): Resource<EspanolPlayResponse> {
        return try {
            val response = api.playEspanolContent(contentId)
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.toDomain())
            } else {
                // Here the server's own error text becomes the message. The generic text is used
                // when the error body is missing or blank. The body can be read only once.
                Resource.Error(response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: "Failed to play content")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    private fun EspanolContentDto.toDomain() = EspanolContent(
        id = id,
        title = title,
        year = year,
        quality = quality,
        posterUrl = posterUrl
    )

    /**
     * The stream URL, quality, cached flag and title are copied as received, and nothing is
     * checked here.
     */
    private fun EspanolPlayResponseDto.toDomain() = EspanolPlayResponse(
        streamUrl = streamUrl,
        quality = quality,
        cached = cached,
        title = title
    )
}
