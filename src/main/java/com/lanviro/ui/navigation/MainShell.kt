/*
 * Hosts the signed-in main screen: a top bar of tabs above a body that swaps screens by the
 * selected tab, all driven by one saveable tab state. When a tab screen leaves the shell, for
 * details, the player or settings actions, it calls the outer callbacks from the nav graph. The
 * tab screens' back callbacks and the system Back key only reset the tab to HOME. Scroll state
 * flows from the home screen up to the bar.
 */
package com.lanviro.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import com.lanviro.ui.components.NavigationTab
import com.lanviro.ui.components.TopNavigationBar
import com.lanviro.ui.screens.espanol.EspanolScreen
import com.lanviro.ui.screens.home.HomeScreen
import com.lanviro.ui.screens.livetv.LiveTvScreen
import com.lanviro.ui.screens.mylist.MyListScreen
import com.lanviro.ui.screens.search.SearchScreen
import com.lanviro.ui.screens.settings.SettingsScreen
import com.lanviro.ui.screens.sports.LiveSportsScreen
import com.lanviro.ui.theme.backgroundDark

/**
 * The tab host of the main screen: the top navigation bar over the selected tab's screen. Back on
 * any tab other than HOME returns to HOME.
 */
@Composable
fun MainShell(
    onMovieClick: (Int) -> Unit,
    onTvShowClick: (Int) -> Unit,
    onPlayChannel: (streamUrl: String, name: String) -> Unit,
    onEventClick: (String) -> Unit,
    onEspanolPlay: (String, String) -> Unit,
    onLogout: () -> Unit,
    onChangeProfile: () -> Unit,
    onManagePlaylists: () -> Unit,
    onEditLiveTvCategories: () -> Unit
) {
    // Saved with the main route's back-stack entry, so a detail or the player opened from a tab returns to it.
    val selectedTab = rememberSaveable { mutableStateOf(NavigationTab.HOME) }
    // Plain remember, so when the shell leaves composition this resets to false until HomeScreen
    // reports scrolling again.
    var isScrolled by remember { mutableStateOf(false) }
    // The bar's down action uses this to move focus from the tabs into the content below.
    val focusManager = LocalFocusManager.current

    // Enabled only off HOME; on HOME, Back falls through to the next handler, such as the
    // NavHost's.
    BackHandler(enabled = selectedTab.value != NavigationTab.HOME) {
        selectedTab.value = NavigationTab.HOME
    }

    Column(modifier = Modifier.fillMaxSize().background(backgroundDark)) {
        TopNavigationBar(
            selectedTab = selectedTab.value,
            onTabSelected = { selectedTab.value = it },
            // Only HOME reports scrolling; on the other tabs the bar stays transparent.
            isScrolled = isScrolled && selectedTab.value == NavigationTab.HOME,
            onNavigateDown = { focusManager.moveFocus(FocusDirection.Down) }
        )
        // weight(1f) gives the tab body all the height left under the bar.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // Switching tabs removes the previous tab's screen from composition, so its remembered
            // state is dropped.
            when (selectedTab.value) {
                // Search from home switches tabs instead of navigating, so Back from search
                // returns to HOME through the back handler.
                NavigationTab.HOME -> HomeScreen(
                    onMovieClick = onMovieClick,
                    onTvShowClick = onTvShowClick,
                    onSearchClick = { selectedTab.value = NavigationTab.SEARCH },
                    onScrollChanged = { isScrolled = it }
                )
                // Each back callback writes HOME into selectedTab, just as the BackHandler does;
                // new instances are made on each recomposition.
                NavigationTab.MI_LISTA -> MyListScreen(
                    onMovieClick = onMovieClick,
                    onTvShowClick = onTvShowClick,
                    onBackClick = MyListBackToHome(selectedTab)
                )
                NavigationTab.SEARCH -> SearchScreen(
                    onMovieClick = onMovieClick,
                    onTvShowClick = onTvShowClick,
                    onChannelClick = onPlayChannel,
                    onBack = SearchBackToHome(selectedTab)
                )
                NavigationTab.LIVE_TV -> LiveTvScreen(
                    onChannelClick = onPlayChannel,
                    onBackClick = LiveTvBackToHome(selectedTab)
                )
                NavigationTab.SPORTS -> LiveSportsScreen(
                    onEventClick = onEventClick,
                    onBack = SportsBackToHome(selectedTab)
                )
                NavigationTab.ESPANOL -> EspanolScreen(
                    onPlayStream = MainShellEspanolPlay(onEspanolPlay),
                    onBack = EspanolBackToHome(selectedTab)
                )
                // The Settings tab gets the same outer callbacks as the Settings route in the nav
                // graph.
                NavigationTab.SETTINGS -> SettingsScreen(
                    onLogout = onLogout,
                    onBackClick = SettingsBackToHome(selectedTab),
                    onEditLiveTvCategories = onEditLiveTvCategories,
                    onChangeProfile = onChangeProfile,
                    onManagePlaylists = onManagePlaylists
                )
            }
        }
    }
}
