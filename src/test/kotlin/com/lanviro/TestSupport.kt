package com.lanviro

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.lanviro.stub.BackendStub
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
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
fun AppRule.waitForText(text: String, ms: Long = 30_000) =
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

/** From the Login screen to Home: registers, picks the new profile, skips the onboarding. */
fun AppRule.enterHome() {
    register()
    clickCard("Ana")
    clickText("Omitir")
    // Its hero sits at the top of Home; row titles further down leave the screen once rows load above them.
    waitForText("More Info", 60_000)
}

/** Clicks the first card (poster with [title] as its description) that can be clicked. */
fun AppRule.clickCard(title: String) {
    val card = androidx.compose.ui.test.hasContentDescription(title) and androidx.compose.ui.test.hasClickAction()
    waitUntil(30_000) { onAllNodes(card).fetchSemanticsNodes().isNotEmpty() }
    onAllNodes(card)[0].performClick()
}

/**
 * Calls the backend stand-in as the first profile of [email] (to seed or read what the app cannot show):
 * [json] is the request body; returns the reply body.
 */
fun BackendRule.asProfile(method: String, path: String, json: String? = null, email: String = "ana@example.com", password: String = "secret1"): String {
    val client = okhttp3.OkHttpClient()
    fun send(m: String, p: String, body: String?, token: String?): String {
        val request = okhttp3.Request.Builder().url(stub.baseUrl + p)
            .method(m, body?.toRequestBody("application/json".toMediaType()))
        token?.let { request.header("Authorization", "Bearer $it") }
        return client.newCall(request.build()).execute().use { it.body!!.string() }
    }
    fun field(json: String, name: String) = com.google.gson.JsonParser.parseString(json).asJsonObject[name].asString
    val userToken = field(send("POST", "auth/login", """{"email":"$email","password":"$password"}""", null), "accessToken")
    val profileId = com.google.gson.JsonParser.parseString(send("GET", "profiles", null, userToken)).asJsonArray[0].asJsonObject["id"].asString
    val token = field(send("POST", "auth/select-profile", """{"profileId":"$profileId"}""", userToken), "accessToken")
    return send(method, path, json, token)
}

/** Closes the app's activity and starts MainActivity afresh in the same process (the stored session stays). */
fun androidx.compose.ui.test.junit4.AndroidComposeTestRule<androidx.test.ext.junit.rules.ActivityScenarioRule<MainActivity>, MainActivity>.relaunch() {
    activityRule.scenario.close()
    androidx.test.core.app.ActivityScenario.launch(MainActivity::class.java)
}

/** The URL the player screen's PlayerView is playing, or null while no player is showing. */
fun AppRule.playedUrl(): String? {
    fun find(v: android.view.View): androidx.media3.ui.PlayerView? = v as? androidx.media3.ui.PlayerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var url: String? = null
    runOnUiThread { url = find(activity.window.decorView)?.player?.currentMediaItem?.localConfiguration?.uri?.toString() }
    return url
}

/** Waits until no node shows [text] (exact match), up to [ms]. */
fun AppRule.waitGone(text: String, ms: Long = 30_000) =
    waitUntil(ms) { onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

/** Clicks the first node whose text is exactly [text]. */
fun AppRule.clickExact(text: String) {
    waitUntil(30_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    onAllNodesWithText(text)[0].performClick()
}
