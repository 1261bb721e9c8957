/*
 * Keeps the live TV screen's state in StateFlows filled from LiveTvRepository: channel groups, the
 * chosen group, loading and error flags, and a category selector overlay with its set of chosen
 * category ids. loadChannels reads the saved preferences first; if none exist, it loads the
 * category groups and shows the selector instead of the channels. The toggle methods edit the id
 * set, and savePreferences sends it, hides the overlay, clears the chosen group and reloads the
 * channels. When the saved-state flag editCategories is set, init opens the editor at once, and
 * loadChannels then leaves the selector to it.
 */
package com.lanviro.ui.screens.livetv

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.domain.model.ChannelGroup
import com.lanviro.domain.model.LiveTvCategoryGroup
import com.lanviro.domain.model.Resource
import com.lanviro.domain.repository.LiveTvRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LiveTvViewModel @Inject constructor(
    private val liveTvRepository: LiveTvRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val _channelGroups = MutableStateFlow<List<ChannelGroup>>(emptyList())
    val channelGroups: StateFlow<List<ChannelGroup>> = _channelGroups

    private val _selectedGroup = MutableStateFlow<String?>(null)
    val selectedGroup: StateFlow<String?> = _selectedGroup

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    // Message of the last failed channel load; a successful load clears it.
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    // Category selector overlay state
    private val _showCategorySelector = MutableStateFlow(false)
    val showCategorySelector: StateFlow<Boolean> = _showCategorySelector

    private val _categoryGroups = MutableStateFlow<List<LiveTvCategoryGroup>>(emptyList())
    val categoryGroups: StateFlow<List<LiveTvCategoryGroup>> = _categoryGroups

    private val _selectedCategoryIds = MutableStateFlow<Set<Int>>(emptySet())
    val selectedCategoryIds: StateFlow<Set<Int>> = _selectedCategoryIds

    private val _isSavingPreferences = MutableStateFlow(false)
    val isSavingPreferences: StateFlow<Boolean> = _isSavingPreferences

    private val _hasPreferences = MutableStateFlow(false)
    val hasPreferences: StateFlow<Boolean> = _hasPreferences

    // Whether the screen was opened to edit categories
    private val editCategories: Boolean = savedStateHandle.get<Boolean>("editCategories") ?: false

    init {
        if (editCategories) {
            // Open the category editor immediately
            openCategoryEditor()
        }
    }

    /**
     * A failed preferences read falls through to loading the channels, so the screen still shows
     * content without knowing the saved preferences.
     */
    fun loadChannels() {
        viewModelScope.launch {
            _isLoading.value = true

            // Check if user has preferences saved
            when (val prefResult = liveTvRepository.getPreferences()) {
                is Resource.Success -> {
                    // The first value of the pair is whether preferences exist, and the second
                    // holds the saved category ids.
                    _hasPreferences.value = prefResult.data.first
                    // When editing categories the editor handles the selector itself
                    if (!prefResult.data.first && !editCategories) {
                        // No preferences — show the category selector overlay
                        loadCategoriesGroupedInternal()
                        _showCategorySelector.value = true
                        _isLoading.value = false
                        // Returning here skips the channel load and the reset further down, so
                        // isLoading has to be cleared just before it.
                        return@launch
                    }
                    // Store selected IDs, unless the category editor is open: it loaded them itself
                    // and the user may be changing them.
                    if (!_showCategorySelector.value) _selectedCategoryIds.value = prefResult.data.second.toSet()
                }
                is Resource.Error -> { /* Proceed with loading */ }
                is Resource.Loading -> {}
            }

            // Load channels
            loadChannelsInternal()
            _isLoading.value = false
        }
    }

    /**
     * On success, hasPreferences is taken again from the channel response. A group is picked only
     * when none is chosen, so a user's pick survives reloads. On failure, the groups already
     * loaded stay in place and only the message changes.
     */
    private suspend fun loadChannelsInternal() {
        when (val result = liveTvRepository.getChannels()) {
            is Resource.Success -> {
                _error.value = null
                _channelGroups.value = result.data.groups
                _hasPreferences.value = result.data.hasPreferences
                if (result.data.groups.isNotEmpty() && _selectedGroup.value == null) {
                    _selectedGroup.value = result.data.groups.first().name
                }
            }
            is Resource.Error -> _error.value = result.message
            is Resource.Loading -> {}
        }
    }

    /**
     * Failures are ignored, so the selector keeps whatever groups it had, which may be none.
     */
    private suspend fun loadCategoriesGroupedInternal() {
        when (val result = liveTvRepository.getCategoriesGrouped()) {
            is Resource.Success -> { _categoryGroups.value = result.data }
            is Resource.Error -> {}
            is Resource.Loading -> {}
        }
    }

    fun selectGroup(groupName: String) {
        _selectedGroup.value = groupName
    }

    // Category selection methods
    fun toggleCategory(id: Int) {
        // The flow holds a read-only Set, so the change is made on a copy and published by
        // assigning that copy.
        val current = _selectedCategoryIds.value.toMutableSet()
        if (current.contains(id)) current.remove(id) else current.add(id)
        _selectedCategoryIds.value = current
    }

    fun toggleCountryGroup(group: LiveTvCategoryGroup) {
        val current = _selectedCategoryIds.value.toMutableSet()
        // Ids that don't parse as Int are dropped. For ids "3", "x" and "5" this gives [3, 5]: if
        // 3 and 5 are both chosen, both are removed, and if only 3 is chosen, 5 is added. With no
        // parseable ids, nothing changes.
        val groupIds = group.categories.mapNotNull { it.id.toIntOrNull() }
        val allSelected = groupIds.all { it in current }
        if (allSelected) current.removeAll(groupIds.toSet())
        else current.addAll(groupIds)
        _selectedCategoryIds.value = current
    }

    fun savePreferences() {
        viewModelScope.launch {
            _isSavingPreferences.value = true
            // The list follows the set's iteration order.
            val ids = _selectedCategoryIds.value.toList()
            when (val result = liveTvRepository.updatePreferences(ids)) {
                is Resource.Success -> {
                    _hasPreferences.value = true
                    _showCategorySelector.value = false
                    // Reset selected group and reload channels
                    _selectedGroup.value = null
                    _isLoading.value = true
                    loadChannelsInternal()
                    _isLoading.value = false
                }
                is Resource.Error -> {}
                is Resource.Loading -> {}
            }
            // On a failed save, the overlay and the chosen ids stay as they were, so the user can
            // try again.
            _isSavingPreferences.value = false
        }
    }

    /** Always opens the category editor. */
    fun openCategoryEditor() {
        // Categories load before the preferences, and the overlay opens even if both requests
        // fail.
        viewModelScope.launch {
            _isLoading.value = true
            loadCategoriesGroupedInternal()
            when (val prefResult = liveTvRepository.getPreferences()) {
                is Resource.Success -> {
                    // Any ids chosen so far are replaced by the saved ones.
                    _selectedCategoryIds.value = prefResult.data.second.toSet()
                    _hasPreferences.value = prefResult.data.first
                }
                is Resource.Error -> {}
                is Resource.Loading -> {}
            }
            _showCategorySelector.value = true
            _isLoading.value = false
        }
    }

    fun closeCategorySelector() {
        // Only allow closing if preferences exist
        if (_hasPreferences.value) {
            _showCategorySelector.value = false
        }
    }
}
