package com.lanviro.data.model

/**
 * The titles offered for onboarding; the list may be empty.
 */
data class OnboardingContentResponse(
    val items: List<OnboardingItemDto>
)
