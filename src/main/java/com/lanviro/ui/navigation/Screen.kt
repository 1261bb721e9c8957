/*
 * Maps app screens to navigation route strings, with {name} placeholders marking arguments.
 * Screens that take arguments expose createRoute, which builds a concrete route matching that
 * pattern. Player's createRoute Base64-encodes the id, title and poster URL with the URL-safe
 * alphabet, so the encoded values contain no &, / or + that could break the path or query.
 */
package com.lanviro.ui.navigation

import android.util.Base64
import android.util.Log

/**
 * Navigation screens
 */
sealed class Screen(val route: String) {
    object Splash : Screen("splash")
    object Login : Screen("login")
    object ProfileSelector : Screen("profile_selector")
    object ChangeProfile : Screen("change_profile")
    object Main : Screen("main")
    /**
     * The pattern declares editCategories as a query argument. createRoute always fills it and
     * defaults to false, for example livetv?editCategories=false.
     */
    object LiveTv : Screen("livetv?editCategories={editCategories}") {
        fun createRoute(editCategories: Boolean = false) = "livetv?editCategories=$editCategories"
    }
    object Home : Screen("home")
    object Settings : Screen("settings")
    object LiveSports : Screen("live-sports")
    object EventChannels : Screen("event-channels/{eventId}") {
        fun createRoute(eventId: String) = "event-channels/$eventId"
    }
    object TasteOnboarding : Screen("taste_onboarding")
    object Player : Screen("player?type={type}&id={id}&title={title}&poster={poster}&season={season}&episode={episode}") {
        fun createRoute(
            type: String,
            id: String,
            title: String,
            posterUrl: String? = null,
            season: Int? = null,
            episode: Int? = null
        ): String {
            // Route arguments are Base64 URL-safe encoded without line wrapping
            val encodedId = Base64.encodeToString(id.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
            val encodedTitle = Base64.encodeToString(title.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
            // A null poster becomes an empty value, so the route still contains poster= with
            // nothing after it.
            val encodedPoster = posterUrl?.let { Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP) } ?: ""
            
            var route = "player?type=$type&id=$encodedId&title=$encodedTitle&poster=$encodedPoster"
            // Season and episode are added only when non-null. A movie route therefore ends at
            // poster, while season 2 episode 5 appends &season=2&episode=5.
            if (season != null) route += "&season=$season"
            if (episode != null) route += "&episode=$episode"
            
            Log.d("Navigation", "createRoute - original id: $id")
            Log.d("Navigation", "createRoute - encoded id: $encodedId")
            return route
        }
    }
    object MovieDetail : Screen("movie/{movieId}") {
        fun createRoute(movieId: Int) = "movie/$movieId"
    }
    object TvShowDetail : Screen("tvshow/{tvId}") {
        fun createRoute(tvId: Int) = "tvshow/$tvId"
    }
    object CinecalidadDetail : Screen("cinecalidad/{contentId}") {
        fun createRoute(contentId: String) = "cinecalidad/$contentId"
    }
    object PlaylistManagement : Screen("playlist_management")
}
