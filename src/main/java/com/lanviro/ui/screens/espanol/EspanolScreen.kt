/*
 * Shows the Spanish-language catalogue as a six-column grid that pages as the user scrolls. It
 * also shows a full-screen error with a retry, and overlays for stream loading and play failures.
 * EspanolScreen collects the view model's flows. A LaunchedEffect turns the grid's scroll position
 * into a flow and feeds it to EspanolLoadMoreCollector, which gets hasMore and both loading flags
 * as State holders, so it reads their values as each emission arrives. During the first load the
 * grid holds placeholder boxes. After that it holds one item per title, built by EspanolGridItem
 * with the view model and onPlayStream.
 */
package com.lanviro.ui.screens.espanol

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.grid.TvGridCells
import androidx.tv.foundation.lazy.grid.TvLazyVerticalGrid
import androidx.tv.foundation.lazy.grid.rememberTvLazyGridState
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.errorRed
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.netflixRedLight
import com.lanviro.ui.theme.surfaceCard
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * Catálogo en español: a grid of titles, paged as the grid nears its end. A title resolves its
 * stream and hands it to [onPlayStream]; a failed play shows its error over the grid.
 */
@Composable
fun EspanolScreen(
    onPlayStream: (streamUrl: String, title: String) -> Unit,
    onBack: () -> Unit,
    viewModel: EspanolViewModel = hiltViewModel()
) {
    val content by viewModel.content.collectAsState()
    // isLoading, isLoadingMore and hasMore stay State holders. The first two are read here through
    // .value, and all three are passed whole to the collector.
    val isLoading = viewModel.isLoading.collectAsState()
    val isLoadingMore = viewModel.isLoadingMore.collectAsState()
    val hasMore = viewModel.hasMore.collectAsState()
    val error by viewModel.error.collectAsState()
    val isPlaying by viewModel.isPlaying.collectAsState()
    val playError by viewModel.playError.collectAsState()
    // Remembered here, so the near-end check and the grid share one scroll state across
    // recompositions.
    val gridState = rememberTvLazyGridState()

    // Back always leaves through onBack; this screen has no inner back steps.
    BackHandler(onBack = onBack)

    // snapshotFlow emits only changes, and a grid whose pages all fit on screen stays "near the
    // end"; restarting the collection when a load ends re-checks the position once more.
    LaunchedEffect(gridState, isLoading.value, isLoadingMore.value) {
        // The check reads gridState inside the snapshot, so the flow emits again each time its
        // result changes during scrolling.
        snapshotFlow(EspanolNearEndCheck(gridState))
            .collect(EspanolLoadMoreCollector(viewModel, hasMore, isLoading, isLoadingMore))
    }

    // A Box, so the loading text and the play-error bar declared after the Column are drawn over
    // the grid.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundDark)
    ) {
        Column(modifier = Modifier.padding(horizontal = 48.dp, vertical = 24.dp)) {
            Text(
                text = "Español",
                color = textPrimary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            // Any load error replaces the whole grid with the message and a retry button.
            if (error != null) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = "Error: $error",
                        color = errorRed,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Retry goes to the view model; the grid returns once error becomes null.
                    Surface(
                        onClick = { viewModel.retry() },
                        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = netflixRed,
                            focusedContainerColor = netflixRedLight
                        ),
                        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f)
                    ) {
                        Text(
                            text = "Reintentar",
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                            color = Color.White
                        )
                    }
                }
            } else {
                // Always six columns, whatever the screen width.
                TvLazyVerticalGrid(
                    columns = TvGridCells.Fixed(6),
                    state = gridState,
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // PlaceholderGridItems returns an extension on the grid scope, applied here
                    // with this. It fills the grid with 2:3 boxes until the first page arrives.
                    if (isLoading.value) {
                        PlaceholderGridItems {
                            Box(
                                Modifier
                                    .width(140.dp)
                                    .aspectRatio(2f / 3f)
                                    .background(surfaceCard, RoundedCornerShape(8.dp))
                            )
                        }(this)
                    } else {
                        // One read of the list, so the count, keys, spans and items all come from
                        // the same list.
                        val list = content
                        // Each item spans one column, so 20 titles fill three rows of six and two
                        // cells of a fourth. Keys come from EspanolContentKey applied to each
                        // title.
                        items(
                            count = list.size,
                            key = KeyAtIndex(EspanolContentKey, list),
                            span = SpanAtIndex({ GridItemSpan(1) }, list),
                            contentType = ContentTypeAtIndex(NoContentType, list)
                        ) { EspanolGridItem(list, viewModel, onPlayStream)(this, it) }
                    }
                }
            }
        }

        // Drawn after the grid in the Box, so it sits centred on top of it while a stream
        // resolves.
        if (isPlaying) {
            Text(
                text = "Cargando stream...",
                color = textSecondary,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(backgroundDark.copy(alpha = 0.9f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 24.dp, vertical = 16.dp)
            )
        }

        // The bar stays at the bottom while playError is non-null. Cerrar asks the view model to
        // clear it.
        playError?.let { message ->
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(24.dp)
                    .background(surfaceCard, RoundedCornerShape(8.dp))
                    .padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = message,
                    color = errorRed,
                    style = MaterialTheme.typography.bodyLarge
                )
                Surface(
                    onClick = { viewModel.clearPlayError() },
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = netflixRed,
                        focusedContainerColor = netflixRedLight
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f)
                ) {
                    Text(
                        text = "Cerrar",
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = Color.White
                    )
                }
            }
        }
    }
}
