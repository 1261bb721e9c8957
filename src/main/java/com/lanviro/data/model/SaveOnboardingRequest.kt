/*
 * Request body carrying the onboarding selections as a non-null list of OnboardingSelectionItem.
 */
package com.lanviro.data.model

data class SaveOnboardingRequest(
    val selections: List<OnboardingSelectionItem>,
)
