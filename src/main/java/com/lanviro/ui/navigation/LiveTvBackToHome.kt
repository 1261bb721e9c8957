/*
 * Back action for this screen: invoking it sets the shared selected tab to HOME.
 */
package com.lanviro.ui.navigation

import androidx.compose.runtime.MutableState
import com.lanviro.ui.components.NavigationTab

internal class LiveTvBackToHome(
    private val selectedTab: MutableState<NavigationTab>,
) : () -> Unit {
    override fun invoke() {
        selectedTab.value = NavigationTab.HOME
    }
}
