/*
 * Disposable effect result that clears the view model's event channels on dispose.
 */
package com.lanviro.ui.screens.sports

import androidx.compose.runtime.DisposableEffectResult

class ClearEventChannelsEffect(private val viewModel: LiveSportsViewModel) : DisposableEffectResult {
    override fun dispose() { viewModel.clearEventChannels() }
}
