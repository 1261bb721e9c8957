/*
 * Calls the optional delete callback, or does nothing when none was given.
 */
package com.lanviro.ui.screens.auth

internal class InvokeOnDelete(private val onDelete: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onDelete?.invoke()
    }
}
