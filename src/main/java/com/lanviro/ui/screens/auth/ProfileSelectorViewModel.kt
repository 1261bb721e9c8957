/*
 * Holds the profile-picker screen state as read-only StateFlows, each backed by a private mutable
 * flow, and runs AuthRepository calls in viewModelScope. Each repository action raises isLoading,
 * turns a Success into state changes and an Error into the error message, then lowers isLoading.
 * Create, update and delete reload the list after they succeed. One dialog serves both create and
 * edit, and editingProfile tells the two modes apart.
 */
package com.lanviro.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.domain.model.Profile
import com.lanviro.domain.model.Resource
import com.lanviro.domain.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileSelectorViewModel @Inject constructor(
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Replaced as a whole on each successful load. It starts empty, so the screen can render
     * before the first fetch returns.
     */
    private val _profiles = MutableStateFlow<List<Profile>>(emptyList())
    val profiles: StateFlow<List<Profile>> = _profiles

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Set only to true, once a selection succeeds; nothing in this class sets it back to false.
     */
    private val _isSelected = MutableStateFlow(false)
    val isSelected: StateFlow<Boolean> = _isSelected

    private val _showCreateDialog = MutableStateFlow(false)
    val showCreateDialog: StateFlow<Boolean> = _showCreateDialog

    /**
     * Null means the shared dialog is in create mode; a non-null value is the profile being
     * edited.
     */
    private val _editingProfile = MutableStateFlow<Profile?>(null)
    val editingProfile: StateFlow<Profile?> = _editingProfile

    private val _isManageMode = MutableStateFlow(false)
    val isManageMode: StateFlow<Boolean> = _isManageMode

    /**
     * Keeps the latest repository error message until clearError runs; a later successful call
     * does not clear it.
     */
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    fun loadProfiles() {
        viewModelScope.launch {
            _isLoading.value = true
            // Resource variants other than Success and Error are ignored, so the current list
            // stays unchanged.
            when (val result = authRepository.getProfiles()) {
                is Resource.Success -> _profiles.value = result.data
                is Resource.Error -> _error.value = result.message
                else -> {}
            }
            _isLoading.value = false
        }
    }

    fun selectProfile(profileId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            when (val result = authRepository.selectProfile(profileId)) {
                is Resource.Success -> _isSelected.value = true
                is Resource.Error -> _error.value = result.message
                else -> {}
            }
            _isLoading.value = false
        }
    }

    fun createProfile(name: String, avatarUrl: String?, isKids: Boolean) {
        viewModelScope.launch {
            _isLoading.value = true
            when (val result = authRepository.createProfile(name, avatarUrl, isKids)) {
                is Resource.Success -> {
                    _showCreateDialog.value = false
                    // The dialog closes first, then the list reloads in its own coroutine so the
                    // new profile appears.
                    loadProfiles()
                }
                is Resource.Error -> _error.value = result.message
                else -> {}
            }
            _isLoading.value = false
        }
    }

    fun updateProfile(profileId: String, name: String?, avatarUrl: String?) {
        viewModelScope.launch {
            _isLoading.value = true
            when (val result = authRepository.updateProfile(profileId, name, avatarUrl)) {
                is Resource.Success -> {
                    _showCreateDialog.value = false
                    // Clearing editingProfile puts the dialog back in create mode for the next
                    // time it opens.
                    _editingProfile.value = null
                    loadProfiles()
                }
                is Resource.Error -> _error.value = result.message
                else -> {}
            }
            _isLoading.value = false
        }
    }

    fun deleteProfile(profileId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            when (val result = authRepository.deleteProfile(profileId)) {
                is Resource.Success -> {
                    _showCreateDialog.value = false
                    _editingProfile.value = null
                    loadProfiles()
                }
                is Resource.Error -> _error.value = result.message
                else -> {}
            }
            _isLoading.value = false
        }
    }

    fun showCreateDialog() {
        // Reset here so a previous edit target does not make the dialog open in edit mode.
        _editingProfile.value = null
        _showCreateDialog.value = true
    }

    fun showEditDialog(profile: Profile) {
        _editingProfile.value = profile
        _showCreateDialog.value = true
    }

    fun dismissDialog() {
        _showCreateDialog.value = false
        _editingProfile.value = null
    }

    fun toggleManageMode() {
        // Flips the flag, so two calls in a row return it to its earlier value.
        _isManageMode.value = !_isManageMode.value
    }

    fun clearError() {
        _error.value = null
    }
}
