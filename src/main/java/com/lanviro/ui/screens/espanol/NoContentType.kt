/*
 * Returns null for every input, so no item gets a distinct content type.
 */
package com.lanviro.ui.screens.espanol

internal object NoContentType : (Any?) -> Nothing? {
    override fun invoke(input: Any?): Nothing? = null
}
