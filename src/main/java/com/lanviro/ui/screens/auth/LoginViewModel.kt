/*
 * Runs login and registration against AuthRepository through one shared submit path and exposes
 * loading, error and logged-in state as StateFlows.
 */
package com.lanviro.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.domain.model.Resource
import com.lanviro.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    private val _isLoggedIn = MutableStateFlow(false)
    val isLoggedIn: StateFlow<Boolean> = _isLoggedIn

    fun login(email: String, password: String) = submit(email, password) { e, p -> authRepository.login(e, p) }

    fun register(email: String, password: String) = submit(email, password) { e, p -> authRepository.register(e, p) }

    private fun submit(email: String, password: String, call: suspend (String, String) -> Resource<*>) {
        // Blank input, such as only spaces, sets the error and returns before any coroutine
        // starts, so isLoading never changes.
        if (email.isBlank() || password.isBlank()) {
            _error.value = "Ingresa tu correo y contraseña"
            return
        }
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null
            // The email is trimmed and the password is passed as typed. Only Success and Error
            // change state; any other Resource result leaves both alone.
            when (val result = call(email.trim(), password)) {
                is Resource.Success -> _isLoggedIn.value = true
                is Resource.Error -> _error.value = result.message
                else -> {}
            }
            // Reset after the result is handled, which enables the buttons again.
            _isLoading.value = false
        }
    }
}
