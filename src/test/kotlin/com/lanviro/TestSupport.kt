package com.lanviro

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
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

/**
 * Sits between the app and the backend stand-in: passes every request on, except those whose path
 * contains [failing], which get a 500; [requests] lists each one as "METHOD path body". Those whose
 * path contains [held] wait for [release]; [answered] lists each path once its reply has gone.
 */
class FailingProxyRule(private val backend: BackendRule) : ExternalResource() {
    @Volatile var failing: String? = null
    @Volatile var held: String? = null
    val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
    val answered = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val gate = java.util.concurrent.CountDownLatch(1)
    fun release() = gate.countDown()
    private val client = okhttp3.OkHttpClient()
    private val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)

    override fun before() {
        val target = backend.stub.baseUrl.removeSuffix("api/")
        server.createContext("/") { ex ->
            val path = ex.requestURI.toString().removePrefix("/")
            val body = ex.requestBody.readBytes().takeIf { ex.requestMethod != "GET" && ex.requestMethod != "HEAD" }
            requests += "${ex.requestMethod} $path ${body?.toString(Charsets.UTF_8).orEmpty()}"
            if (held?.let { it in path } == true) gate.await()
            val fail = failing
            try {
                if (fail != null && fail in path) {
                    ex.sendResponseHeaders(500, -1)
                } else {
                    val request = okhttp3.Request.Builder().url(target + path).method(ex.requestMethod, body?.toRequestBody())
                    ex.requestHeaders.forEach { (name, values) -> if (name.equals("Authorization", true) || name.equals("Content-Type", true)) request.header(name, values[0]) }
                    client.newCall(request.build()).execute().use { r ->
                        val bytes = r.body!!.bytes()
                        r.header("Content-Type")?.let { ex.responseHeaders.set("Content-Type", it) }
                        ex.sendResponseHeaders(r.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
                    }
                }
            } finally {
                answered += path
            }
            ex.close()
        }
        server.executor = java.util.concurrent.Executors.newCachedThreadPool()
        server.start()
        System.setProperty("lanviro.api.url", "http://127.0.0.1:${server.address.port}/api/")
    }

    override fun after() = server.stop(0)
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
    val card = hasContentDescription(title) and hasClickAction()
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
fun AndroidComposeTestRule<androidx.test.ext.junit.rules.ActivityScenarioRule<MainActivity>, MainActivity>.relaunch() {
    activityRule.scenario.close()
    androidx.test.core.app.ActivityScenario.launch(MainActivity::class.java)
}

/** The player inside the player screen's PlayerView, null while no player screen shows; call it on the UI thread. */
fun AppRule.player(): androidx.media3.common.Player? {
    fun find(v: android.view.View): androidx.media3.ui.PlayerView? = v as? androidx.media3.ui.PlayerView
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    return find(activity.window.decorView)?.player
}

/** The URL the player screen's PlayerView is playing, or null while no player is showing. */
fun AppRule.playedUrl(): String? {
    var url: String? = null
    runOnUiThread { url = player()?.currentMediaItem?.localConfiguration?.uri?.toString() }
    return url
}

/** Presses Back, as the remote's Back key does. */
fun AppRule.back() = runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }

/** Waits until no node shows [text] (exact match), up to [ms]. */
fun AppRule.waitGone(text: String, ms: Long = 30_000) =
    waitUntil(ms) { onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

/** Clicks the first node whose text is exactly [text]. */
fun AppRule.clickExact(text: String) {
    waitUntil(30_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    onAllNodesWithText(text)[0].performClick()
}
