/*
 * Tests search from the on-screen TV keyboard: results for every type, opening a movie, playing a
 * channel result, clearing below two characters, cancelling a search in flight, and the filter
 * pills. search() presses the keys one at a time, then advances the main looper past the debounce,
 * since no request goes out before that.
 */
package com.lanviro

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
// Tall enough for the whole keyboard and all three result sections.
@Config(qualifiers = "w1280dp-h2400dp")
class SearchTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val proxy = FailingProxyRule(backend)
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    /** Home → the SEARCH tab, then types [keys] on the TV keyboard and lets the 400 ms debounce pass. */
    private fun search(vararg keys: String) {
        compose.enterHome()
        compose.onAllNodes(hasText("Search") and hasClickAction())[0].performClick()
        // Exact match, so a single letter hits its keyboard key rather than any text containing
        // it.
        keys.forEach { compose.clickExact(it) }
        // Robolectric's main looper clock stands still unless advanced.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
    }

    @Test
    fun typingSearchesEveryTypeAndAMovieOpensItsDetail() {
        // "ha": Silent Harbor and Glass Orchard, Harbor Lights, Cancha TV
        search("H", "A")
        compose.waitForText("Movies (2)")
        compose.onNodeWithText("TV Shows (1)").assertExists()
        compose.onNodeWithText("Channels (1)").assertExists()
        compose.clickCard("Silent Harbor")
        compose.waitForText("Play")
    }

    @Test
    fun aChannelResultPlaysItsStream() {
        search("H", "A")
        compose.clickText("Cancha TV")
        compose.waitUntil(10_000) { compose.playedUrl()?.endsWith("/media/live/cancha.ar.ts") == true }
    }

    @Test
    fun fewerThanTwoCharactersClearTheResults() {
        search("H", "A")
        compose.waitForText("Movies (2)")
        compose.clickExact("⌫")
        compose.waitGone("Movies (2)")
        compose.onNodeWithText("TV Shows (1)").assertDoesNotExist()
    }

    @Test
    fun goingUnderTwoCharactersCancelsTheRunningSearch() {
        proxy.held = "search"
        search("H", "A")
        // One held request for each result type, three in all for the query.
        compose.waitUntil(10_000) { proxy.requests.count { "search" in it } == 3 }
        // Deleting a character while they are held takes the query below two characters.
        compose.clickExact("⌫")
        proxy.release()
        // After the release, waits for all three replies to go out, then advances past the
        // debounce and idles so any late result or error would have shown.
        compose.waitUntil(10_000) { proxy.answered.count { "search" in it } == 3 }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        compose.waitForIdle()
        // Neither the old query's results nor an error from its cancelled search show.
        compose.onNodeWithText("Movies (2)").assertDoesNotExist()
        compose.onNodeWithText("cancel", substring = true, ignoreCase = true).assertDoesNotExist()
    }

    @Test
    fun aFilterPillKeepsOnlyItsSection() {
        search("H", "A")
        compose.waitForText("Movies (2)")
        // Exact text, so this is the Movies pill and not the Movies (2) section header.
        compose.onNode(hasText("Movies") and hasClickAction()).performClick()
        compose.waitGone("Channels (1)")
        compose.onNodeWithText("TV Shows (1)").assertDoesNotExist()
        compose.onNodeWithText("Movies (2)").assertExists()
    }
}
