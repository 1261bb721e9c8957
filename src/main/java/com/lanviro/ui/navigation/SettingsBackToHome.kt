/*
 * Back action that resets the caller-owned tab state to HOME; repeated calls leave it HOME.
 */
package com.lanviro.ui.navigation

import androidx.compose.runtime.MutableState
import com.lanviro.ui.components.NavigationTab

internal class SettingsBackToHome(
    private val selectedTab: MutableState<NavigationTab>,
) : () -> Unit {
    override fun invoke() {
        selectedTab.value = NavigationTab.HOME
    }
}
