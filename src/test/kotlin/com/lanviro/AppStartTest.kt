/*
 * Launches MainActivity under Robolectric and checks that, with no session, the app opens on the
 * login screen, found by its title and its Entrar button.
 */
package com.lanviro

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsAtLoginWithoutSession() {
        // Confirms that the application instance is LanviRoApp.
        assertTrue(compose.activity.application is LanviRoApp)
        // Polls for up to 5 seconds, and waitUntil fails the test if the title never appears.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Iniciar sesión")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Entrar").assertExists()
    }
}
