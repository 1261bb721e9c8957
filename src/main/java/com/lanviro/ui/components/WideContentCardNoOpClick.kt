/*
 * A second shared click handler object that likewise does nothing when invoked.
 */
package com.lanviro.ui.components

internal object WideContentCardNoOpClick : () -> Unit {
    override fun invoke() {}
}
