/*
 * Builds the live sports screen from the view model's state flows. Each flow is collected as
 * Compose state, so a new value recomposes the screen. Two chip rows, one for sport and one for
 * country, pass filter choices to the view model. Below them the `when` shows exactly one of four
 * things: loading placeholders, the error text, an empty message or the event sections. Item keys,
 * content types and cell contents come from helper factories that take the list and return the
 * lambda the lazy list calls for each index.
 */
package com.lanviro.ui.screens.sports

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.domain.model.LiveSportsEvent
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.errorRed
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * Live sports: sport and country filters, the events on now (with a pulsing LIVE mark shared by
 * all cards) and the upcoming ones in a grid. An event opens its channels.
 */
@Composable
fun LiveSportsScreen(
    onEventClick: (eventId: String) -> Unit,
    onBack: () -> Unit,
    viewModel: LiveSportsViewModel = hiltViewModel()
) {
    // Collected as values, so reading them here recomposes the whole screen whenever the view
    // model publishes new events or filter options.
    val liveEvents by viewModel.liveEvents.collectAsState()
    val upcomingEvents by viewModel.upcomingEvents.collectAsState()
    val availableSports by viewModel.availableSports.collectAsState()
    val availableCountries by viewModel.availableCountries.collectAsState()
    // Kept as State: the filter chips read the selection when they compose.
    val selectedSport = viewModel.selectedSport.collectAsState()
    val selectedCountry = viewModel.selectedCountry.collectAsState()
    // Checked before the error, so while a load runs the placeholders show even if an earlier
    // error is still set.
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()

    // One alpha for every live card, so their dots pulse together.
    val pulseTransition = rememberInfiniteTransition(label = "livePulse")
    // The alpha runs from 1 down to 0.3 in 800 ms and back again, so one full pulse takes 1600 ms
    // and never stops while the screen is shown.
    val pulseAlpha by pulseTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = "livePulseAlpha"
    )

    // While the screen is composed, the system back press goes to onBack instead of the default
    // handling.
    BackHandler(onBack = onBack)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundDark)
            .padding(horizontal = 48.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = "Live Sports",
            style = MaterialTheme.typography.headlineMedium,
            color = textPrimary,
            fontWeight = FontWeight.Bold
        )

        // Sport filter
        TvLazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The "all" chip is its own first item, so the chip for availableSports[0] sits at row
            // position 1.
            item { AllSportsChip(selectedSport, viewModel)(this) }
            // The lambda gets an index into availableSports, which SportItemChip uses to pick the
            // sport. The content type is built from SportNullContentType, which returns null for
            // any item.
            items(availableSports.size, contentType = SportItemContentType(SportNullContentType, availableSports)) {
                SportItemChip(availableSports, selectedSport, viewModel)(this, it)
            }
        }

        // Country filter
        TvLazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Same layout as the sport row: the "all" chip first, then one chip per entry of
            // availableCountries.
            item { AllCountriesChip(selectedCountry, viewModel)(this) }
            items(availableCountries.size, contentType = CountryItemContentType(CountryNullContentType, availableCountries)) {
                CountryItemChip(availableCountries, selectedCountry, viewModel)(this, it)
            }
        }

        when {
            // PlaceholderRowItems fills the row with four fixed placeholder cards while loading.
            isLoading -> TvLazyRow(horizontalArrangement = Arrangement.spacedBy(16.dp), content = PlaceholderRowItems)
            // The fallback is only there because a delegated property cannot be smart-cast. This
            // branch is reached only when error was non-null.
            error != null -> Text(text = error ?: "", color = errorRed, style = MaterialTheme.typography.bodyLarge)
            // Shown only when both lists are empty. If just one is empty, the else branch draws
            // the other section alone.
            liveEvents.isEmpty() && upcomingEvents.isEmpty() -> Text(
                text = "No events",
                style = MaterialTheme.typography.bodyLarge,
                color = textSecondary
            )
            else -> {
                // The "Live Now" heading and row appear only when at least one live event exists.
                if (liveEvents.isNotEmpty()) {
                    Text(
                        text = "Live Now",
                        style = MaterialTheme.typography.titleLarge,
                        color = textPrimary,
                        fontWeight = FontWeight.Bold
                    )
                    TvLazyRow(
                        contentPadding = PaddingValues(vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Keys come from each event's id, so ids must be unique within liveEvents,
                        // because lazy lists reject duplicate keys.
                        items(
                            count = liveEvents.size,
                            key = ListItemKeyAt({ EventIdOf(it as LiveSportsEvent) }, liveEvents),
                            contentType = ListContentTypeAt(NullListContentType, liveEvents)
                        ) {
                            // Each live card gets the shared pulseAlpha, which keeps all the LIVE
                            // marks in step.
                            ListItemContent(liveEvents, pulseAlpha, onEventClick)(this, it)
                        }
                    }
                }
                // The "Upcoming" heading and grid appear only when at least one upcoming event
                // exists.
                if (upcomingEvents.isNotEmpty()) {
                    Text(
                        text = "Upcoming",
                        style = MaterialTheme.typography.titleLarge,
                        color = textPrimary,
                        fontWeight = FontWeight.Bold
                    )
                    // Four fixed columns. For example, 10 upcoming events fill rows of 4, 4 and 2.
                    TvLazyVerticalGrid(
                        columns = TvGridCells.Fixed(4),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Keyed by event id like the live row, so upcoming ids must also be unique
                        // within their list.
                        items(
                            count = upcomingEvents.size,
                            key = GridItemKeyAt({ EventIdSelector(it as LiveSportsEvent) }, upcomingEvents),
                            contentType = GridContentTypeAt(NullGridContentType, upcomingEvents)
                        ) {
                            GridItemContent(upcomingEvents, onEventClick)(this, it)
                        }
                    }
                }
            }
        }
    }
}
