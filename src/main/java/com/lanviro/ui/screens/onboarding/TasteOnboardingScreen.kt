/*
 * Runs taste onboarding for the current profile through TasteOnboardingViewModel. It first asks
 * the view model whether onboarding is needed, then either loads the poster content or calls
 * onComplete straight away. While that answer is unknown the screen stays blank. Content is
 * grouped into one row per content type, and each row is drawn by TasteRowContent with the shared
 * selection state and the view model, so picks flow back to it. Save and skip both hand onComplete
 * to the view model, and its isSaving flag disables the buttons while a save runs.
 */
package com.lanviro.ui.screens.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.ui.components.UiState
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.errorRed
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * Taste onboarding of a newly selected profile: rows of posters to pick from, then save or skip.
 * A profile that does not need it (finished or skipped before) goes on to [onComplete] at once.
 */
@Composable
fun TasteOnboardingScreen(
    onComplete: () -> Unit,
    viewModel: TasteOnboardingViewModel = hiltViewModel()
) {
    // A three-way value: null until checkOnboardingStatus answers, then true or false.
    val needsOnboarding by viewModel.needsOnboarding.collectAsState()
    val content by viewModel.content.collectAsState()
    // Kept as a State rather than delegated, so this same object can be passed down to each
    // TasteRowContent, which reads it on its own.
    val selectedItems = viewModel.selectedItems.collectAsState()
    val isSaving by viewModel.isSaving.collectAsState()

    // Keyed on Unit, so the status check runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.checkOnboardingStatus() }
    // Reruns each time the status changes, so loadContent runs once per switch to true; null
    // leaves the effect doing nothing until the check answers.
    LaunchedEffect(needsOnboarding) {
        when (needsOnboarding) {
            true -> viewModel.loadContent()
            false -> onComplete()
            null -> {}
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(backgroundDark)) {
        // Nothing is shown until the status says this profile needs onboarding.
        if (needsOnboarding == true) Column(
            modifier = Modifier.fillMaxSize().padding(vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Column(modifier = Modifier.padding(horizontal = 48.dp)) {
                Text(
                    text = "¿Qué te gusta ver?",
                    style = MaterialTheme.typography.headlineMedium,
                    color = textPrimary,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "Elige algunos títulos para personalizar tus recomendaciones",
                    style = MaterialTheme.typography.bodyLarge,
                    color = textSecondary
                )
            }
            Row(
                modifier = Modifier.padding(horizontal = 48.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Needs at least one pick and no save in flight: with no picks the label reads
                // "Guardar (0)" and the button is disabled, while with three picks it reads
                // "Guardar (3)".
                Button(
                    onClick = { viewModel.saveSelections(onComplete) },
                    enabled = selectedItems.value.isNotEmpty() && !isSaving
                ) { Text("Guardar (${selectedItems.value.size})") }
                // Skip is blocked only during a save, so it works with an empty selection.
                Button(onClick = { viewModel.skipOnboarding(onComplete) }, enabled = !isSaving) {
                    Text("Omitir")
                }
            }
            // Loading shows a line of text, Error shows the message with a retry, and Success
            // shows the poster rows.
            when (val state = content) {
                is UiState.Loading -> Text(
                    text = "Cargando...",
                    color = textSecondary,
                    modifier = Modifier.padding(horizontal = 48.dp)
                )
                is UiState.Error -> Row(
                    modifier = Modifier.padding(horizontal = 48.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = state.message, color = errorRed)
                    // Only content is reloaded here; needsOnboarding stays true, so the status
                    // effect above does not fire again.
                    Button(onClick = { viewModel.loadContent() }) { Text("Reintentar") }
                }
                is UiState.Success -> {
                    // One row per content type, so poster ids stay unique within a row.
                    val rows = state.data.groupBy { it.contentType }.values.toList()
                    // groupBy keeps types in the order they first appear: items typed MOVIE,
                    // SERIES, MOVIE become rows [[movie1, movie2], [series1]].
                    TvLazyColumn(
                        contentPadding = PaddingValues(bottom = 32.dp),
                        verticalArrangement = Arrangement.spacedBy(24.dp)
                    ) {
                        // Each row index goes through RowKey for its item key, and the row content
                        // gets the item scope and that index.
                        items(count = rows.size, key = RowKey) {
                            TasteRowContent(rows, selectedItems, viewModel)(this, it)
                        }
                    }
                }
            }
        }
    }
}
