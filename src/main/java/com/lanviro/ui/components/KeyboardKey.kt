/*
 * Closed set of key kinds, each holding its display label; Number and Letter derive theirs.
 */
package com.lanviro.ui.components

sealed class KeyboardKey(val display: String) {
    data class Number(val num: Int) : KeyboardKey("$num")
    data class Letter(val char: Char) : KeyboardKey("$char")
    object Backspace : KeyboardKey("⌫")
    object Space : KeyboardKey("SPACE")
    object Clear : KeyboardKey("CLR")
}
