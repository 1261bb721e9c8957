package com.lanviro

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.lanviro.stub.BackendStub
import org.junit.rules.ExternalResource

/** Starts the backend stand-in before the activity, and points the app's setting at it. */
class BackendRule : ExternalResource() {
    lateinit var stub: BackendStub
    override fun before() {
        stub = BackendStub().start()
        System.setProperty("lanviro.api.url", stub.baseUrl)
    }
    override fun after() = stub.stop()
}

typealias AppRule = AndroidComposeTestRule<*, *>

/** Waits until [text] shows (substring match), up to [ms]. */
fun AppRule.waitForText(text: String, ms: Long = 10_000) =
    waitUntil(ms) { onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

fun AppRule.clickText(text: String) {
    waitForText(text)
    onAllNodesWithText(text, substring = true)[0].performClick()
}

/** Registers [email] on the Login screen, which the app starts at without a session. */
fun AppRule.register(email: String = "ana@example.com", password: String = "secret1") {
    waitForText("Iniciar sesión")
    onAllNodes(hasSetTextAction())[0].performTextInput(email)
    onAllNodes(hasSetTextAction())[1].performTextInput(password)
    onNodeWithText("Registrarse").performClick()
}
