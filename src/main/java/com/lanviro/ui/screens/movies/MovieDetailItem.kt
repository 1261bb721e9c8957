/*
 * Renders the top of a movie detail screen in a TV list: a poster on the left and, to its right,
 * the title, a metadata row, genres, overview text and a row of action buttons. HeroSection copies
 * its parameters into a MovieDetailItem and at once invokes it with its own list-item scope, so
 * each instance lasts for one composition pass only. Data flows one way: the movie, favorite flag
 * and current rating come in as values, and each button only reports a click through its callback.
 * A changed look, such as a highlighted thumb, appears only after the caller recomposes with new
 * values.
 */
package com.lanviro.ui.screens.movies

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanviro.domain.model.Movie
import com.lanviro.domain.model.UserRating
import com.lanviro.ui.theme.successGreen
import com.lanviro.ui.theme.surfaceCard

/**
 * Holds the inputs for one render and keeps no mutable state of its own; everything drawn comes
 * from these constructor values.
 */
private class MovieDetailItem(
    private val movie: Movie,
    private val onPlayClick: () -> Unit,
    private val onFavoriteClick: () -> Unit,
    private val isFavorite: Boolean,
    private val onThumbsUp: () -> Unit,
    private val currentRating: UserRating?,
    private val onThumbsDown: () -> Unit,
    private val onBackClick: () -> Unit,
) {
    /**
     * Called like a function by HeroSection, which passes in its own list-item scope.
     */
    @Composable
    operator fun invoke(scope: TvLazyListItemScope) {
        // The 48 dp outer padding, the fixed 250 dp poster and the 48 dp gap are taken first, and
        // the details column gets the rest of the width through its weight of 1.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(48.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Poster
            Box(
                modifier = Modifier
                    .width(250.dp)
                    .aspectRatio(2f / 3f)
                    .clip(RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // The image request builder needs an Android context, which is read here from the
                // composition.
                val context = LocalContext.current
                // The poster box is 250 dp wide at a 2:3 ratio, so it is 375 dp tall. The request
                // asks for 500 by 750 pixels, the same 2:3 shape, and Crop fills the box without
                // bars when the source ratio differs. The same surface-card color shows while the
                // image loads and when loading fails.
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(movie.posterPath)
                        .size(width = 500, height = 750)
                        .crossfade(150)
                        .build(),
                    contentDescription = movie.title,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = ColorPainter(surfaceCard),
                    error = ColorPainter(surfaceCard),
                    contentScale = ContentScale.Crop,
                )
            }

            Spacer(Modifier.width(48.dp))

            // Details
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Title
                Text(
                    text = movie.title,
                    style = MaterialTheme.typography.displaySmall,
                    color = Color.White,
                )

                Spacer(Modifier.height(16.dp))

                // Year, runtime, rating
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The year is the first four characters of releaseDate, so "2019-05-24" shows
                    // as 2019. A string shorter than four characters is shown whole. A null date
                    // drops the item, and the row's 16 dp spacing closes up.
                    movie.releaseDate?.take(4)?.let { year ->
                        Text(
                            text = year,
                            style = MaterialTheme.typography.bodyLarge,
                            color = Color.White.copy(alpha = 0.8f),
                        )
                    }
                    // A runtime of 142 shows as "142min", and a null runtime hides the item.
                    movie.runtime?.let { mins ->
                        Text(
                            text = "${mins}min",
                            style = MaterialTheme.typography.bodyLarge,
                            color = Color.White.copy(alpha = 0.8f),
                        )
                    }
                    Box(
                        modifier = Modifier
                            .background(Color.Yellow.copy(alpha = 0.2f), RoundedCornerShape(4.dp)),
                    ) {
                        // The rating badge is always shown, even when year and runtime are
                        // missing. "%.1f" rounds to one decimal, so 7.46 becomes 7.5. It uses the
                        // default locale, so some locales print 7,5.
                        Text(
                            text = String.format("%.1f", movie.voteAverage),
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            style = MaterialTheme.typography.labelLarge,
                            color = Color.Yellow,
                        )
                    }
                    // Certification badge
                    movie.certification?.let { cert ->
                        Box(
                            modifier = Modifier
                                .background(Color.White.copy(alpha = 0.15f), RoundedCornerShape(4.dp)),
                        ) {
                            // The certification is shown exactly as stored, and only when it is
                            // non-null.
                            Text(
                                text = cert,
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                                style = MaterialTheme.typography.labelLarge,
                                color = Color.White.copy(alpha = 0.9f),
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }

                // Genres
                movie.genres?.let { genres ->
                    Spacer(Modifier.height(8.dp))
                    // Genre names are joined with a bullet, so Action and Drama become "Action •
                    // Drama". The 8 dp spacer sits inside this block and disappears with the
                    // genres when the list is null. An empty list still leaves the spacer and an
                    // empty text.
                    Text(
                        text = genres.joinToString(" • ") { genre ->
                            genre.name
                        },
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color.White.copy(alpha = 0.7f),
                    )
                }

                // This gap stays even when overview is null, so the buttons then sit 24 plus 32 dp
                // below the line above.
                Spacer(Modifier.height(24.dp))

                // Overview
                movie.overview?.let { overview ->
                    Text(
                        text = overview,
                        style = MaterialTheme.typography.bodyLarge,
                        color = Color.White.copy(alpha = 0.9f),
                        maxLines = 5,
                    )
                }

                Spacer(Modifier.height(32.dp))

                // Action buttons
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Play is enabled only when imdbId is non-null. The callback takes no
                    // argument, so what it plays must come from the caller's own copy of the
                    // movie.
                    Button(
                        onClick = onPlayClick,
                        enabled = movie.imdbId != null,
                    ) {
                        Text("Play")
                    }

                    // The button shows isFavorite in both its color and its label but never
                    // changes it. onFavoriteClick fires in either state, so the toggle is up to
                    // the caller.
                    Button(
                        onClick = onFavoriteClick,
                        colors = ButtonDefaults.colors(
                            containerColor = if (isFavorite) {
                                MaterialTheme.colorScheme.primary
                            } else {
                                MaterialTheme.colorScheme.surfaceVariant
                            },
                        ),
                    ) {
                        Text(
                            if (isFavorite) {
                                "Added to Favorites"
                            } else {
                                "Add to Favorites"
                            },
                        )
                    }

                    // The button is green only when currentRating is THUMBS_UP. A null rating
                    // leaves both thumb buttons on the neutral surface color. Pressing an already
                    // highlighted thumb still just calls onThumbsUp.
                    Button(
                        onClick = onThumbsUp,
                        colors = ButtonDefaults.colors(
                            containerColor = if (currentRating == UserRating.THUMBS_UP) {
                                successGreen
                            } else {
                                MaterialTheme.colorScheme.surfaceVariant
                            },
                        ),
                    ) {
                        Text(
                            text = "👍",
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }

                    // Mirrors the thumbs-up button, with a red fill at 0.8 alpha when the rating
                    // is THUMBS_DOWN.
                    Button(
                        onClick = onThumbsDown,
                        colors = ButtonDefaults.colors(
                            containerColor = if (currentRating == UserRating.THUMBS_DOWN) {
                                Color.Red.copy(alpha = 0.8f)
                            } else {
                                MaterialTheme.colorScheme.surfaceVariant
                            },
                        ),
                    ) {
                        Text(
                            text = "👎",
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }

                    // Back uses the same neutral color as the unselected buttons and only forwards
                    // the click.
                    Button(
                        onClick = onBackClick,
                        colors = ButtonDefaults.colors(
                            containerColor = MaterialTheme.colorScheme.surfaceVariant,
                        ),
                    ) {
                        Text("Back")
                    }
                }
            }
        }
    }
}

/**
 * Top item of the movie detail list: poster, details and the action buttons, drawn by
 * [MovieDetailItem].
 */
@Composable
internal fun TvLazyListItemScope.HeroSection(
    movie: Movie,
    isFavorite: Boolean,
    currentRating: UserRating?,
    onPlayClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onThumbsUp: () -> Unit,
    onThumbsDown: () -> Unit,
    onBackClick: () -> Unit,
) {
    // Builds a fresh MovieDetailItem on every composition and renders it at once by passing this
    // list-item scope to its invoke operator.
    MovieDetailItem(
        movie = movie,
        onPlayClick = onPlayClick,
        onFavoriteClick = onFavoriteClick,
        isFavorite = isFavorite,
        onThumbsUp = onThumbsUp,
        currentRating = currentRating,
        onThumbsDown = onThumbsDown,
        onBackClick = onBackClick,
    )(this)
}
