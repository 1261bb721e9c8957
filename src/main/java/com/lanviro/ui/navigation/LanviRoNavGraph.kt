/*
 * Declares every destination in one NavHost and turns each screen's callbacks into navigation
 * calls. The first-run flow goes from splash to login, profile selection, taste onboarding and
 * then the main tab shell. Each of those hops uses replace, so Back never returns to an earlier
 * setup step. From the shell and the detail screens, detail, event and player routes are pushed on
 * top and popped by their back callbacks. Playback from every source goes through the single
 * Player route, and its type argument tells the sources apart.
 */
package com.lanviro.ui.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.ui.screens.auth.LoginScreen
import com.lanviro.ui.screens.auth.ProfileSelectorScreen
import com.lanviro.ui.screens.espanol.CinecalidadDetailScreen
import com.lanviro.ui.screens.home.HomeScreen
import com.lanviro.ui.screens.livetv.LiveTvScreen
import com.lanviro.ui.screens.movies.MovieDetailScreen
import com.lanviro.ui.screens.onboarding.TasteOnboardingScreen
import com.lanviro.ui.screens.player.PlayerScreen
import com.lanviro.ui.screens.player.decodePlayerArg
import com.lanviro.ui.screens.tvshows.TvShowDetailScreen
import com.lanviro.ui.screens.settings.SettingsScreen
import com.lanviro.ui.screens.settings.PlaylistManagementScreen
import com.lanviro.ui.screens.sports.EventChannelsScreen
import com.lanviro.ui.screens.sports.LiveSportsScreen
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.netflixRed
import kotlinx.coroutines.flow.first

/**
 * The app's navigation: every route of [Screen], starting at the splash, which routes by the
 * stored session.
 */
@Composable
fun LanviRoNavGraph(navController: NavHostController = rememberNavController()) {
    // Splash is the start destination; it picks the next route and removes itself through replace.
    NavHost(navController = navController, startDestination = Screen.Splash.route) {
        composable(Screen.Splash.route) {
            SplashScreen(onNavigate = { route -> navController.replace(route) })
        }
        composable(Screen.Login.route) {
            // Login, the profile selector and onboarding each replace themselves, so after
            // onboarding the stack holds only the main shell.
            LoginScreen(onLoginSuccess = { navController.replace(Screen.ProfileSelector.route) })
        }
        composable(Screen.ProfileSelector.route) {
            ProfileSelectorScreen(onProfileSelected = { navController.replace(Screen.TasteOnboarding.route) })
        }
        composable(Screen.ChangeProfile.route) {
            // This selector is reached from the main shell, so replace would leave the old shell
            // below it; popUpTo(0) clears the earlier entries, so the new profile starts on a
            // fresh stack.
            ProfileSelectorScreen(onProfileSelected = { navController.navigate(Screen.TasteOnboarding.route) { popUpTo(0) } })
        }
        composable(Screen.TasteOnboarding.route) {
            TasteOnboardingScreen(onComplete = { navController.replace(Screen.Main.route) })
        }
        composable(Screen.Main.route) {
            // Live TV channels open the player with type channel and Spanish-language streams with
            // type direct; logout clears the stack before showing login.
            MainShell(
                onMovieClick = { navController.navigate(Screen.MovieDetail.createRoute(it)) },
                onTvShowClick = { navController.navigate(Screen.TvShowDetail.createRoute(it)) },
                onPlayChannel = { url, name -> navController.navigate(Screen.Player.createRoute("channel", url, name)) },
                onEventClick = { navController.navigate(Screen.EventChannels.createRoute(it)) },
                onEspanolPlay = { url, title -> navController.navigate(Screen.Player.createRoute("direct", url, title)) },
                onLogout = { navController.navigate(Screen.Login.route) { popUpTo(0) } },
                onChangeProfile = { navController.navigate(Screen.ChangeProfile.route) },
                onManagePlaylists = { navController.navigate(Screen.PlaylistManagement.route) },
                onEditLiveTvCategories = { navController.navigate(Screen.LiveTv.createRoute(true)) }
            )
        }
        // A standalone home route, without the shell's search and scroll callbacks.
        composable(Screen.Home.route) {
            HomeScreen(
                onMovieClick = { navController.navigate(Screen.MovieDetail.createRoute(it)) },
                onTvShowClick = { navController.navigate(Screen.TvShowDetail.createRoute(it)) }
            )
        }
        // movieId is declared as an Int and falls back to 0 when the arguments are missing. A
        // similar-movie click pushes another detail on top, so Back walks through each detail that
        // was opened.
        composable(
            Screen.MovieDetail.route,
            arguments = listOf(navArgument("movieId") { type = NavType.IntType })
        ) { entry ->
            MovieDetailScreen(
                movieId = entry.arguments?.getInt("movieId") ?: 0,
                onPlayClick = { imdbId, title, poster ->
                    navController.navigate(Screen.Player.createRoute("movie", imdbId, title, poster))
                },
                onBackClick = { navController.popBackStack() },
                onMovieClick = { navController.navigate(Screen.MovieDetail.createRoute(it)) }
            )
        }
        // Episodes play with type tv and a joined title, so "Show" and "Pilot" give "Show -
        // Pilot"; season and episode are passed, but no poster is.
        composable(
            Screen.TvShowDetail.route,
            arguments = listOf(navArgument("tvId") { type = NavType.IntType })
        ) { entry ->
            TvShowDetailScreen(
                tvId = entry.arguments?.getInt("tvId") ?: 0,
                onPlayEpisode = { showId, showTitle, episodeTitle, season, episode ->
                    navController.navigate(Screen.Player.createRoute("tv", showId, "$showTitle - $episodeTitle", null, season, episode))
                },
                onShowClick = { navController.navigate(Screen.TvShowDetail.createRoute(it)) },
                onBackClick = { navController.popBackStack() }
            )
        }
        // type, id, title and poster default to an empty string and season and episode to null, so
        // each kind of launch can leave out what it lacks.
        composable(
            Screen.Player.route,
            arguments = listOf("type", "id", "title", "poster").map { name ->
                navArgument(name) { type = NavType.StringType; defaultValue = "" }
            } + listOf("season", "episode").map { name ->
                navArgument(name) { type = NavType.StringType; nullable = true; defaultValue = null }
            }
        ) { entry ->
            val args = entry.arguments
            // id, title and poster go through decodePlayerArg before use. Season and episode are
            // parsed with toIntOrNull, so "3" gives 3 and a missing or non-numeric value gives
            // null.
            PlayerScreen(
                type = args?.getString("type").orEmpty(),
                id = decodePlayerArg(args?.getString("id")).orEmpty(),
                title = decodePlayerArg(args?.getString("title")).orEmpty(),
                posterUrl = decodePlayerArg(args?.getString("poster")),
                season = args?.getString("season")?.toIntOrNull(),
                episode = args?.getString("episode")?.toIntOrNull(),
                onBack = { navController.popBackStack() }
            )
        }
        // No argument is declared here, so contentId is read as a string and becomes empty when it
        // is absent; its streams play with type torrent.
        composable(Screen.CinecalidadDetail.route) { entry ->
            CinecalidadDetailScreen(
                contentId = entry.arguments?.getString("contentId") ?: "",
                onPlayStream = { url, title -> navController.navigate(Screen.Player.createRoute("torrent", url, title)) },
                onBackClick = { navController.popBackStack() }
            )
        }
        // editCategories is a Bool that defaults to false; the shell and the settings screen build
        // this route with true.
        composable(
            Screen.LiveTv.route,
            arguments = listOf(navArgument("editCategories") { type = NavType.BoolType; defaultValue = false })
        ) {
            LiveTvScreen(
                onChannelClick = { url, name -> navController.navigate(Screen.Player.createRoute("channel", url, name)) },
                onBackClick = { navController.popBackStack() }
            )
        }
        // Settings as its own route, with the same destinations that the Settings tab in the shell
        // offers.
        composable(Screen.Settings.route) {
            SettingsScreen(
                onLogout = { navController.navigate(Screen.Login.route) { popUpTo(0) } },
                onBackClick = { navController.popBackStack() },
                onEditLiveTvCategories = { navController.navigate(Screen.LiveTv.createRoute(true)) },
                onChangeProfile = { navController.navigate(Screen.ChangeProfile.route) },
                onManagePlaylists = { navController.navigate(Screen.PlaylistManagement.route) }
            )
        }
        composable(Screen.LiveSports.route) {
            LiveSportsScreen(
                onEventClick = { navController.navigate(Screen.EventChannels.createRoute(it)) },
                onBack = { navController.popBackStack() }
            )
        }
        // eventId falls back to an empty string; the channels for an event play with type sports.
        composable(Screen.EventChannels.route) { entry ->
            EventChannelsScreen(
                eventId = entry.arguments?.getString("eventId") ?: "",
                onChannelClick = { url, name -> navController.navigate(Screen.Player.createRoute("sports", url, name)) },
                onBack = { navController.popBackStack() }
            )
        }
        composable(Screen.PlaylistManagement.route) {
            PlaylistManagementScreen(onBack = { navController.popBackStack() })
        }
    }
}

/** Navigates to [route] and drops the current screen from the back stack. */
private fun NavHostController.replace(route: String) {
    // The route is read before navigating, because after navigate the current destination is the
    // new one.
    val current = currentDestination?.route
    // inclusive removes the current entry itself; with no current destination the call navigates
    // without popping anything.
    navigate(route) { current?.let { popUpTo(it) { inclusive = true } } }
}

/**
 * No token → login; logged in without a selected profile → profile selector; else the main shell,
 * through taste onboarding, which passes straight on when the profile does not need it.
 */
@Composable
fun SplashScreen(onNavigate: (String) -> Unit, viewModel: AuthViewModel = hiltViewModel()) {
    // Runs once when the splash enters composition. first() suspends until each flow gives its
    // first value, and hasProfile is only awaited when the user is logged in.
    LaunchedEffect(Unit) {
        onNavigate(
            when {
                !viewModel.isLoggedIn.first() -> Screen.Login.route
                !viewModel.hasProfile.first() -> Screen.ProfileSelector.route
                else -> Screen.TasteOnboarding.route
            }
        )
    }
    // The logo shows while those flows are awaited.
    Box(modifier = Modifier.fillMaxSize().background(backgroundDark), contentAlignment = Alignment.Center) {
        Text(text = "LanviRo", color = netflixRed, style = MaterialTheme.typography.displayLarge, fontWeight = FontWeight.Black)
    }
}
