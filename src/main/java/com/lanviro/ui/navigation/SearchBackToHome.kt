package com.lanviro.ui.navigation

import androidx.compose.runtime.MutableState
import com.lanviro.ui.components.NavigationTab

/**
 * Sets the shared tab state to HOME, like MyListBackToHome.
 */
internal class SearchBackToHome(
    private val selectedTab: MutableState<NavigationTab>,
) : () -> Unit {
    override fun invoke() {
        selectedTab.value = NavigationTab.HOME
    }
}
