/*
 * Wraps a play callback as a function object, passing stream URL and title through unchanged.
 */
package com.lanviro.ui.navigation

internal class MainShellEspanolPlay(
    private val onEspanolPlay: (String, String) -> Unit,
) : (String, String) -> Unit {
    override fun invoke(streamUrl: String, title: String) {
        onEspanolPlay(streamUrl, title)
    }
}
