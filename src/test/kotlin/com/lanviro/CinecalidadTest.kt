/*
 * Drives the Cinecalidad detail route under Robolectric, with a backend stub and a proxy that can
 * fail chosen paths in front of MainActivity. Each test reaches the route through a NavController
 * it captures. Rule order matters. The stub starts first. The proxy then forwards to it and points
 * the app's API URL at itself. Only then is the activity launched, so every app request crosses
 * the proxy.
 */
package com.lanviro

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.lanviro.ui.navigation.LanviRoNavGraph
import com.lanviro.ui.navigation.Screen
import com.lanviro.ui.theme.LanviRoTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CinecalidadTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val proxy = FailingProxyRule(backend)
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * No screen links to cinecalidad/{contentId} yet, so MainActivity's graph is set again with a
     * NavController the test holds, and the route is opened through it once logged in.
     */
    private fun openDetail(contentId: String) {
        // Assigned inside the setContent lambda on the UI thread and read only after enterHome, by
        // which time composition has run rememberNavController.
        lateinit var nav: NavHostController
        compose.runOnUiThread {
            compose.activity.setContent { LanviRoTheme { LanviRoNavGraph(rememberNavController().also { nav = it }) } }
        }
        compose.enterHome()
        compose.runOnUiThread { nav.navigate(Screen.CinecalidadDetail.createRoute(contentId)) }
    }

    @Test
    fun detailListsItsStreamsAndOnePlays() {
        openDetail("la-casa-del-rio")
        compose.waitForText("La Casa del Río")
        // Seeing the 720p entry shows the stream list has loaded before the 1080p one is clicked.
        compose.waitForText("720p")
        compose.clickText("1080p")
        // The click counts as played once the player's current media URL carries that stream's
        // media path.
        compose.waitUntil(10_000) { compose.playedUrl()?.contains("/media/t/d3621b2c270fe8415f112140750f09966d795dde-") == true }
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoads() {
        // Every proxied path containing this text gets a 500, so the detail's first load fails;
        // clearing it before the retry lets the retry reach the stub.
        proxy.failing = "cinecalidad/"
        openDetail("la-casa-del-rio")
        compose.waitForText("Error: Failed to fetch details")
        proxy.failing = null
        compose.clickText("Reintentar")
        compose.waitForText("La Casa del Río")
    }
}
