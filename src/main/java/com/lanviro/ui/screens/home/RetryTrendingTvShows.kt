/*
 * Retry action that delegates to the view model's trending shows retry.
 */
package com.lanviro.ui.screens.home

internal class RetryTrendingTvShows(
    private val viewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.retryTrendingTvShows()
    }
}
