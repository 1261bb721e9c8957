/*
 * Holds the live sports screen's state as read-only StateFlows backed by private mutable ones,
 * filled from SportsRepository inside viewModelScope. On creation it fetches the sport and country
 * filter lists and runs a first event load. The filter selections are shared state: each selection
 * method stores its value and then starts a new event load, which reads those values and cancels
 * any load still running. Channel lookups for one event run separately but write to the same error
 * flow as event loads.
 */
package com.lanviro.ui.screens.sports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanviro.domain.model.EventChannelsData
import com.lanviro.domain.model.LiveSportsEvent
import com.lanviro.domain.model.Resource
import com.lanviro.domain.repository.SportsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LiveSportsViewModel @Inject constructor(
    private val sportsRepository: SportsRepository
) : ViewModel() {

    private val _liveEvents = MutableStateFlow<List<LiveSportsEvent>>(emptyList())
    val liveEvents: StateFlow<List<LiveSportsEvent>> = _liveEvents

    private val _upcomingEvents = MutableStateFlow<List<LiveSportsEvent>>(emptyList())
    val upcomingEvents: StateFlow<List<LiveSportsEvent>> = _upcomingEvents

    private val _availableSports = MutableStateFlow<List<String>>(emptyList())
    val availableSports: StateFlow<List<String>> = _availableSports

    private val _availableCountries = MutableStateFlow<List<String>>(emptyList())
    val availableCountries: StateFlow<List<String>> = _availableCountries

    private val _selectedSport = MutableStateFlow<String?>(null)
    val selectedSport: StateFlow<String?> = _selectedSport

    private val _selectedCountry = MutableStateFlow<String?>(null)
    val selectedCountry: StateFlow<String?> = _selectedCountry

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    private val _eventChannelsData = MutableStateFlow<EventChannelsData?>(null)
    val eventChannelsData: StateFlow<EventChannelsData?> = _eventChannelsData

    private val _isLoadingChannels = MutableStateFlow(false)
    val isLoadingChannels: StateFlow<Boolean> = _isLoadingChannels

    init {
        loadFilters()
        loadEvents()
    }

    /**
     * Both lookups run one after the other in a single coroutine, so countries are requested only
     * after the sports call returns; on Error or Loading a list keeps its previous value, empty at
     * start.
     */
    private fun loadFilters() {
        viewModelScope.launch {
            sportsRepository.getAvailableSports().let { resource ->
                when (resource) {
                    is Resource.Success -> _availableSports.value = resource.data
                    is Resource.Error -> { /* Silently fail for filters */ }
                    is Resource.Loading -> { }
                }
            }
            sportsRepository.getAvailableCountries().let { resource ->
                when (resource) {
                    is Resource.Success -> _availableCountries.value = resource.data
                    is Resource.Error -> { /* Silently fail for filters */ }
                    is Resource.Loading -> { }
                }
            }
        }
    }

    // The load in flight. A newer one cancels it, so an older reply cannot overwrite newer filters.
    private var loadEventsJob: Job? = null

    fun loadEvents() {
        loadEventsJob?.cancel()
        loadEventsJob = viewModelScope.launch {
            // If this job is cancelled by a newer load, the ensureActive check throws before the
            // final reset, so the flag stays true until the newer load finishes.
            _isLoading.value = true
            _error.value = null

            // The filters are read when the job runs, so callers must store a new selection before
            // calling loadEvents, as selectSport and selectCountry do.
            sportsRepository.getLiveEventsFromDb(
                sport = _selectedSport.value,
                country = _selectedCountry.value
            ).let { resource ->
                // The repository turns a cancellation into an Error; a cancelled load stops here.
                ensureActive()
                when (resource) {
                    is Resource.Success -> {
                        _liveEvents.value = resource.data.first // Live events list
                        _upcomingEvents.value = resource.data.second // Upcoming events list
                    }
                    is Resource.Error -> {
                        // On error both event lists keep what the last successful load put there;
                        // only the message changes.
                        _error.value = resource.message
                    }
                    is Resource.Loading -> { }
                }
            }
            _isLoading.value = false
        }
    }

    fun selectSport(sport: String?) {
        _selectedSport.value = sport
        loadEvents()
    }

    fun selectCountry(country: String?) {
        _selectedCountry.value = country
        loadEvents()
    }

    /**
     * Both filters are cleared before a single load, so one request goes out instead of two.
     */
    fun clearFilters() {
        _selectedSport.value = null
        _selectedCountry.value = null
        loadEvents()
    }

    /**
     * No job is kept here, so a later call does not cancel an earlier one; eventChannelsData holds
     * whichever reply is written last.
     */
    fun loadEventChannels(eventId: String) {
        viewModelScope.launch {
            _isLoadingChannels.value = true
            sportsRepository.getEventChannels(eventId).let { resource ->
                when (resource) {
                    is Resource.Success -> {
                        _eventChannelsData.value = resource.data
                    }
                    is Resource.Error -> {
                        // This is the same error flow as the event list uses, and the next
                        // loadEvents call resets it to null.
                        _error.value = resource.message
                    }
                    is Resource.Loading -> { }
                }
            }
            _isLoadingChannels.value = false
        }
    }

    /**
     * This only resets the stored value; a lookup still running can set it again when its reply
     * arrives.
     */
    fun clearEventChannels() {
        _eventChannelsData.value = null
    }
}
