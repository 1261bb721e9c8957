/*
 * Maps LanviRoApi's recommendation, rating and onboarding endpoints to Resource results, keeping
 * no state of its own. A ContentType goes to the server as its constant name lowercased, and a
 * rating goes as UserRating.value, coming back through UserRating.fromInt. Recommendation rows
 * arrive with one item type for every kind of content, so the private mappers split each row into
 * Movie or TvShow lists by the row's contentType string, filling missing titles and scores with
 * defaults. Onboarding items are mapped with non-null genre lists, and saveOnboardingSelections
 * sends those lists back to the server as they are.
 */
package com.lanviro.data.repository

import com.lanviro.data.api.LanviRoApi
import com.lanviro.data.model.OnboardingItemDto
import com.lanviro.data.model.OnboardingSelectionItem
import com.lanviro.data.model.RateContentRequest
import com.lanviro.data.model.RecommendationItemDto
import com.lanviro.data.model.RecommendationRowDto
import com.lanviro.data.model.SaveOnboardingRequest
import com.lanviro.domain.model.ContentType
import com.lanviro.domain.model.Movie
import com.lanviro.domain.model.OnboardingItem
import com.lanviro.domain.model.RecommendationRow
import com.lanviro.domain.model.Resource
import com.lanviro.domain.model.TvShow
import com.lanviro.domain.model.UserRating
import com.lanviro.domain.repository.RecommendationRepository

/**
 * Every method wraps its outcome in a Resource. Non-2xx responses become Error with a fixed
 * message, and any Exception becomes Error prefixed with "Network error".
 */
class RecommendationRepositoryImpl(
    private val api: LanviRoApi
) : RecommendationRepository {

    /**
     * Returns the rows in the server's order; each row keeps its type, title and contentType.
     */
    override suspend fun getRecommendations(): Resource<List<RecommendationRow>> {
        return try {
            val response = api.getRecommendations()
            if (response.isSuccessful) {
                // A 2xx answer without a body throws at !! and ends in the catch as a "Network
                // error".
                Resource.Success(response.body()!!.rows.map { it.toDomain() })
            } else {
                // Unlike AuthRepositoryImpl, the message leaves out the HTTP reason phrase.
                Resource.Error("Failed to fetch recommendations")
            }
        } catch (e: Exception) {
            // Includes any exception from mapping, not only network failures.
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Same row mapping as getRecommendations, but through the refresh endpoint and with its own
     * failure message.
     */
    override suspend fun refreshRecommendations(): Resource<List<RecommendationRow>> {
        return try {
            val response = api.refreshRecommendations()
            if (response.isSuccessful) {
                // Rows are mapped with the same RecommendationRowDto mapper, so unknown
                // contentType values give rows with empty lists here too.
                Resource.Success(response.body()!!.rows.map { it.toDomain() })
            } else {
                Resource.Error("Failed to refresh recommendations")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * The server stores genre ids as one comma-separated String, so the list is joined here.
     */
    override suspend fun rateContent(
        contentType: ContentType,
        contentId: String,
        rating: UserRating,
        title: String?,
        posterUrl: String?,
        genreIds: List<Int>?
    ): Resource<Boolean> {
        // The request carries the optional title, poster and genre ids along with the rating.
        return try {
            // The enum constant's name lowercased; for example, a constant named TV would be sent
            // as "tv".
            val type = contentType.name.lowercase()
            // genreIds listOf(28, 12) is sent as "28,12"; null stays null, and an empty list is
            // sent as an empty string.
            val response = api.rateContent(
                RateContentRequest(type, contentId, rating.value, title, posterUrl, genreIds?.joinToString(","))
            )
            // Only the status is checked; the response body is not read.
            if (response.isSuccessful) {
                Resource.Success(true)
            } else {
                Resource.Error("Failed to rate content")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * A missing rating, or a value UserRating does not know, gives Success(null).
     */
    override suspend fun getRating(contentType: ContentType, contentId: String): Resource<UserRating?> {
        // Returns Success(null) both for content never rated and for a value fromInt does not
        // know, so callers cannot tell those cases apart.
        return try {
            val type = contentType.name.lowercase()
            // Uses the same lowercase type string as rateContent, so a rating saved there is found
            // here.
            val response = api.checkRating(type, contentId)
            if (response.isSuccessful) {
                // When rating is null, let is skipped and fromInt is not called.
                Resource.Success(response.body()!!.rating?.let { UserRating.fromInt(it) })
            } else {
                Resource.Error("Failed to check rating")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Success(true) means only that the server answered 2xx; the body is not read.
     */
    override suspend fun deleteRating(contentType: ContentType, contentId: String): Resource<Boolean> {
        return try {
            val type = contentType.name.lowercase()
            val response = api.deleteRating(type, contentId)
            if (response.isSuccessful) {
                Resource.Success(true)
            } else {
                Resource.Error("Failed to delete rating")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Passes the server's needsOnboarding flag through unchanged.
     */
    override suspend fun needsOnboarding(): Resource<Boolean> {
        return try {
            val response = api.getOnboardingStatus()
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.needsOnboarding)
            } else {
                Resource.Error("Failed to fetch onboarding status")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * An empty items list gives Success with an empty list.
     */
    override suspend fun getOnboardingContent(): Resource<List<OnboardingItem>> {
        return try {
            val response = api.getOnboardingContent()
            if (response.isSuccessful) {
                // Each item goes through the OnboardingItemDto mapper at the end of this class.
                Resource.Success(response.body()!!.items.map { it.toDomain() })
            } else {
                Resource.Error("Failed to fetch onboarding content")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun saveOnboardingSelections(selections: List<OnboardingItem>): Resource<Boolean> {
        return try {
            // Each item is reduced to its contentType, id and genreIds; an empty selection list
            // sends an empty request list.
            val request = SaveOnboardingRequest(
                selections.map { OnboardingSelectionItem(it.contentType, it.id, it.genreIds) }
            )
            // The request carries no title, poster or score; only the three fields above are sent.
            val response = api.saveOnboardingSelections(request)
            if (response.isSuccessful) {
                Resource.Success(true)
            } else {
                Resource.Error("Failed to save onboarding selections")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Success(true) reflects only a 2xx status; the body is not read.
     */
    override suspend fun skipOnboarding(): Resource<Boolean> {
        return try {
            val response = api.skipOnboarding()
            if (response.isSuccessful) {
                Resource.Success(true)
            } else {
                Resource.Error("Failed to skip onboarding")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    // Mapper extensions
    /**
     * Items fill movies for a "movie" row and tvShows for a "tv" row; other rows stay empty.
     */
    private fun RecommendationRowDto.toDomain() = RecommendationRow(
        rowType = rowType,
        rowTitle = rowTitle,
        contentType = contentType,
        movies = if (contentType == "movie") items?.map { it.toMovie() } ?: emptyList() else emptyList(),
        tvShows = if (contentType == "tv") items?.map { it.toTvShow() } ?: emptyList() else emptyList()
    )

    /**
     * The title falls back to name and then to "", so an item with title null and name "Dune"
     * becomes a Movie titled "Dune"; a null voteAverage becomes 0.0.
     */
    private fun RecommendationItemDto.toMovie() = Movie(
        id = id,
        title = title ?: name ?: "",
        overview = overview,
        posterPath = posterPath,
        backdropPath = backdropPath,
        releaseDate = releaseDate,
        voteAverage = voteAverage ?: 0.0
    )

    /**
     * The reverse of toMovie: name is tried before title, and the date comes from firstAirDate
     * only, so a TV item carrying only releaseDate gets a null date.
     */
    private fun RecommendationItemDto.toTvShow() = TvShow(
        id = id,
        name = name ?: title ?: "",
        overview = overview,
        posterPath = posterPath,
        backdropPath = backdropPath,
        firstAirDate = firstAirDate,
        voteAverage = voteAverage ?: 0.0
    )

    /**
     * Null genreIds become an empty list and a null voteAverage becomes 0.0, so the domain item
     * has no nulls in those two fields.
     */
    private fun OnboardingItemDto.toDomain() = OnboardingItem(
        id = id,
        title = title,
        posterPath = posterPath,
        contentType = contentType,
        genreIds = genreIds ?: emptyList(),
        voteAverage = voteAverage ?: 0.0
    )
}
