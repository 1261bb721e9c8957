/*
 * Content-type function that gives null for every item passed.
 */
package com.lanviro.ui.screens.sports

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
