package com.lanviro.ui.navigation

import androidx.lifecycle.ViewModel
import com.lanviro.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * ViewModel for checking authentication status
 */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Both flows come from the repository; hasProfile is false while the current profile id is
     * null, true otherwise.
     */
    val isLoggedIn: Flow<Boolean> = authRepository.isLoggedIn()

    /**
     * Check if user has selected a profile (not just logged in)
     */
    val hasProfile: Flow<Boolean> = authRepository.getCurrentProfileId().map { it != null }
}
