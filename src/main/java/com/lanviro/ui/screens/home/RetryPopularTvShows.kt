/*
 * Retry action that makes the home view model reload popular TV shows.
 */
package com.lanviro.ui.screens.home

internal class RetryPopularTvShows(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() = viewModel.retryPopularTvShows()
}
