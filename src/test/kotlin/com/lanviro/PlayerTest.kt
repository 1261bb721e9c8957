package com.lanviro

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /** Waits until the player is in [state] (null: any, once it knows the media's duration), and with [positionMs] at that position. */
    private fun waitForPlayer(state: Int? = null, positionMs: Long? = null) = advanceUntil {
        compose.player()?.let { it.duration > 0 && (state == null || it.playbackState == state) && (positionMs == null || it.currentPosition == positionMs) } == true
    }

    /** Pauses the player and seeks to [positionMs], where it then stands still. */
    private fun pauseAt(positionMs: Long) {
        compose.runOnUiThread { compose.player()!!.run { pause(); seekTo(positionMs) } }
        waitForPlayer(Player.STATE_READY, positionMs)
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
    fun pausedAndLeftProgressComesBackInContinueWatchingAndTheResumeDialog() {
        compose.enterHome()
        playMovie("Silent Harbor")
        waitForPlayer()
        // Played from 1:00 and paused there: the pause saves the progress.
        pauseAt(60_000)
        compose.runOnUiThread { compose.player()!!.run { play(); pause() } }
        compose.waitUntil(10_000) { backend.asProfile("GET", "history/progress/movie/tt9100107").contains("\"progress\":60,\"duration\":180") }
        // Moved on to 1:30, then left: leaving saves it again.
        pauseAt(90_000)
        compose.clickText("← Atrás")
        compose.waitForText("Add to Favorites")
        compose.clickExact("Back")
        compose.waitForText("50% watched")
        compose.clickCard("Silent Harbor")
        compose.clickText("Play")
        compose.waitForText("Te quedaste en 1:30")
        var seekedTo = -1L
        compose.runOnUiThread {
            compose.player()!!.addListener(object : Player.Listener {
                override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                    if (reason == Player.DISCONTINUITY_REASON_SEEK) seekedTo = new.positionMs
                }
            })
        }
        compose.clickText("Reanudar")
        compose.waitUntil(10_000) { seekedTo == 90_000L }
    }

    @Test
    fun resumeDialogOnlyBetweenThirtySecondsAndNinetyPercent() {
        compose.enterHome()
        backend.asProfile("POST", "history/progress", """{"contentType":"movie","contentId":"tt9100107","progress":30,"duration":3600}""")
        backend.asProfile("POST", "history/progress", """{"contentType":"movie","contentId":"tt9100111","progress":3240,"duration":3600}""")
        // Exactly 30 s and exactly 90 %: neither opens the dialog. The saved progress is asked for
        // before the streams, and a resume dialog would stop the player from playing.
        fun playsWithoutResumeDialog(title: String) {
            playMovie(title)
            waitForPlayer()
            compose.onNodeWithText("¿Continuar viendo?").assertDoesNotExist()
            compose.runOnUiThread { assertTrue(compose.player()!!.playWhenReady) }
        }
        playsWithoutResumeDialog("Silent Harbor")
        compose.clickText("← Atrás")
        compose.clickExact("Back")
        playsWithoutResumeDialog("The Cartographer")
    }

    @Test
    fun ratingPromptPastEightyFivePercentSendsTheAnswer() {
        compose.enterHome()
        playMovie("Silent Harbor")
        waitForPlayer()
        pauseAt(154_000)
        // The prompt is checked once a second of the composition's clock while the player plays.
        compose.runOnUiThread { compose.player()!!.play() }
        compose.mainClock.advanceTimeBy(1000)
        compose.clickText("👍")
        compose.waitGone("¿Te gustó Silent Harbor?")
        compose.waitUntil(10_000) { backend.asProfile("GET", "ratings/check/movie/107").contains("\"rating\":2") }
    }

    @Test
    fun playerErrorsEndInTheErrorAndTheSourceSelector() {
        compose.enterHome()
        // Glass Orchard's first cached stream (PublicBay 1080p) has no media at the stand-in: two retries, then the error.
        compose.clickCard("Glass Orchard")
        compose.clickText("Play")
        var found = false
        compose.waitUntil(10_000) { compose.runOnUiThread { found = compose.player() != null }; found }
        var errors = 0
        compose.runOnUiThread {
            compose.player()!!.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) { errors++ }
            })
        }
        advanceUntil { compose.onAllNodes(hasText("Error:", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(3, errors)
        compose.onNodeWithText("Seleccionar fuente").assertExists()
    }
}
