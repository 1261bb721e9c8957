/*
 * Renders a TV movie detail page. MovieDetailScreen collects movie, loading, favorite and rating
 * state from an injected view model, asks it to load the given id, and shows either a loading
 * message or MovieDetailContent. MovieDetailContent stacks a cropped backdrop, a dark
 * left-to-right gradient and a scrolling column; the cast and similar-movies rows are added only
 * when they have data. Favorite and rating actions go back to the view model, while play, back and
 * similar-movie clicks go to the caller. CastCard draws one cast member as a round photo with a
 * name and an optional character.
 */
package com.lanviro.ui.screens.movies

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanviro.domain.model.CastMember
import com.lanviro.domain.model.Movie
import com.lanviro.domain.model.UserRating
import com.lanviro.ui.theme.SurfaceCard
import com.lanviro.ui.theme.TextPrimary
import com.lanviro.ui.theme.TextSecondary

@Composable
fun MovieDetailScreen(
    movieId: Int,
    onPlayClick: (String, String, String?) -> Unit, // imdbId, title, posterPath
    onBackClick: () -> Unit,
    onMovieClick: ((Int) -> Unit)? = null,
    viewModel: MovieDetailViewModel = hiltViewModel()
) {
    // Each collectAsState read recomposes this screen whenever its flow emits, so the when below
    // always reflects the latest loading and movie values.
    val movie by viewModel.movie.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isFavorite by viewModel.isFavorite.collectAsState()
    val currentRating by viewModel.currentRating.collectAsState()

    // Load movie details when screen is displayed
    LaunchedEffect(movieId) {
        // Keyed on movieId, this runs when the screen enters composition and again only if the id
        // changes, cancelling the earlier run; recompositions with the same id do not reload.
        viewModel.loadMovie(movieId)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The when has no else branch, so when isLoading is false and movie is null, only the
        // background Box is drawn.
        when {
            isLoading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text("Loading...")
                }
            }
            // movie is a delegated state property, so it cannot be smart-cast; the !! calls here
            // rely on the non-null check of this branch.
            movie != null -> {
                MovieDetailContent(
                    movie = movie!!,
                    isFavorite = isFavorite,
                    currentRating = currentRating,
                    onPlayClick = { 
                        movie?.imdbId?.let { imdbId ->
                            onPlayClick(imdbId, movie!!.title, movie!!.posterPath)
                        }
                    },
                    onFavoriteClick = { viewModel.toggleFavorite() },
                    onThumbsUp = { viewModel.rateMovie(UserRating.THUMBS_UP) },
                    onThumbsDown = { viewModel.rateMovie(UserRating.THUMBS_DOWN) },
                    onBackClick = onBackClick,
                    onSimilarMovieClick = onMovieClick
                )
            }
        }
    }
}

/**
 * Stateless renderer: it only reads its parameters and forwards every click through the given
 * lambdas.
 */
@Composable
fun MovieDetailContent(
    movie: Movie,
    isFavorite: Boolean,
    currentRating: UserRating?,
    onPlayClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onThumbsUp: () -> Unit,
    onThumbsDown: () -> Unit,
    onBackClick: () -> Unit,
    onSimilarMovieClick: ((Int) -> Unit)? = null
) {
    // Children of this Box are drawn in order, so the gradient covers the backdrop and the list is
    // drawn over both.
    Box(modifier = Modifier.fillMaxSize()) {
        // Background image
        movie.backdropPath?.let { backdropPath ->
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(backdropPath)
                    .size(1280, 720) // Backdrop size: HD 16:9 ratio
                    .crossfade(150)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                placeholder = ColorPainter(SurfaceCard),
                error = ColorPainter(SurfaceCard),
                contentScale = ContentScale.Crop
            )
        }

        // Gradient overlay
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color.Black.copy(alpha = 0.9f),
                            Color.Black.copy(alpha = 0.6f),
                            Color.Transparent
                        )
                    )
                )
        )

        // The hero item is always present, while the other two items exist only when their lists
        // are non-empty; the 32.dp bottom padding leaves space after the last row.
        TvLazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                bottom = 32.dp
            )
        ) {
            // Main content section (Hero)
            item {
                HeroSection(
                    movie = movie,
                    isFavorite = isFavorite,
                    currentRating = currentRating,
                    onPlayClick = onPlayClick,
                    onFavoriteClick = onFavoriteClick,
                    onThumbsUp = onThumbsUp,
                    onThumbsDown = onThumbsDown,
                    onBackClick = onBackClick
                )
            }

            // Cast section
            if (movie.cast.isNotEmpty()) {
                // Skipping the item for an empty cast list means no empty row is laid out.
                item {
                    CastSection(movie = movie)
                }
            }

            // Similar movies section
            if (movie.similarMovies.isNotEmpty()) {
                // onSimilarMovieClick may be null and is passed on unchanged, so this section
                // receives whatever the caller supplied.
                item {
                    SimilarMoviesSection(
                        movie = movie,
                        onSimilarMovieClick = onSimilarMovieClick
                    )
                }
            }
        }
    }
}

/**
 * Each card has a fixed 80.dp width, so names and characters longer than that are cut to one line
 * with an ellipsis.
 */
@Composable
fun CastCard(castMember: CastMember) {
    Column(
        modifier = Modifier.width(80.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The photo is requested at 160 by 160 pixels, then cropped to fill a 64.dp circle; the
        // same SurfaceCard color shows while it loads and if loading fails.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(castMember.profilePath)
                .size(160, 160) // High-quality cast profile photos
                .crossfade(150)
                .build(),
            contentDescription = castMember.name,
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape),
            placeholder = ColorPainter(SurfaceCard),
            error = ColorPainter(SurfaceCard),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.height(4.dp))

        Text(
            text = castMember.name,
            style = MaterialTheme.typography.labelSmall,
            color = TextPrimary,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // When character is null this line is left out, so that card ends after the name and is
        // one text line shorter than cards that have a character.
        castMember.character?.let { character ->
            Text(
                text = character,
                style = MaterialTheme.typography.labelSmall,
                color = TextSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
