/*
 * Follows a new account from registration through the taste onboarding into the main shell. Saving
 * needs at least one pick, a skip is remembered for the profile, tabs and Back return Home, and a
 * logout outlasts a relaunch. toMain builds on toOnboarding, so the later tests start on Main with
 * onboarding skipped.
 */
package com.lanviro

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingShellTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /** Registers and selects the new profile, which lands on the taste onboarding. */
    private fun toOnboarding() {
        compose.register()
        compose.clickCard("Ana")
        compose.waitForText("¿Qué te gusta ver?")
    }

    private fun toMain() {
        toOnboarding()
        compose.clickText("Omitir")
        compose.waitForText("Search...")
    }

    @Test
    fun saveNeedsOnePickThenOpensMain() {
        toOnboarding()
        compose.waitForText("Silent Harbor")
        // With nothing picked, the button's count reads 0 and it stays disabled.
        compose.onNodeWithText("Guardar (0)").assertIsNotEnabled()
        compose.clickText("Silent Harbor")
        compose.waitForText("Guardar (1)")
        compose.clickText("Guardar")
        compose.waitForText("Search...")
        // The stub's onboarding status confirms the save was stored, not only that the screen
        // changed.
        assertTrue(backend.asProfile("GET", "onboarding/status").contains("\"needsOnboarding\":false"))
    }

    @Test
    fun skipOpensMainAndTheProfileIsNotAskedAgain() {
        toMain()
        compose.clickText("Settings")
        compose.clickText("Change Profile")
        compose.waitForText("Who's watching?")
        compose.clickCard("Ana")
        compose.waitForText("Search...")
        // Picking Ana again goes straight to Main, so the skip was kept for that profile.
        compose.onNodeWithText("¿Qué te gusta ver?").assertDoesNotExist()
    }

    @Test
    fun tabsShowTheirScreensAndBackReturnsHome() {
        toMain()
        compose.clickText("Mi Lista")
        compose.waitForText("Tu lista está vacía")
        compose.back()
        compose.waitForText("Search...")
        compose.clickText("Search...")
        compose.waitForText("Type to search...")
        compose.back()
        compose.waitForText("Search...")
        compose.onNodeWithText("Type to search...").assertDoesNotExist()
    }

    @Test
    fun settingsShowsAccountAndLogoutEndsTheSession() {
        toMain()
        compose.clickText("Settings")
        compose.waitForText("ana@example.com")
        compose.waitForText("Not connected")
        // Settings scrolls, so Logout is brought into view before it is clicked.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Logout"))
        compose.clickText("Logout")
        compose.waitForText("Iniciar sesión")
        // Login shows again after a relaunch in the same process, so the logout cleared the stored
        // session and not just the screen.
        compose.relaunch()
        compose.waitForText("Iniciar sesión")
    }
}
