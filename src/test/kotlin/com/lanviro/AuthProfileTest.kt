/*
 * UI tests of login and the profile screens. BackendRule has order 0, so it wraps the activity
 * rule and its stub backend is running before MainActivity launches. Each test drives the screens
 * through helpers called on the compose rule, such as register, waitForText, clickCard and
 * relaunch. Each test checks which screen is reached and, in one case, what the backend stored.
 */
package com.lanviro

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthProfileTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun loginShowsErrorsAndStaysThenOpensProfiles() {
        // Registers the account over HTTP before any UI step, so the login below has a user to
        // match. close() releases the response.
        OkHttpClient().newCall(
            Request.Builder().url(backend.stub.baseUrl + "auth/register")
                .post("""{"email":"bo@example.com","password":"secret1"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        compose.waitForText("Iniciar sesión")
        // Submitting with both fields empty must show the validation message.
        compose.onNodeWithText("Entrar").performClick()
        compose.waitForText("Ingresa tu correo y contraseña")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("bo@example.com")
        // The second text field is the password, and a wrong one must give "Login failed" while
        // staying on login.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("wrong")
        compose.onNodeWithText("Entrar").performClick()
        compose.waitForText("Login failed")
        compose.onNodeWithText("Iniciar sesión").assertExists()
        // Replaces the wrong password in place, so the email field keeps its text.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("secret1")
        compose.onNodeWithText("Entrar").performClick()
        // A correct login leads to the profile selector, which must list a profile shown as Bo.
        compose.waitForText("Who's watching?")
        compose.waitForText("Bo")
    }

    @Test
    fun registeredUserWithoutProfileRestartsAtProfileSelector() {
        compose.register()
        compose.waitForText("Who's watching?")
        // After a restart with the user registered but no profile chosen, the app opens on the
        // selector, not on login.
        compose.relaunch()
        compose.waitForText("Who's watching?")
        compose.onNodeWithText("Iniciar sesión").assertDoesNotExist()
    }

    @Test
    fun userWithSelectedProfileRestartsAtMain() {
        compose.register()
        // Choosing Ana and then skipping the next step reaches the main screen, which is
        // recognised by its "Search..." text.
        compose.clickCard("Ana")
        compose.clickText("Omitir")
        compose.waitForText("Search...")
        // After a restart with a profile already chosen, the app goes straight to the main screen.
        compose.relaunch()
        compose.waitForText("Search...")
        compose.onNodeWithText("Who's watching?").assertDoesNotExist()
    }

    @Test
    fun createIgnoresBlankNameThenNewProfileCanBeSelected() {
        compose.register()
        compose.clickText("+")
        compose.waitForText("Create Profile")
        // A name made only of spaces must keep the Create Profile dialog open after Save.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("   ")
        compose.onNodeWithText("Save").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Create Profile").assertExists()
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Kid")
        // Picks the avatar colour card and switches on the single toggleable control.
        compose.clickCard("#2EA043")
        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Save").performClick()
        compose.waitGone("Create Profile", 10_000)
        compose.waitForText("Kid")
        // A blank name never reached the server (it would have left its error on the screen).
        compose.onNodeWithText("Failed", substring = true).assertDoesNotExist()
        // Reads the stored profiles from the stub. The check is a plain substring test, so field
        // order and spacing in the response must match exactly.
        assertTrue(backend.asProfile("GET", "profiles").contains(""""name":"Kid","avatarUrl":"#2EA043","isKids":true"""))
        // Selects the new profile through the first clickable node whose text is "K".
        compose.onAllNodes(hasClickAction() and hasText("K"))[0].performClick()
        compose.waitForText("¿Qué te gusta ver?")
    }

    @Test
    fun manageModeEditsProfile() {
        compose.register()
        compose.waitForText("Ana")
        // In manage mode, clicking a card opens the edit dialog instead of selecting the profile.
        compose.clickText("Manage Profiles")
        compose.waitForText("Done")
        compose.clickCard("Ana")
        compose.waitForText("Edit Profile")
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Anita")
        compose.onNodeWithText("Save").performClick()
        compose.waitGone("Edit Profile", 10_000)
        compose.waitForText("Anita")
        // The edit must not have opened the create dialog instead.
        compose.onNodeWithText("Create Profile").assertDoesNotExist()
    }

    @Test
    fun manageModeDeletesProfileAfterConfirming() {
        compose.register()
        compose.waitForText("Ana")
        compose.clickText("Manage Profiles")
        compose.waitForText("Done")
        compose.clickCard("Ana")
        compose.clickText("Delete Profile")
        compose.waitForText("Delete Ana?")
        // Ana is still listed while the confirmation is shown.
        compose.onNodeWithText("Ana").assertExists()
        compose.clickText("Yes, delete")
        // After confirming, the Ana card must disappear within 10 seconds.
        compose.waitGone("Ana", 10_000)
        compose.onNodeWithText("Create Profile").assertDoesNotExist()
    }
}
