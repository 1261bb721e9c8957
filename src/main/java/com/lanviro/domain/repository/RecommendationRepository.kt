/*
 * Declares recommendation rows, per-item ratings and the onboarding steps, each suspending and
 * returning a Resource. refreshRecommendations has the same return type as getRecommendations.
 */
package com.lanviro.domain.repository

import com.lanviro.domain.model.ContentType
import com.lanviro.domain.model.OnboardingItem
import com.lanviro.domain.model.RecommendationRow
import com.lanviro.domain.model.Resource
import com.lanviro.domain.model.UserRating

interface RecommendationRepository {

    suspend fun getRecommendations(): Resource<List<RecommendationRow>>

    suspend fun refreshRecommendations(): Resource<List<RecommendationRow>>

    /**
     * title, posterUrl and genreIds default to null, so a rating can be sent with only its type,
     * id and value.
     */
    suspend fun rateContent(
        contentType: ContentType,
        contentId: String,
        rating: UserRating,
        title: String? = null,
        posterUrl: String? = null,
        genreIds: List<Int>? = null
    ): Resource<Boolean>

    /**
     * The rating inside the Resource is nullable, so a successful result may hold no rating.
     */
    suspend fun getRating(
        contentType: ContentType,
        contentId: String
    ): Resource<UserRating?>

    suspend fun deleteRating(
        contentType: ContentType,
        contentId: String
    ): Resource<Boolean>

    suspend fun needsOnboarding(): Resource<Boolean>

    suspend fun getOnboardingContent(): Resource<List<OnboardingItem>>

    suspend fun saveOnboardingSelections(
        selections: List<OnboardingItem>
    ): Resource<Boolean>

    suspend fun skipOnboarding(): Resource<Boolean>
}
