/*
 * Builds the TV home screen as one vertical lazy list: a top bar with logo and search, a hero
 * banner, an optional continue-watching row, personalized recommendation rows, then fixed
 * trending, popular and new-release rows. Data comes from HomeViewModel's uiState flow, collected
 * as Compose state. Each section gets either the whole state or a slice of it, and some sections
 * also get the view model. HomeContentSection turns a UiState list into a shimmer, an error row
 * with retry, content, or nothing. MovieCard and TvShowCard map domain models onto ContentCard,
 * and RecommendationRowSection picks between them.
 */
package com.lanviro.ui.screens.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.lanviro.domain.model.Movie
import com.lanviro.domain.model.RecommendationRow
import com.lanviro.domain.model.TvShow
import com.lanviro.ui.components.ContentCard
import com.lanviro.ui.components.ContentRow
import com.lanviro.ui.components.ErrorRow
import com.lanviro.ui.components.ShimmerContentRow
import com.lanviro.ui.components.UiState
import com.lanviro.ui.theme.BackgroundDark
import com.lanviro.ui.theme.GlassBorder
import com.lanviro.ui.theme.GlassWhite
import com.lanviro.ui.theme.NetflixRed
import com.lanviro.ui.theme.SurfaceHover
import com.lanviro.ui.theme.TextPrimary
import com.lanviro.ui.theme.TextSecondary
import kotlinx.coroutines.delay

/**
 * Entry composable for the home route. It requests content once on entry, reports whether the list
 * has scrolled through onScrollChanged, and runs a timer that moves the hero banner between up to
 * five trending movies.
 */
@Composable
fun HomeScreen(
    onMovieClick: (movieId: Int) -> Unit,
    onTvShowClick: (tvId: Int) -> Unit,
    onSearchClick: () -> Unit = {},
    onScrollChanged: (Boolean) -> Unit = {},
    viewModel: HomeViewModel = hiltViewModel()
) {
    // Collecting the flow as state makes every new uiState emission recompose the screen and every
    // section that reads it.
    val uiState by viewModel.uiState.collectAsState()
    val listState = rememberTvLazyListState()

    // derivedStateOf makes readers recompose only when the Boolean flips, not on every scroll
    // pixel. For example, index 0 with offset 80 gives false, offset 120 gives true, and any
    // offset at index 1 or later gives true.
    val isScrolled by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 100
        }
    }
    // Keyed on the Boolean, so the callback runs once per change, including once with false on
    // first composition.
    LaunchedEffect(isScrolled) { onScrollChanged(isScrolled) }

    // The Unit key runs this once each time HomeScreen enters composition; recompositions do not
    // trigger it again.
    LaunchedEffect(Unit) {
        viewModel.loadContent()
    }

    // Get hero movies from trending for the hero banner (up to 5)
    val trendingData = (uiState.trendingMovies as? UiState.Success)?.data ?: emptyList()
    // The slice is recomputed only when the trending list changes. While trending is Loading or
    // Error, heroMovies is empty.
    val heroMovies = remember(trendingData) { trendingData.take(5) }

    // Auto-rotate hero banner every 8 seconds
    var heroIndex by remember { mutableIntStateOf(0) }
    // Keyed on the list size, so a size change cancels the running loop and starts a new one. With
    // zero or one movie nothing rotates.
    LaunchedEffect(heroMovies.size) {
        if (heroMovies.size > 1) {
            while (true) {
                // The suspending delay is where the loop gets cancelled when the effect restarts
                // or the screen leaves composition.
                delay(8000)
                // The modulo wraps the index. With five movies it goes 0, 1, 2, 3, 4, 0, and so
                // on, one step every eight seconds.
                heroIndex = (heroIndex + 1) % heroMovies.size
            }
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(BackgroundDark)) {
        // The same listState drives both this list and the isScrolled derivation above.
        TvLazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(bottom = 32.dp)
        ) {
            // ─── Top bar: Logo + Search ───
            item {
                HomeTopBar(onSearchClick = onSearchClick)
            }
            // ─── Hero Banner ───
            item {
                HeroBanner(
                    movies = heroMovies,
                    uiState = uiState,
                    viewModel = viewModel,
                    currentIndex = heroIndex,
                    onMovieClick = onMovieClick
                )
            }

            // ─── Continue Watching ───
            (uiState.continueWatching as? UiState.Success)?.let { cwState ->
                if (cwState.data.isNotEmpty()) {
                    // The item is added only for Success with data. Loading, Error or an empty
                    // list add no item at all, so this row never shows a shimmer or an error.
                    item {
                        ContinueWatchingRow(
                            uiState = cwState,
                            onMovieClick = onMovieClick,
                            onTvClick = onTvShowClick
                        )
                    }
                }
            }

            // ─── Personalized Recommendation Rows ───
            val recState = uiState.recommendationRows
            if (recState is UiState.Success && recState.data.isNotEmpty()) {
                // rowTitle is the lazy-list key, so each row keeps its state when the list
                // changes. Lazy list keys must be unique, so titles must differ between rows.
                items(
                    count = recState.data.size,
                    key = { idx -> recState.data[idx].rowTitle }
                ) { idx ->
                    RecommendationRowSection(
                        row = recState.data[idx],
                        onMovieClick = onMovieClick,
                        onTvShowClick = onTvShowClick
                    )
                }
            }

            // ─── Trending Movies ───
            item {
                // This and the four rows below are always added as items, whatever their state.
                // Each gets the full uiState and the view model.
                TrendingMoviesRow(
                    uiState = uiState,
                    viewModel = viewModel,
                    onMovieClick = onMovieClick
                )
            }

            // ─── Trending TV Shows ───
            item {
                TrendingShowsRow(
                    uiState = uiState,
                    viewModel = viewModel,
                    onTvClick = onTvShowClick
                )
            }

            // ─── Popular Movies ───
            item {
                PopularMoviesRow(
                    uiState = uiState,
                    viewModel = viewModel,
                    onMovieClick = onMovieClick
                )
            }

            // ─── Popular TV Shows ───
            item {
                PopularShowsRow(
                    uiState = uiState,
                    viewModel = viewModel,
                    onTvClick = onTvShowClick
                )
            }

            // ─── New Releases ───
            item {
                NewReleasesRow(
                    uiState = uiState,
                    viewModel = viewModel,
                    onMovieClick = onMovieClick
                )
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════════
//  Content Row Data Composables — bridge UiState → UI rows
// ═══════════════════════════════════════════════════════════════

@Composable
fun <T> HomeContentSection(
    state: UiState<List<T>>,
    title: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    @Suppress("UNUSED_PARAMETER") subtitle: String? = null,
    content: @Composable (List<T>) -> Unit
) {
    // Loading shows a titled shimmer and Error shows the message with onRetry. Any state other
    // than these three renders nothing.
    when (state) {
        is UiState.Loading -> ShimmerContentRow(title = title, modifier = modifier)
        is UiState.Error -> ErrorRow(title = title, message = state.message, onRetry = onRetry, modifier = modifier)
        is UiState.Success -> {
            // An empty Success emits nothing, so the section collapses instead of showing a title
            // over an empty row.
            if (state.data.isNotEmpty()) {
                Box(modifier = modifier) { content(state.data) }
            }
        }
        else -> {}
    }
}

// ─── Movie card adapter ───
@Composable
fun MovieCard(
    movie: Movie,
    onClick: () -> Unit,
    badge: String? = null
) {
    // year is the first four characters of releaseDate. A null date gives a null year, and a
    // string shorter than four characters is passed through whole.
    ContentCard(
        title = movie.title,
        posterPath = movie.posterPath,
        rating = movie.voteAverage,
        year = movie.releaseDate?.take(4),
        badge = badge,
        onClick = onClick
    )
}

// ─── TV Show card adapter ───
@Composable
fun TvShowCard(
    tvShow: TvShow,
    onClick: () -> Unit,
    badge: String? = null
) {
    // Same mapping as MovieCard, using the show's name and the first four characters of
    // firstAirDate.
    ContentCard(
        title = tvShow.name,
        posterPath = tvShow.posterPath,
        rating = tvShow.voteAverage,
        year = tvShow.firstAirDate?.take(4),
        badge = badge,
        onClick = onClick
    )
}

// ═══════════════════════════════════════════════════════════════
//  Recommendation Row Section — renders each RecommendationRow
// ═══════════════════════════════════════════════════════════════

@Composable
fun RecommendationRowSection(
    row: RecommendationRow,
    onMovieClick: (Int) -> Unit,
    onTvShowClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // contentType is matched against the literal strings "movie" and "tv". Any other value, or an
    // empty list for the matching type, renders nothing. So a "movie" row that holds only tvShows
    // is dropped.
    when {
        row.contentType == "movie" && row.movies.isNotEmpty() -> {
            ContentRow(title = row.rowTitle, items = row.movies, modifier = modifier) { movie ->
                MovieCard(movie = movie, onClick = { onMovieClick(movie.id) })
            }
        }
        row.contentType == "tv" && row.tvShows.isNotEmpty() -> {
            ContentRow(title = row.rowTitle, items = row.tvShows, modifier = modifier) { tvShow ->
                TvShowCard(tvShow = tvShow, onClick = { onTvShowClick(tvShow.id) })
            }
        }
    }
}

// ═══════════════════════════════════════════════════════════════
//  HomeTopBar — Logo + Search button
// ═══════════════════════════════════════════════════════════════

@Composable
private fun HomeTopBar(
    onSearchClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Mirrors the search Surface's focus so the label text can change. The Surface's own colour,
    // scale and border already switch through their focused variants.
    var searchFocused by remember { mutableStateOf(false) }

    // SpaceBetween on a full-width row pushes the logo to the left edge and the search button to
    // the right.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 40.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Logo
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The logo is two Text pieces so each half can have its own colour and weight.
            Text(
                text = "JOE",
                style = MaterialTheme.typography.titleLarge,
                color = NetflixRed,
                fontWeight = FontWeight.Black
            )
            Text(
                text = "TV",
                style = MaterialTheme.typography.titleLarge,
                color = TextPrimary,
                fontWeight = FontWeight.Light
            )
        }

        // Search button (uses TV Surface for D-pad focus)
        Surface(
            onClick = onSearchClick,
            modifier = Modifier.onFocusChanged { searchFocused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(24.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = GlassWhite,
                focusedContainerColor = SurfaceHover
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
            border = ClickableSurfaceDefaults.border(
                border = Border(
                    border = BorderStroke(1.dp, GlassBorder)
                ),
                focusedBorder = Border(
                    border = BorderStroke(2.dp, NetflixRed)
                )
            )
        ) {
            // Inner padding sets the pill's size. On focus the Surface scales it up by 5% and
            // swaps in a 2dp border.
            Row(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The escaped character sequence is drawn with the same bodyMedium style as the
                // label next to it.
                Text(
                    text = "\uD83D\uDD0D",
                    style = MaterialTheme.typography.bodyMedium
                )
                // While focused, the label turns white and bold; otherwise it uses the secondary
                // colour at medium weight.
                Text(
                    text = "Search...",
                    style = MaterialTheme.typography.bodyMedium,
                    color = if (searchFocused) Color.White else TextSecondary,
                    fontWeight = if (searchFocused) FontWeight.Bold else FontWeight.Medium
                )
            }
        }
    }
}
