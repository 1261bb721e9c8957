/*
 * Shows the user's saved movies and TV shows on a TV screen. It collects the view model's state,
 * asks it to load favorites when the screen enters composition, and reduces each list's state to a
 * plain list. It then picks a loading message, an empty-list message or up to two horizontal rows.
 * Card clicks turn the item's content id into an Int before calling the matching navigation
 * callback.
 */
package com.lanviro.ui.screens.mylist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.ui.components.ContentCard
import com.lanviro.ui.components.ContentRow
import com.lanviro.ui.components.UiState
import com.lanviro.ui.theme.TextPrimary
import com.lanviro.ui.theme.TextSecondary

/**
 * Callbacks receive the numeric content id parsed from each saved item, not the item's own id.
 */
@Composable
fun MyListScreen(
    onMovieClick: (Int) -> Unit,
    onTvShowClick: (Int) -> Unit,
    onBackClick: () -> Unit,
    viewModel: MyListViewModel = hiltViewModel()
) {
    // Collecting as state recomposes the screen each time the view model emits a new state.
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the load runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadFavorites()
    }

    // Any movie state other than Success, such as still loading, becomes an empty list so the code
    // below only handles plain lists.
    val movies = (uiState.movies as? UiState.Success)?.data ?: emptyList()
    val tvShows = (uiState.tvShows as? UiState.Success)?.data ?: emptyList()

    // True when neither list has items, which also covers both states being non-Success once
    // loading has finished.
    val isEmpty = movies.isEmpty() && tvShows.isEmpty()
    // Only the movie state decides the loading view; if movies have succeeded while shows are
    // still loading, the rows are drawn with movies alone.
    val isLoading = uiState.movies is UiState.Loading

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Header
        Text(
            text = "Mi Lista",
            style = MaterialTheme.typography.headlineMedium,
            color = TextPrimary,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 48.dp, vertical = 24.dp)
        )

        // Loading is checked before empty because both lists are empty while loading and would
        // otherwise show the empty message.
        when {
            isLoading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Cargando...",
                        style = MaterialTheme.typography.bodyLarge,
                        color = TextSecondary
                    )
                }
            }
            isEmpty -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Tu lista est\u00e1 vac\u00eda",
                            style = MaterialTheme.typography.titleLarge,
                            color = TextPrimary
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = "Agrega pel\u00edculas y series para verlas despu\u00e9s",
                            style = MaterialTheme.typography.bodyMedium,
                            color = TextSecondary
                        )
                    }
                }
            }
            else -> {
                // Each section is a single lazy item holding a whole row, so the column scrolls
                // between rows.
                TvLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Movies section
                    if (movies.isNotEmpty()) {
                        // Skipped when there are no movies, so no empty titled row appears.
                        item {
                            // Cards are keyed by the item's id, while clicks use contentId; a
                            // contentId of "42" calls onMovieClick(42), and one that isn't a
                            // number gives null, so the click does nothing.
                            ContentRow(
                                title = "Mis Pel\u00edculas",
                                items = movies,
                                key = { it.id }
                            ) { movie ->
                                ContentCard(
                                    title = movie.title,
                                    imageUrl = movie.posterUrl,
                                    onClick = { 
                                        movie.contentId.toIntOrNull()?.let { onMovieClick(it) }
                                    }
                                )
                            }
                        }
                    }

                    // TV Shows section
                    if (tvShows.isNotEmpty()) {
                        // Same structure as the movie row, with clicks routed to onTvShowClick
                        // instead.
                        item {
                            ContentRow(
                                title = "Mis Series",
                                items = tvShows,
                                key = { it.id }
                            ) { show ->
                                ContentCard(
                                    title = show.title,
                                    imageUrl = show.posterUrl,
                                    onClick = { 
                                        show.contentId.toIntOrNull()?.let { onTvShowClick(it) }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
