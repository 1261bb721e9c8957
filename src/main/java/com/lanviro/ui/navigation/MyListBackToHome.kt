package com.lanviro.ui.navigation

import androidx.compose.runtime.MutableState
import com.lanviro.ui.components.NavigationTab

/**
 * Invoking this object switches the shared selected-tab state back to HOME, triggering
 * recomposition of its readers.
 */
internal class MyListBackToHome(
    private val selectedTab: MutableState<NavigationTab>,
) : () -> Unit {
    override fun invoke() {
        selectedTab.value = NavigationTab.HOME
    }
}
