/*
 * Drives a taste-onboarding screen by asking the repository whether onboarding is needed, loading
 * the selectable items and tracking which item ids the user has toggled. It then either saves the
 * chosen items or skips. Each piece of state is a private MutableStateFlow exposed as a read-only
 * StateFlow. saveSelections depends on loadContent having reached Success, because it reads the
 * items back from content.
 */
package com.lanviro.ui.screens.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.domain.model.OnboardingItem
import com.lanviro.domain.model.Resource
import com.lanviro.domain.repository.RecommendationRepository
import com.lanviro.ui.components.UiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TasteOnboardingViewModel @Inject constructor(
    private val recommendationRepository: RecommendationRepository
) : ViewModel() {

    private val _content = MutableStateFlow<UiState<List<OnboardingItem>>>(UiState.Loading)
    val content: StateFlow<UiState<List<OnboardingItem>>> = _content

    private val _selectedItems = MutableStateFlow<Set<Int>>(emptySet())
    val selectedItems: StateFlow<Set<Int>> = _selectedItems

    private val _isSaving = MutableStateFlow(false)
    val isSaving: StateFlow<Boolean> = _isSaving

    /**
     * Null until checkOnboardingStatus completes, so observers can tell "not yet known" apart from
     * a definite answer.
     */
    private val _needsOnboarding = MutableStateFlow<Boolean?>(null)
    val needsOnboarding: StateFlow<Boolean?> = _needsOnboarding

    fun checkOnboardingStatus() {
        viewModelScope.launch {
            when (val result = recommendationRepository.needsOnboarding()) {
                is Resource.Success -> _needsOnboarding.value = result.data
                is Resource.Error -> _needsOnboarding.value = false // Assume no onboarding if error
                is Resource.Loading -> {}
            }
        }
    }

    fun loadContent() {
        viewModelScope.launch {
            // Resetting to Loading means a repeated call shows progress again instead of the
            // previous result or error.
            _content.value = UiState.Loading
            when (val result = recommendationRepository.getOnboardingContent()) {
                is Resource.Success -> _content.value = UiState.Success(result.data)
                is Resource.Error -> _content.value = UiState.Error(result.message)
                is Resource.Loading -> {}
            }
        }
    }

    fun toggleSelection(itemId: Int) {
        // A fresh copy is built and assigned so the flow holds a new set. For example, starting
        // from {3}, toggling 3 gives {} and toggling 5 gives {3, 5}.
        val current = _selectedItems.value.toMutableSet()
        if (current.contains(itemId)) {
            current.remove(itemId)
        } else {
            current.add(itemId)
        }
        _selectedItems.value = current
    }

    fun saveSelections(onComplete: () -> Unit) {
        // Returns silently, without touching isSaving, unless content currently holds a Success.
        val items = (_content.value as? UiState.Success)?.data ?: return
        val selectedIds = _selectedItems.value
        // Ids with no matching loaded item are dropped. With items 1 to 5 and selection {2, 9},
        // only item 2 is sent.
        val selected = items.filter { it.id in selectedIds }

        if (selected.isEmpty()) return

        viewModelScope.launch {
            // The flag is cleared only on Error; on Success it stays true and onComplete is left
            // to move the screen on.
            _isSaving.value = true
            when (recommendationRepository.saveOnboardingSelections(selected)) {
                is Resource.Success -> onComplete()
                is Resource.Error -> _isSaving.value = false
                is Resource.Loading -> {}
            }
        }
    }

    fun skipOnboarding(onComplete: () -> Unit) {
        viewModelScope.launch {
            _isSaving.value = true
            when (recommendationRepository.skipOnboarding()) {
                is Resource.Success -> onComplete()
                is Resource.Error -> _isSaving.value = false
                is Resource.Loading -> {}
            }
        }
    }
}
