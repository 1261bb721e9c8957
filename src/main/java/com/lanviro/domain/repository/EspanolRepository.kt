package com.lanviro.domain.repository

import com.lanviro.domain.model.EspanolContent
import com.lanviro.domain.model.EspanolPlayResponse
import com.lanviro.domain.model.Resource

/**
 * getCatalog starts at page 1 by default. playContent takes the id of a catalog item.
 */
interface EspanolRepository {

    /**
     * Obtiene una página del catálogo de contenido en español.
     */
    suspend fun getCatalog(
        page: Int = 1
    ): Resource<Pair<List<EspanolContent>, Boolean>>

    /**
     * Resuelve el stream de un item del catálogo.
     */
    suspend fun playContent(contentId: String): Resource<EspanolPlayResponse>
}
