package com.lanviro

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h2400dp")
class PlayerTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /** The player inside the screen's PlayerView, null while no player screen shows. */
    private fun player(): Player? {
        fun find(v: View): PlayerView? = v as? PlayerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(compose.activity.window.decorView)?.player
    }

    /** Moves the clock on (ExoPlayer's loading runs by it) until [done], for up to 30 s of its time. */
    private fun advanceUntil(done: () -> Boolean) {
        repeat(60) {
            var met = false
            compose.runOnUiThread { met = done() }
            if (met) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
            compose.waitForIdle()
        }
        throw AssertionError("Condition not met after 30 s of the clock")
    }

    private fun playMovie(title: String) {
        compose.clickCard(title)
        compose.clickText("Play")
        compose.waitUntil(10_000) { compose.playedUrl() != null }
    }

    @Test
    fun picksTheFirstCachedStreamAndSwitchesSource() {
        compose.enterHome()
        // Silent Harbor: NovaTracker 2160p and 1080p are not cached, PublicBay 720p (0e75e412…) is.
        playMovie("Silent Harbor")
        assertEquals(true, compose.playedUrl()?.contains("/media/t/0e75e412"))
        compose.clickText("Fuentes")
        compose.waitForText("Seleccionar fuente")
        compose.clickText("NovaTracker 1080p")
        compose.waitUntil(10_000) { compose.playedUrl()?.contains("/media/t/0d38f9fe") == true }
    }

    @Test
    fun resumeDialogOnlyBetweenThirtySecondsAndNinetyPercent() {
        compose.enterHome()
        backend.asProfile("POST", "history/progress", """{"contentType":"movie","contentId":"tt9100107","progress":600,"duration":3600}""")
        backend.asProfile("POST", "history/progress", """{"contentType":"movie","contentId":"tt9100111","progress":3300,"duration":3600}""")
        playMovie("Silent Harbor")
        compose.waitForText("Te quedaste en 10:00")
        compose.clickText("Reanudar")
        compose.waitGone("¿Continuar viendo?")
        var position = 0L
        compose.runOnUiThread { position = player()!!.currentPosition }
        assertEquals(600_000L, position)

        // The stand-in's media fails to play here, so the player may already show its source selector.
        compose.clickText("← Atrás")
        compose.clickExact("Back")
        playMovie("The Cartographer")
        compose.waitForText("Fuentes")
        compose.waitForIdle()
        compose.onNodeWithText("¿Continuar viendo?").assertDoesNotExist()
    }

    @Test
    fun playerErrorsEndInTheErrorAndTheSourceSelector() {
        compose.enterHome()
        // The stand-in's media is not real video, so every attempt fails: two retries, then the error.
        compose.clickCard("Silent Harbor")
        compose.clickText("Play")
        var found = false
        compose.waitUntil(10_000) { compose.runOnUiThread { found = player() != null }; found }
        var errors = 0
        compose.runOnUiThread {
            player()!!.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) { errors++ }
            })
        }
        advanceUntil { compose.onAllNodes(hasText("Error:", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(3, errors)
        compose.onNodeWithText("Seleccionar fuente").assertExists()
    }
}
