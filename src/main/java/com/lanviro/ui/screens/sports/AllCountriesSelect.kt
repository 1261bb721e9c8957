/*
 * Click handler that clears the country filter by passing null to selectCountry.
 */
package com.lanviro.ui.screens.sports

internal class AllCountriesSelect(private val viewModel: LiveSportsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.selectCountry(null)
    }
}
