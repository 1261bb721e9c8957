/*
 * Tests Live TV's first-visit category selector, saving choices, playing a channel, a failed
 * channel load, per-country select-all, and editing from Settings. A fresh profile has no saved
 * preferences, so openSelector lands on the selector with nothing chosen. saveSpanishSports then
 * narrows the channel list to one category. The stub is read through asProfile to confirm what was
 * stored on the server.
 */
package com.lanviro

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h2400dp")
class LiveTvTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val proxy = FailingProxyRule(backend)
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    /** Home → Live TV, where a profile without preferences gets the category selector. */
    private fun openSelector() {
        compose.enterHome()
        compose.clickText("Live TV")
        compose.waitForText("0 selected")
    }

    /** Picks only "ES | Deportes" (under España) and saves. */
    private fun saveSpanishSports() {
        compose.clickText("España")
        compose.clickText("ES | Deportes")
        compose.waitForText("1 selected")
        // Exact match, since clickText would also take any label that merely contains Save.
        compose.clickExact("Save")
        compose.waitForText("Deportes Uno")
    }

    @Test
    fun firstVisitChoosesCategoriesThenPlaysAChannel() {
        openSelector()
        saveSpanishSports()
        // A channel outside the one saved category must not be listed.
        compose.onNodeWithText("Canal 24 Noticias").assertDoesNotExist()
        assertTrue(backend.asProfile("GET", "livetv/preferences").contains("\"hasPreferences\":true"))
        compose.clickText("Gol Directo")
        compose.waitUntil(10_000) { compose.playedUrl()?.endsWith("/media/live/goldirecto.es.ts") == true }
        // Back from the player lands on the Live TV tab again.
        compose.clickText("← Atrás")
        compose.waitForText("Deportes Uno")
    }

    @Test
    fun failedChannelLoadShowsItsError() {
        // Only channel fetches fail, so the selector and its save still work and the error comes
        // from loading channels afterwards.
        proxy.failing = "livetv/channels"
        openSelector()
        compose.clickText("España")
        compose.clickText("ES | Deportes")
        compose.clickExact("Save")
        compose.waitForText("Failed to fetch channels")
    }

    @Test
    fun countryToggleSelectsAndClearsAllItsCategories() {
        openSelector()
        // Countries in playlist order: España, México, …; México has three categories.
        compose.onAllNodesWithText("Select all")[1].performClick()
        compose.waitForText("3 selected")
        // That country's own counter of chosen over available categories.
        compose.waitForText("3 / 3")
        compose.clickExact("Deselect all")
        compose.waitForText("0 selected")
        compose.onAllNodesWithText("Select all")[1].performClick()
        compose.clickExact("Save")
        compose.waitForText("Noticias MX")
        compose.waitForText("MX | Infantil")
        // Only México's categories were saved, so no España category is listed.
        compose.onNodeWithText("ES | Noticias").assertDoesNotExist()
    }

    @Test
    fun editingFromSettingsShowsSavedChoicesAndClosingKeepsThem() {
        openSelector()
        saveSpanishSports()
        val saved = backend.asProfile("GET", "livetv/preferences")
        compose.clickText("Settings")
        compose.clickText("Live TV Categories")
        compose.waitForText("1 selected")
        compose.clickText("España")
        compose.waitForText("✓ ES | Deportes")
        compose.clickText("ES | Noticias")
        compose.waitForText("2 selected")
        compose.clickExact("Back")
        compose.waitForText("Deportes Uno")
        compose.onNodeWithText("Canal 24 Noticias").assertDoesNotExist()
        // Closing with Back must not save: the stub's preferences stay exactly as after the first
        // save, and the unsaved category's channel stays out.
        assertTrue(backend.asProfile("GET", "livetv/preferences") == saved)
    }
}
