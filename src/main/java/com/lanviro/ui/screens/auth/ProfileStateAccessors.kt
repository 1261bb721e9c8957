package com.lanviro.ui.screens.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Getters and setters of the profile screen's state holders; each reads or writes the value at
// the moment it is called.

internal fun readIsManageMode(state: State<Boolean>): Boolean = state.value

internal fun readName(state: MutableState<String>): String = state.value

internal fun readSelectedColor(state: MutableState<String>): String = state.value

internal fun readIsKids(state: MutableState<Boolean>): Boolean = state.value

internal fun setName(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun setSelectedColor(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun setIsKids(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setShowDeleteConfirm(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
