/*
 * Click handler that passes its captured country to the view model's selectCountry.
 */
package com.lanviro.ui.screens.sports

internal class CountrySelect(
    private val viewModel: LiveSportsViewModel,
    private val country: String
) : () -> Unit {
    override fun invoke() {
        viewModel.selectCountry(country)
    }
}
