/*
 * Wraps OnboardingPosterItem in a class whose invoke passes item, isSelected and onClick through
 * unchanged, so calling an instance renders that composable.
 */
package com.lanviro.ui.screens.onboarding

import androidx.compose.runtime.Composable

import com.lanviro.domain.model.OnboardingItem

private class OnboardingPosterItemRestart(
    private val item: OnboardingItem,
    private val isSelected: Boolean,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        OnboardingPosterItem(
            item = item,
            isSelected = isSelected,
            onClick = onClick,
        )
    }
}
