/*
 * Exposes the signed-in user and Real-Debrid flag to the settings screen as state flows that are
 * loaded once at creation. A coroutine in viewModelScope asks AuthRepository for the user, then
 * for the Debrid status. It writes each flow only on a Resource.Success, so any other result
 * leaves null or false. logout just forwards to the repository.
 */
package com.lanviro.ui.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.domain.model.Resource
import com.lanviro.domain.model.User
import com.lanviro.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    // User info
    private val _user = MutableStateFlow<User?>(null)
    val user: StateFlow<User?> = _user

    // Real-Debrid status
    private val _hasRealDebrid = MutableStateFlow(false)
    val hasRealDebrid: StateFlow<Boolean> = _hasRealDebrid

    init {
        loadUserData()
    }

    private fun loadUserData() {
        viewModelScope.launch {
            // Load user info
            val userResult = authRepository.getCurrentUser()
            if (userResult is Resource.Success) {
                _user.value = userResult.data
            }

            // Load Real-Debrid status
            val debridResult = authRepository.getRealDebridStatus()
            // Runs after the user lookup in the same coroutine, even when that lookup did not
            // succeed.
            if (debridResult is Resource.Success) {
                _hasRealDebrid.value = debridResult.data
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            authRepository.logout()
        }
    }
}
