/*
 * Draws one hero billboard for a movie: a cropped backdrop, two gradient overlays, and a text
 * column with title, year, rating, overview and a More Info button. HeroBillboardContent holds
 * only the click callback. Its invoke takes an AnimatedContentScope and a Movie, which matches the
 * per-target content of an animated switch between movies.
 */
package com.lanviro.ui.screens.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanviro.domain.model.Movie
import com.lanviro.ui.theme.BackgroundDark
import com.lanviro.ui.theme.SurfaceCard
import com.lanviro.ui.theme.TextPrimary
import com.lanviro.ui.theme.TextSecondary

/**
 * One hero billboard: the movie's backdrop under a dark gradient, with its title, year, rating,
 * overview and a button that opens the movie.
 */
internal class HeroBillboardContent(
    private val onMovieClick: (Int) -> Unit,
) {
    /**
     * Called for each movie shown; the billboard is full width and 380 dp high.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, movie: Movie) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(380.dp),
        ) {
            // Requests the backdrop at 1280×720 with a 150 ms crossfade. While loading, and on
            // failure, a flat SurfaceCard colour fills the box. Crop fills the box fully and trims
            // the overflowing edges.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(movie.backdropPath)
                    .size(1280, 720)
                    .crossfade(150)
                    .build(),
                contentDescription = movie.title,
                modifier = Modifier.fillMaxSize(),
                placeholder = ColorPainter(SurfaceCard),
                error = ColorPainter(SurfaceCard),
                contentScale = ContentScale.Crop,
            )
            // Darkens the left side for the text and fades the bottom into the page background.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(BackgroundDark.copy(alpha = 0.9f), Color.Transparent),
                        ),
                    )
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(Color.Transparent, BackgroundDark),
                        ),
                    ),
            )
            // Anchored bottom-left and held to 480 dp, so long text wraps inside that width over
            // the darkened side.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 48.dp, bottom = 24.dp)
                    .width(480.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Long titles stop at two lines with an ellipsis.
                Text(
                    text = movie.title,
                    style = MaterialTheme.typography.displaySmall,
                    color = TextPrimary,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Keeps the first four characters, which is the year of a date string that
                    // starts with it. A null date hides the year, and a shorter string is shown as
                    // it is.
                    movie.releaseDate?.take(4)?.let { year ->
                        Text(
                            text = year,
                            style = MaterialTheme.typography.bodyMedium,
                            color = TextSecondary,
                        )
                    }
                    // One decimal, e.g. 7.46 gives "7.5" and 8.0 gives "8.0". The separator
                    // follows the default locale, so some locales show a comma.
                    Text(
                        text = "★ ${String.format("%.1f", movie.voteAverage)}",
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color.Yellow,
                    )
                }
                // Up to three lines; a null overview leaves only the title, meta row and button.
                movie.overview?.let { overview ->
                    Text(
                        text = overview,
                        style = MaterialTheme.typography.bodyMedium,
                        color = TextPrimary.copy(alpha = 0.9f),
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // MovieClickAction builds the button's handler from the callback and this movie.
                Button(onClick = MovieClickAction(onMovieClick, movie)) {
                    Text("More Info")
                }
            }
        }
    }
}
