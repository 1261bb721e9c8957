/*
 * Retry action that delegates to the view model's popular movies retry.
 */
package com.lanviro.ui.screens.home

internal class RetryPopularMovies(
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.retryPopularMovies()
    }
}
