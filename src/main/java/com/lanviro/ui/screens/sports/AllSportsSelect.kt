/*
 * Click handler that clears the sport filter by passing null to selectSport.
 */
package com.lanviro.ui.screens.sports

internal class AllSportsSelect(private val viewModel: LiveSportsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.selectSport(null)
    }
}
