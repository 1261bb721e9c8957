/*
 * Single shared Boolean callback that ignores its argument and has no effect.
 */
package com.lanviro.ui.navigation

internal object MainShellNoOpBoolean : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}
}
