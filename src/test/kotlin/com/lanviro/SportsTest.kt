/*
 * Tests the Sports tab: live and upcoming events, an event's channel list and its playback, and
 * the sport and country filters used together. Only the backend stub is in front of MainActivity,
 * and it is ordered first so the app's API URL is set before launch.
 */
package com.lanviro

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h2400dp")
class SportsTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private fun openSports() {
        compose.enterHome()
        compose.clickText("Sports")
        compose.waitForText("Live Now")
    }

    @Test
    fun liveAndUpcomingEventsShowAndAnEventOpensItsChannels() {
        openSports()
        compose.waitForText("Atlético Costa Azul vs Real Montaña CF")
        // At least one LIVE badge must show among the events.
        assertTrue(compose.onAllNodesWithText("LIVE").fetchSemanticsNodes().isNotEmpty())
        compose.waitForText("Upcoming")
        compose.clickText("Unión Pampeana vs Estrella del Sur")
        compose.waitForText("Cancha TV")
        // Opening an event replaces the event list with its channels, so Live Now is gone.
        compose.onNodeWithText("Live Now").assertDoesNotExist()
    }

    @Test
    fun eventChannelPlaysItsStream() {
        openSports()
        compose.clickText("M. Salgado vs T. Ibarra")
        compose.waitForText("Deportes Uno")
        compose.clickText("Sports Zone")
        compose.waitUntil(10_000) { compose.playedUrl()?.endsWith("/media/live/sportszone.us.ts") == true }
    }

    @Test
    fun sportAndCountryFiltersCombine() {
        openSports()
        compose.waitForText("Tiburones de Mazatlán vs Águilas del Golfo")
        // Exact match, so the filter pill is clicked and not an event title containing the word.
        compose.clickExact("Fútbol")
        // Placeholders stand in for every event while the filtered list loads: wait for that list.
        compose.waitForText("Atlético Costa Azul vs Real Montaña CF")
        compose.onNodeWithText("Tiburones de Mazatlán vs Águilas del Golfo").assertDoesNotExist()
        // Adding the country keeps the sport filter: two events remain, and the earlier football
        // event leaves.
        compose.clickExact("México")
        compose.waitForText("Club Volcanes vs Deportivo Laguna")
        compose.waitForText("Pumas de la Sierra vs Rayos del Bajío")
        compose.waitGone("Atlético Costa Azul vs Real Montaña CF")
        // All Sports clears the sport but keeps México, so a non-football event returns while the
        // excluded football event stays out.
        compose.clickExact("All Sports")
        compose.waitForText("Tiburones de Mazatlán vs Águilas del Golfo")
        compose.onNodeWithText("Atlético Costa Azul vs Real Montaña CF").assertDoesNotExist()
    }
}
