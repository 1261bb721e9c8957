/*
 * Tests the M3U playlist settings: adding a playlist, deleting the sample one after a
 * confirmation, Live TV following the playlist that remains, and nameless or failing adds. The
 * proxy's request log shows which adds reached the stub. playlistCount reads the profile's
 * playlists from the stub.
 */
package com.lanviro

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h2400dp")
class PlaylistTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val proxy = FailingProxyRule(backend)
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    private fun m3u(name: String) = backend.stub.baseUrl.removeSuffix("api/") + "m3u/$name"

    /**
     * Counts playlists as the number of isActive keys in the stub's JSON list, one per playlist.
     */
    private fun playlistCount() = Regex("\"isActive\"").findAll(backend.asProfile("GET", "livetv/playlists")).count()

    /** Home → Settings → M3U Playlists, which lists the profile's sample playlist. */
    private fun openPlaylists() {
        compose.enterHome()
        compose.clickText("Settings")
        compose.clickText("M3U Playlists")
        compose.waitForText("Canales de muestra")
    }

    private fun fillAddDialog(name: String, url: String) {
        compose.clickText("Add Playlist")
        compose.waitForText("EPG URL")
        // An empty argument leaves that field blank, so a test can press Add without a name.
        if (name.isNotEmpty()) compose.onAllNodes(hasSetTextAction())[0].performTextInput(name)
        if (url.isNotEmpty()) compose.onAllNodes(hasSetTextAction())[1].performTextInput(url)
        compose.clickExact("Add")
    }

    @Test
    fun addThenDeleteAfterConfirmingAndLiveTvFollows() {
        openPlaylists()
        fillAddDialog("Extra CO", m3u("extra.m3u"))
        // The list row, not the add dialog's Name field (which shows "Extra CO" while the add is in flight).
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Extra CO") and !hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // The first Delete is the sample playlist's row, as the confirmation text then shows.
        compose.onAllNodesWithText("Delete")[0].performClick()
        compose.waitForText("Delete \"Canales de muestra\"?")
        // The confirmation's button is taken as the last Delete node, after the row buttons.
        compose.onAllNodesWithText("Delete").let { it[it.fetchSemanticsNodes().size - 1] }.performClick()
        compose.waitGone("Canales de muestra")
        // Only Extra CO remains on the stub.
        assertEquals(1, playlistCount())
        compose.clickExact("Back")
        compose.clickExact("Live TV")
        compose.waitForText("Colombia")
        // Live TV now lists only the added playlist's countries, not the deleted sample's.
        compose.onNodeWithText("México", substring = true).assertDoesNotExist()
    }

    @Test
    fun emptyNameIsNotSentAndAFailedAddShowsTheError() {
        openPlaylists()
        fillAddDialog("", m3u("extra.m3u"))
        // The dialog is still open after the nameless Add, so its fields are filled here with Rota
        // and the unusable URL x.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Rota")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("x")
        compose.clickExact("Add")
        compose.waitForText("Failed to create playlist")
        // The dialog stays open after the failure, shown by its EPG field.
        compose.onNodeWithText("EPG URL (optional)").assertExists()
        // Only the second add reached the backend: the one without a name was not sent.
        val adds = proxy.requests.filter { it.startsWith("POST api/livetv/playlists ") }
        assertEquals(1, adds.size)
        assertTrue(adds[0].contains("\"name\":\"Rota\""))
        // The failed add created nothing, so the sample is still the only playlist.
        assertEquals(1, playlistCount())
    }
}
