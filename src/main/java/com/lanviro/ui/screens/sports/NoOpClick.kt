/*
 * Shared click handler that does nothing when invoked.
 */
package com.lanviro.ui.screens.sports

internal object NoOpClick : () -> Unit { override fun invoke() {} }
