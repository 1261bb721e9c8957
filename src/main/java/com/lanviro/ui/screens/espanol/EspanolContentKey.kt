/*
 * Uses each item's id as its grid key, so ids must stay unique.
 */
package com.lanviro.ui.screens.espanol

import com.lanviro.domain.model.EspanolContent

internal object EspanolContentKey : (EspanolContent) -> Any {
    override fun invoke(content: EspanolContent): Any = content.id
}
