package com.lanviro.ui.screens.livetv

import com.lanviro.domain.model.LiveTvCategoryGroup

/**
 * Returns the country of a [LiveTvCategoryGroup], used as the item key in the
 * category list of CategorySelectorScreen.
 */
internal object CategoryCountryKeySelector : (LiveTvCategoryGroup) -> String {
    /**
     * Lazy list keys must be unique, so every group needs a distinct country.
     */
    override fun invoke(group: LiveTvCategoryGroup): String {
        return group.country
    }
}
