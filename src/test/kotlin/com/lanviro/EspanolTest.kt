/*
 * Exercises the Español tab: opening it from Home, resolving a title's stream into the player,
 * showing a play failure, and paging the grid. Only the backend stub is in front of MainActivity,
 * and it is ordered first so the app's API URL is set before launch.
 */
package com.lanviro

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToKeyAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToKey
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EspanolTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /** Home → the ESPANOL tab, once its first page shows. */
    private fun openEspanol() {
        compose.enterHome()
        compose.onAllNodes(hasText("Español") and hasClickAction())[0].performClick()
        compose.waitForText("El Último Tango en Rosario")
    }

    @Test
    fun aTitleResolvesItsStreamAndPlays() {
        openEspanol()
        compose.clickCard("El Último Tango en Rosario")
        compose.waitUntil(10_000) { compose.playedUrl()?.endsWith("/media/es/el-ultimo-tango-en-rosario.mp4") == true }
    }

    @Test
    fun aFailedPlayShowsItsError() {
        openEspanol()
        compose.clickCard("Amor en Tiempos de Wifi")
        compose.waitForText("No hay un stream disponible")
    }

    @Test
    fun theEndOfTheGridLoadsTheNextPageUpToTheLast() {
        openEspanol()
        // 18 titles, 12 a page: the second page is the last.
        val grid = compose.onNode(hasScrollToKeyAction())
        // Reads the grid's key-to-index lookup, which yields -1 for a key not among the loaded
        // items; the wait below polls on that.
        fun indexOf(key: String) = grid.fetchSemanticsNode().config[SemanticsProperties.IndexForKey](key)
        // Scrolling toward the end of the loaded items is what triggers the next page, so the wait
        // then looks for a key from it.
        grid.performScrollToKey("el-profesor-de-salsa")
        compose.waitUntil(10_000) { indexOf("piratas-del-caribe-seco") >= 0 }
        grid.performScrollToKey("piratas-del-caribe-seco")
        compose.waitForText("Piratas del Caribe Seco")
        // With 18 titles, index 17 for this key means both pages are present exactly once and
        // nothing was appended twice.
        assertEquals(17, indexOf("piratas-del-caribe-seco"))
    }
}
