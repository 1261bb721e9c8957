/*
 * Turns a per-item content-type function into an index lookup; an index outside items throws.
 */
package com.lanviro.ui.screens.espanol

import com.lanviro.domain.model.EspanolContent

internal class ContentTypeAtIndex(
    private val contentType: (EspanolContent) -> Any?,
    private val items: List<EspanolContent>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
