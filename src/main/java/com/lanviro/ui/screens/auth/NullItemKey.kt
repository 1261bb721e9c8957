/*
 * Key function that ignores its input and returns null for every item.
 */
package com.lanviro.ui.screens.auth

internal object NullItemKey : (Any?) -> Any? {
    override fun invoke(input: Any?) = null
}
