/*
 * Covers Home and the screens it leads to: section rows, a failed section's retry, movie favourite
 * and rating, the My List split, and TV seasons, episodes and play. Tests steer the proxy to fail
 * or hold chosen paths. They call the stub through asProfile to seed or read server state the UI
 * does not show. asProfile logs in as the registered account, so it is only used after enterHome.
 */
package com.lanviro

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h2400dp")
class HomeDetailTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val proxy = FailingProxyRule(backend)
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    /** Scrolls the home list (the first list that scrolls to an index) to the row showing [text]. */
    private fun scrollHomeTo(text: String) =
        compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToNode(hasText(text, substring = true))

    @Test
    fun homeShowsItsSectionsAndOpensMoviesShowsAndSearch() {
        compose.enterHome()
        listOf("More Info", "Trending TV Shows", "Popular on LanviRo", "Popular TV Shows", "Películas populares", "Series populares")
            .forEach { compose.waitForText(it) }
        scrollHomeTo("New Releases")
        // Progress is posted straight to the stub before the detail opens, so that after the back
        // press Home has a Continue Watching row to show.
        backend.asProfile("POST", "history/progress", """{"contentType":"movie","contentId":"tt9100104","progress":600,"duration":3600}""")
        compose.clickCard("Silent Harbor")
        compose.waitForText("Add to Favorites")
        compose.back()
        compose.waitForText("Continue Watching")
        compose.clickCard("Little Robots")
        compose.waitForText("Temporada 2")
        compose.back()
        compose.clickText("Search...")
        compose.waitForText("TV Shows")
    }

    @Test
    fun failedSectionRetries() {
        proxy.failing = "movies/top-rated"
        compose.enterHome()
        // Top-rated loads in the home's last batch, below the fold: keep its section in view until it fails.
        compose.waitUntil(30_000) { scrollHomeTo("New Releases"); compose.onAllNodes(hasText("Reintentar")).fetchSemanticsNodes().isNotEmpty() }
        scrollHomeTo("Reintentar")
        proxy.failing = null
        compose.clickText("Reintentar")
        // The button going away shows the retried request got through now that the proxy no longer
        // fails that path.
        compose.waitGone("Reintentar")
        compose.onNodeWithText("New Releases").assertExists()
    }

    @Test
    fun movieDetailTogglesFavouriteAndRates() {
        compose.enterHome()
        compose.clickCard("Silent Harbor")
        listOf("Add to Favorites", "Reparto", "Más Como Esto").forEach { compose.waitForText(it) }
        compose.clickText("Add to Favorites")
        compose.waitForText("Added to Favorites")
        // The favourite is checked on the stub rather than by the button label, so a toggle that
        // never reached the server fails here.
        assertTrue(backend.asProfile("GET", "favorites/check/movie/107").contains("true"))
        compose.clickText("Added to Favorites")
        compose.waitForText("Add to Favorites")
        assertTrue(backend.asProfile("GET", "favorites/check/movie/107").contains("false"))
        compose.clickText("👍")
        // Polled because the rating is sent after the click; the stub's reply must contain the
        // value 2.
        compose.waitUntil(10_000) { backend.asProfile("GET", "ratings/check/movie/107").contains("2") }
    }

    @Test
    fun myListSplitsFavoritesAndOpensThem() {
        compose.enterHome()
        // Seeded after enterHome, once the account and profile exist; My List reads them when its
        // tab opens.
        backend.asProfile("POST", "favorites/toggle", """{"contentType":"movie","contentId":"101","title":"The Last Lighthouse"}""")
        backend.asProfile("POST", "favorites/toggle", """{"contentType":"tv","contentId":"204","title":"Kitchen Wars Madrid"}""")
        compose.clickText("Mi Lista")
        listOf("Mis Películas", "The Last Lighthouse", "Mis Series", "Kitchen Wars Madrid").forEach { compose.waitForText(it) }
        compose.clickCard("Kitchen Wars Madrid")
        compose.waitForText("Temporada 1")
    }

    @Test
    fun tvShowSeasonsEpisodesRatingAndPlay() {
        // Season 1, which the detail loads first, answers only after season 2 has been picked and shown.
        proxy.held = "tv/202/season/1"
        compose.enterHome()
        compose.clickCard("Valley Precinct")
        listOf("Reparto", "Más Como Esto").forEach { compose.waitForText(it) }
        compose.clickText("Temporada 2")
        compose.waitForText("1. Nuevos vecinos")
        // Season 1's held reply is let go only now, so it arrives after season 2's episodes are
        // already on screen.
        proxy.release()
        // Waits until the proxy has sent season 1's reply and the UI is idle, so the late answer
        // has had its chance to replace season 2 before the check below.
        compose.waitUntil(10_000) { proxy.answered.any { "tv/202/season/1" in it } }
        compose.waitForIdle()
        compose.onNodeWithText("1. Piloto").assertDoesNotExist()
        compose.clickText("👍")
        compose.waitUntil(10_000) { backend.asProfile("GET", "ratings/check/tv/202").contains("2") }
        compose.clickCard("La verdad")
        compose.waitForText("Valley Precinct - La verdad")
        compose.back()
        compose.clickCard("Harbor Lights")
        compose.waitForText("2. Luz de invierno")
    }
}
