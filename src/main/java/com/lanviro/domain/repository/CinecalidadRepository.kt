/*
 * Declares catalog browsing, search, detail lookup and stream lookup for CinecalidadContent items,
 * each suspending and returning a Resource.
 */
package com.lanviro.domain.repository

import com.lanviro.domain.model.CinecalidadContent
import com.lanviro.domain.model.CinecalidadDetail
import com.lanviro.domain.model.CinecalidadStreamsData
import com.lanviro.domain.model.Resource

interface CinecalidadRepository {

    /**
     * Returns one page of items paired with a Boolean. As in search, page defaults to 1.
     */
    suspend fun getCatalog(
        type: String,
        page: Int = 1
    ): Resource<Pair<List<CinecalidadContent>, Boolean>>

    suspend fun search(
        query: String,
        page: Int = 1
    ): Resource<Pair<List<CinecalidadContent>, Boolean>>

    suspend fun getDetails(contentId: String): Resource<CinecalidadDetail>

    /**
     * season and episode default to null, so contentId alone is a valid call.
     */
    suspend fun getStreams(
        contentId: String,
        season: Int? = null,
        episode: Int? = null
    ): Resource<CinecalidadStreamsData>
}
