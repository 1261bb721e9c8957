/*
 * Shows a TV show's detail page from TvShowDetailViewModel's flows. A LaunchedEffect keyed on tvId
 * asks the view model to load the show, and the screen then renders whatever the flows hold. While
 * isLoading is true only a loading text shows. Once a show is present, a backdrop with a dark
 * gradient sits behind a lazy column of header, seasons, episodes, cast and similar shows. Season
 * and thumb clicks go to the view model, and its new state flows back here. Play and navigation
 * requests leave through the callbacks.
 */
package com.lanviro.ui.screens.tvshows

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.items
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.lanviro.domain.model.TvShow
import com.lanviro.domain.model.UserRating
import com.lanviro.ui.theme.SurfaceCard
import com.lanviro.ui.theme.TextPrimary
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.successGreen

/**
 * Detalle de una serie: cabecera con póster, datos y valoración, temporadas, episodios de la
 * temporada elegida, reparto y series similares.
 */
@Composable
fun TvShowDetailScreen(
    tvId: Int,
    onPlayEpisode: (showId: String, showTitle: String, episodeTitle: String, season: Int, episode: Int) -> Unit,
    onShowClick: (Int) -> Unit,
    onBackClick: () -> Unit,
    viewModel: TvShowDetailViewModel = hiltViewModel()
) {
    // The episodes row reads these as State holders, so a click sees the current show and season.
    val tvShowState = viewModel.tvShow.collectAsState()
    // Passed on as a State holder to EpisodesRowItem rather than read here.
    val episodesState = viewModel.episodes.collectAsState()
    val selectedSeasonState = viewModel.selectedSeason.collectAsState()
    // Checked before the show, so the loading text replaces the whole page, including any show
    // already loaded.
    val isLoading by viewModel.isLoading.collectAsState()
    // The rating from the view model decides which thumb button is highlighted in the header.
    val currentRating by viewModel.currentRating.collectAsState()

    // Runs loadTvShow on first composition and again only when tvId changes. Recompositions with
    // the same id do not reload.
    LaunchedEffect(tvId) {
        viewModel.loadTvShow(tvId)
    }

    // Copied into a local val because State.value cannot be smart-cast. The `tvShow != null`
    // branch can then use it as non-null.
    val tvShow = tvShowState.value
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // If loading has finished and no show is held, neither branch matches and only the
        // background is drawn.
        when {
            isLoading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("Cargando...")
                }
            }
            tvShow != null -> {
                // The backdrop is drawn only when a path exists. While it loads, or if it fails, a
                // flat SurfaceCard colour fills the screen.
                tvShow.backdropPath?.let { backdrop ->
                    AsyncImage(
                        model = backdrop,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        placeholder = ColorPainter(SurfaceCard),
                        error = ColorPainter(SurfaceCard),
                        contentScale = ContentScale.Crop
                    )
                }
                // Drawn after the image, so the Box stacks it on top. It runs from 90% black on
                // the left through 60% to transparent on the right, darkening the side the header
                // sits on.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            Brush.horizontalGradient(
                                listOf(Color.Black.copy(alpha = 0.9f), Color.Black.copy(alpha = 0.6f), Color.Transparent)
                            )
                        )
                )
                // Added last, so the scrolling content sits above both the backdrop and the
                // gradient.
                TvLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 32.dp)
                ) {
                    // The header receives the rating actions as lambdas that call rateTvShow with
                    // the matching UserRating.
                    item {
                        TvShowHeader(
                            tvShow = tvShow,
                            currentRating = currentRating,
                            onThumbsUp = { viewModel.rateTvShow(UserRating.THUMBS_UP) },
                            onThumbsDown = { viewModel.rateTvShow(UserRating.THUMBS_DOWN) },
                            onBackClick = onBackClick
                        )
                    }
                    // Season 0 (specials) is left out, as loadTvShow does when picking the first one.
                    val seasons = tvShow.seasons.orEmpty().filter { it.seasonNumber > 0 }
                    // A show whose only season is season 0, or that has no seasons, gets neither
                    // the season buttons nor the episodes row.
                    if (seasons.isNotEmpty()) {
                        item {
                            TvLazyRow(
                                contentPadding = PaddingValues(horizontal = 48.dp),
                                horizontalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                // Keyed by seasonNumber, so two seasons with the same number would
                                // be rejected as duplicate keys. A click passes the show id and
                                // season number to selectSeason. The button turns red when its
                                // number equals the selected season read from the State holder.
                                items(seasons, key = { it.seasonNumber }) { season ->
                                    Button(
                                        onClick = { viewModel.selectSeason(tvShow.id, season.seasonNumber) },
                                        colors = ButtonDefaults.colors(
                                            containerColor = if (season.seasonNumber == selectedSeasonState.value) {
                                                netflixRed
                                            } else {
                                                MaterialTheme.colorScheme.surfaceVariant
                                            }
                                        )
                                    ) {
                                        // The button label is the season's own name, not its
                                        // number.
                                        Text(season.name)
                                    }
                                }
                            }
                        }
                        item {
                            // Gets the State holders rather than their values, so the row reads
                            // the current show and season at click time.
                            EpisodesRowItem(
                                episodes = episodesState,
                                tvShow = tvShowState,
                                onPlayEpisode = onPlayEpisode,
                                selectedSeason = selectedSeasonState
                            )
                        }
                    }
                    // The cast row is added only when the cast list is non-empty.
                    if (tvShow.cast.isNotEmpty()) {
                        item { CastRowItem(tvShow.cast) }
                    }
                    // The similar shows row is added only when there is at least one similar show.
                    // onShowClick receives the clicked show's id.
                    if (tvShow.similarShows.isNotEmpty()) {
                        item { SimilarShowsRowItem(tvShow.similarShows, onShowClick) }
                    }
                }
            }
        }
    }
}

/** Poster, title, year, seasons, score, certification, genres, overview and the action buttons. */
@Composable
private fun TvShowHeader(
    tvShow: TvShow,
    currentRating: UserRating?,
    onThumbsUp: () -> Unit,
    onThumbsDown: () -> Unit,
    onBackClick: () -> Unit
) {
    // The poster sits on the left and the details column on the right, both aligned to the top
    // inside a 48 dp padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(48.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The poster is 250 dp wide at 2:3, so it is 375 dp tall. A missing or failed image leaves
        // a SurfaceCard block of that size.
        AsyncImage(
            model = tvShow.posterPath,
            contentDescription = tvShow.name,
            modifier = Modifier
                .width(250.dp)
                .aspectRatio(2f / 3f)
                .clip(RoundedCornerShape(12.dp)),
            placeholder = ColorPainter(SurfaceCard),
            error = ColorPainter(SurfaceCard),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.width(48.dp))
        // The weight gives the details column all the width left after the poster and the 48 dp
        // spacer.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = tvShow.name,
                style = MaterialTheme.typography.displaySmall,
                color = TextPrimary
            )
            Spacer(Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Keeps the first four characters of the date. For example, "2008-01-20" becomes
                // "2008". A null date shows no year, and a shorter string is shown whole.
                tvShow.firstAirDate?.take(4)?.let { year ->
                    Text(text = year, style = MaterialTheme.typography.bodyLarge, color = Color.White.copy(alpha = 0.8f))
                }
                // A count of 1 gives "1 temporada" and 3 gives "3 temporadas". A null count shows
                // nothing.
                tvShow.numberOfSeasons?.let { count ->
                    Text(
                        text = if (count == 1) "1 temporada" else "$count temporadas",
                        style = MaterialTheme.typography.bodyLarge,
                        color = Color.White.copy(alpha = 0.8f)
                    )
                }
                // Formats the score to one decimal, so 8.46 becomes 8.5. No locale is passed, so
                // the default locale chooses the decimal separator, for example "8,5" under
                // Spanish.
                Text(
                    text = String.format("%.1f", tvShow.voteAverage),
                    modifier = Modifier
                        .background(Color.Yellow.copy(alpha = 0.2f), RoundedCornerShape(4.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.labelLarge,
                    color = Color.Yellow
                )
                // The certification badge appears only when a certification is set.
                tvShow.certification?.let { cert ->
                    Text(
                        text = cert,
                        modifier = Modifier
                            .background(Color.White.copy(alpha = 0.15f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        style = MaterialTheme.typography.labelLarge,
                        color = Color.White.copy(alpha = 0.9f),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // With null genres both the spacer and the line are skipped. An empty list still adds
            // the spacer and an empty text. Two genres, Drama and Crime, join as "Drama • Crime".
            tvShow.genres?.let { genres ->
                Spacer(Modifier.height(8.dp))
                Text(
                    text = genres.joinToString(" • ") { it.name },
                    style = MaterialTheme.typography.bodyMedium,
                    color = Color.White.copy(alpha = 0.7f)
                )
            }
            Spacer(Modifier.height(24.dp))
            // The overview is limited to five lines, and the rest is clipped with no ellipsis.
            tvShow.overview?.let { overview ->
                Text(
                    text = overview,
                    style = MaterialTheme.typography.bodyLarge,
                    color = Color.White.copy(alpha = 0.9f),
                    maxLines = 5
                )
            }
            Spacer(Modifier.height(32.dp))
            // As on the movie page, the highlighted thumb follows the rating the view model holds.
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Calls onThumbsUp, which the screen wires to rateTvShow(THUMBS_UP).
                Button(
                    onClick = onThumbsUp,
                    colors = ButtonDefaults.colors(
                        containerColor = if (currentRating == UserRating.THUMBS_UP) successGreen else MaterialTheme.colorScheme.surfaceVariant
                    )
                ) {
                    Text(text = "👍", style = MaterialTheme.typography.labelLarge)
                }
                // Calls onThumbsDown, which the screen wires to rateTvShow(THUMBS_DOWN).
                Button(
                    onClick = onThumbsDown,
                    colors = ButtonDefaults.colors(
                        containerColor = if (currentRating == UserRating.THUMBS_DOWN) Color.Red.copy(alpha = 0.8f) else MaterialTheme.colorScheme.surfaceVariant
                    )
                ) {
                    Text(text = "👎", style = MaterialTheme.typography.labelLarge)
                }
                // Calls the same onBackClick callback that the screen received.
                Button(
                    onClick = onBackClick,
                    colors = ButtonDefaults.colors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
                ) {
                    Text("Back")
                }
            }
        }
    }
}
