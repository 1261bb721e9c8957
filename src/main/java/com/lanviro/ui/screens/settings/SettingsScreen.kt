/*
 * Draws a TV settings screen as one scrolling list of section headers and setting rows. It reads
 * the current user and the Real-Debrid connection flag from SettingsViewModel as Compose state, so
 * the rows that show them update when either value changes. Most rows only forward a click to a
 * callback from the caller. The Logout row also calls the view model before calling its callback.
 * SettingsItem draws every row as a card that takes clicks only when it is given a handler, with
 * an optional slot on the right.
 */
package com.lanviro.ui.screens.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.lanviro.domain.model.User
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.surfaceCard
import com.lanviro.ui.theme.surfaceHover
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * The three optional navigation callbacks default to empty lambdas. A caller that leaves one out
 * still gets an enabled row, because SettingsItem receives a non-null onClick, but clicking it
 * does nothing.
 */
@Composable
fun SettingsScreen(
    onLogout: () -> Unit,
    onBackClick: () -> Unit,
    onEditLiveTvCategories: () -> Unit = {},
    onChangeProfile: () -> Unit = {},
    onManagePlaylists: () -> Unit = {},
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // collectAsState turns each view model flow into state, so a new value recomposes only the
    // items that read it.
    val user by viewModel.user.collectAsState()
    val hasRealDebrid by viewModel.hasRealDebrid.collectAsState()

    // The 48 dp horizontal padding applies to both the top spacer and the list below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundDark)
            .padding(horizontal = 48.dp)
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        // spacedBy puts 12 dp between every pair of list items, and section headers count as items
        // here too.
        TvLazyColumn(
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Account Section
            item {
                // Section headers are plain Text with no click handler, unlike the SettingsItem
                // rows around them.
                Text(
                    text = "Account",
                    style = MaterialTheme.typography.titleMedium,
                    color = netflixRed,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            }

            item {
                // There is no onClick, so this row is disabled and only shows information. The
                // subtitle reads "Loading..." whenever user?.email is null, which is always the
                // case while user is still null.
                SettingsItem(
                    title = "User",
                    subtitle = user?.email ?: "Loading..."
                )
            }

            item {
                SettingsItem(
                    title = "Change Profile",
                    subtitle = "Switch to a different profile",
                    onClick = onChangeProfile
                )
            }

            // Integrations Section
            item {
                Text(
                    text = "Integrations",
                    style = MaterialTheme.typography.titleMedium,
                    color = netflixRed,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            }

            item {
                // This row is also information only. Its subtitle and its trailing badge both
                // depend on hasRealDebrid. When the flag is false, the trailing lambda still runs
                // but draws nothing, so the Row keeps only the text column.
                SettingsItem(
                    title = "Real-Debrid",
                    subtitle = if (hasRealDebrid) "Connected — direct playback enabled" else "Not connected",
                    trailing = {
                        if (hasRealDebrid) {
                            // The container color is the same whether or not the badge has focus,
                            // and the focused scale is 1.0. As a result the badge looks the same
                            // in both states.
                            Surface(
                                shape = ClickableSurfaceDefaults.shape(
                                    shape = RoundedCornerShape(8.dp)
                                ),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = Color(0xFF2E7D32),
                                    focusedContainerColor = Color(0xFF2E7D32)
                                ),
                                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
                            ) {
                                Text(
                                    text = "Active",
                                    color = Color.White,
                                    style = MaterialTheme.typography.labelSmall,
                                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp)
                                )
                            }
                        }
                    }
                )
            }

            // M3U Playlists
            item {
                Text(
                    text = "Sources",
                    style = MaterialTheme.typography.titleMedium,
                    color = netflixRed,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            }

            item {
                // Opening playlist management is left entirely to onManagePlaylists. This screen
                // keeps no state for it.
                SettingsItem(
                    title = "M3U Playlists",
                    subtitle = "Manage M3U playlists and channel categories",
                    onClick = onManagePlaylists
                )
            }

            item {
                SettingsItem(
                    title = "Live TV Categories",
                    subtitle = "Reorder, favorite, or hide categories across all playlists",
                    onClick = onEditLiveTvCategories
                )
            }

            // App category
            item {
                Text(
                    text = "App",
                    style = MaterialTheme.typography.titleMedium,
                    color = netflixRed,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
            }

            item {
                SettingsItem(
                    title = "Version",
                    subtitle = "1.4.0"
                )
            }

            item {
                // The click runs viewModel.logout() first and onLogout() second. Even if
                // onLogout() removes this screen, the view model call has already been made.
                SettingsItem(
                    title = "Logout",
                    subtitle = "Sign out of your account",
                    onClick = {
                        viewModel.logout()
                        onLogout()
                    }
                )
            }
        }
    }
}

/**
 * SettingsItem draws a card with a title, a subtitle and optional trailing content. The card
 * accepts clicks only when onClick is non-null.
 */
@Composable
fun SettingsItem(
    title: String,
    subtitle: String,
    onClick: (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null
) {
    // Surface needs a non-null onClick, so a null handler is replaced with an empty lambda. The
    // enabled flag, computed from the original null check, then decides whether the card accepts
    // clicks.
    Surface(
        onClick = onClick ?: {},
        enabled = onClick != null,
        shape = ClickableSurfaceDefaults.shape(
            shape = RoundedCornerShape(12.dp)
        ),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = surfaceCard,
            focusedContainerColor = surfaceHover
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, netflixRed)
            )
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the trailing content leaves free.
            // This pushes the trailing content to the right edge, and long text wraps instead of
            // overlapping it.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = title,
                    color = textPrimary,
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = subtitle,
                    color = textSecondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }

            // Trailing content is drawn only when a lambda was passed in. With null, the Row holds
            // just the text column.
            trailing?.invoke()
        }
    }
}
