/*
 * Click handler that passes its captured sport to the view model's selectSport.
 */
package com.lanviro.ui.screens.sports

internal class SportSelect(private val viewModel: LiveSportsViewModel, private val sport: String) :
    () -> Unit {
    override fun invoke() {
        viewModel.selectSport(sport)
    }
}
