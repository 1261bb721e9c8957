/*
 * Retry action that makes the home view model reload trending movies.
 */
package com.lanviro.ui.screens.home

internal class RetryTrendingMovies(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() = viewModel.retryTrendingMovies()
}
