/*
 * Back action that writes HOME into the shared tab state, so composables reading it return home.
 */
package com.lanviro.ui.navigation

import androidx.compose.runtime.MutableState
import com.lanviro.ui.components.NavigationTab

internal class EspanolBackToHome(
    private val selectedTab: MutableState<NavigationTab>,
) : () -> Unit {
    override fun invoke() {
        selectedTab.value = NavigationTab.HOME
    }
}
