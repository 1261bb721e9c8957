/*
 * Response holding a single flag for whether onboarding is needed.
 */
package com.lanviro.data.model

data class OnboardingStatusResponse(
    val needsOnboarding: Boolean
)
