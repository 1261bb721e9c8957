/*
 * Renders a TV detail screen for one title from five StateFlows exposed by
 * CinecalidadDetailViewModel. Each flow is collected as Compose state, so every emission
 * recomposes the screen. The root Box shows one of three things, checked in this order: a loading
 * message, an error with a retry button, or a two-column layout. A back button is always drawn on
 * top of whichever one is showing. In the two-column layout, the left column reads the detail
 * object and the right column lists the streams. StreamCard draws one focusable stream entry whose
 * colours depend on its quality and cached flag.
 */
package com.lanviro.ui.screens.espanol

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lanviro.domain.model.CinecalidadStream
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.bluePremium
import com.lanviro.ui.theme.errorRed
import com.lanviro.ui.theme.goldPremium
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.netflixRedLight
import com.lanviro.ui.theme.successGreen
import com.lanviro.ui.theme.surfaceCard
import com.lanviro.ui.theme.textMuted
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * Pantalla de detalle de Cinecalidad usando componentes TV nativos.
 */
@Composable
fun CinecalidadDetailScreen(
    contentId: String,
    onPlayStream: (url: String, title: String) -> Unit,
    onBackClick: () -> Unit,
    viewModel: CinecalidadDetailViewModel = hiltViewModel()
) {
    // The no-argument collectAsState is the StateFlow form, so each value starts from the flow's
    // current value. Reads through these delegates always see the latest emission at recomposition
    // time.
    val detail by viewModel.detail.collectAsState()
    val streams by viewModel.streams.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isLoadingStreams by viewModel.isLoadingStreams.collectAsState()
    val error by viewModel.error.collectAsState()

    // The back button is declared after the when block inside this Box, so it is drawn above the
    // content. It stays reachable while loading, on error and after load.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundDark)
    ) {
        // The branch order sets the priority. If isLoading is true and error is also set, only the
        // loading text shows. If loading is false, error is null and detail is null, nothing but
        // the back button is drawn.
        when {
            isLoading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "Cargando...",
                        color = textSecondary,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
            error != null -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // The string template calls toString on whatever error holds, so its own text
                    // follows the word Error.
                    Text(
                        text = "Error: $error",
                        color = errorRed,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The click only calls viewModel.retry(). What appears next depends entirely
                    // on the values the collected flows emit afterwards.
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
            }
            detail != null -> {
                // Delegated properties cannot be smart-cast, so the null check above does not
                // narrow detail. The value is copied into a local once so every read below sees
                // the same object.
                val content = detail!!
                
                // The left panel has a fixed 400dp width. The right panel's weight(1f) gives it
                // all remaining width, so only the stream list grows on wider screens.
                Row(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Panel izquierdo - Info
                    Column(
                        modifier = Modifier
                            .width(400.dp)
                            .fillMaxHeight()
                            .padding(48.dp)
                    ) {
                        // Poster
                        Box(
                            modifier = Modifier
                                .width(250.dp)
                                .aspectRatio(2f / 3f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(surfaceCard)
                        ) {
                            // Only a non-null posterUrl is handed to Coil. A null URL falls
                            // through to the lettered placeholder below.
                            if (content.posterUrl != null) {
                                // The requested 500x750 pixels keep the same 2:3 ratio as the
                                // 250dp-wide box, which is 375dp tall. Placeholder and error both
                                // paint surfaceCard, so a failed load looks the same as the empty
                                // box.
                                AsyncImage(
                                    model = ImageRequest.Builder(LocalContext.current)
                                        .data(content.posterUrl)
                                        .size(500, 750)
                                        .crossfade(150)
                                        .build(),
                                    contentDescription = content.title,
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Crop,
                                    placeholder = ColorPainter(surfaceCard),
                                    error = ColorPainter(surfaceCard)
                                )
                            } else {
                                // This is the fallback when there is no poster URL: a card showing
                                // the title's first character.
                                Box(
                                    modifier = Modifier.fillMaxSize().background(surfaceCard),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // take(1) on an empty title gives an empty string, so the card
                                    // is left blank rather than throwing.
                                    Text(
                                        text = content.title.take(1).uppercase(),
                                        color = textMuted,
                                        style = MaterialTheme.typography.displayLarge
                                    )
                                }
                            }
                            
                            // Badge de calidad
                            if (content.quality == "4K") {
                                // The badge appears only when quality equals exactly "4K",
                                // case-sensitive. It is declared after the image, so it overlays
                                // the poster's top-right corner.
                                Box(
                                    modifier = Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(12.dp)
                                        .background(goldPremium, RoundedCornerShape(4.dp))
                                ) {
                                    Text(
                                        text = "4K",
                                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                                        color = Color.Black,
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.labelMedium
                                    )
                                }
                            }
                        }
                        
                        // The 24dp gap separates the poster from the title, which is capped at two
                        // lines with an ellipsis.
                        Spacer(modifier = Modifier.height(24.dp))
                        
                        // Título
                        Text(
                            text = content.title,
                            color = textPrimary,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineMedium,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                        
                        // The 12dp spacing applies only between children that are present. With a
                        // null year, the type label stands alone.
                        Row(
                            modifier = Modifier.padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            content.year?.let {
                                Text(
                                    text = it.toString(),
                                    color = textSecondary,
                                    style = MaterialTheme.typography.bodyLarge
                                )
                            }
                            
                            // Only the exact value "series" shows Serie. Any other type value is
                            // labelled Película.
                            Text(
                                text = if (content.type == "series") "Serie" else "Película",
                                color = textMuted,
                                style = MaterialTheme.typography.bodyLarge
                            )
                        }
                        
                        // Descripción
                        content.description?.let { desc ->
                            Spacer(modifier = Modifier.height(16.dp))
                            // The 16dp spacer sits inside the same let, so a null description
                            // leaves no gap. Long text is cut at six lines with an ellipsis.
                            Text(
                                text = desc,
                                color = textSecondary,
                                maxLines = 6,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                    
                    // Panel derecho - Streams
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .padding(horizontal = 24.dp, vertical = 48.dp)
                    ) {
                        // The heading is shown in all three stream states: searching, empty, and
                        // listed.
                        Text(
                            text = "Opciones de reproducción",
                            color = textPrimary,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge,
                            modifier = Modifier.padding(bottom = 16.dp)
                        )
                        
                        // Stream loading is checked before emptiness. An empty list during a
                        // search therefore shows the searching text, not the no-streams message.
                        if (isLoadingStreams) {
                            Box(
                                modifier = Modifier.fillMaxWidth().height(200.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "Buscando streams...", 
                                    color = textSecondary,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                        } else if (streams.isEmpty()) {
                            // The empty state uses the same fixed 200dp box as the searching
                            // state, so switching between them does not shift the heading.
                            Box(
                                modifier = Modifier.fillMaxWidth().height(200.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                    Text(
                                        text = "No hay streams disponibles",
                                        color = textSecondary,
                                        style = MaterialTheme.typography.bodyLarge
                                    )
                                    Text(
                                        text = "Intenta de nuevo más tarde",
                                        color = textMuted,
                                        style = MaterialTheme.typography.bodySmall
                                    )
                                }
                            }
                        } else {
                            // TvLazyColumn composes only the visible stream entries. The 12dp
                            // spacing sits between entries, not above the first one.
                            TvLazyColumn(
                                verticalArrangement = Arrangement.spacedBy(12.dp)
                            ) {
                                // The player gets the stream's infoHash, which it resolves to a
                                // playable URL, and the stream's quality as title, not
                                // content.title. Streams without an infoHash ignore the click.
                                val list = streams
                                // The count and both item lambdas use the same local list, so they
                                // stay consistent even if streams changes. The key is built from
                                // each stream's id selector. Compose lazy lists require unique
                                // keys, so duplicate ids in the list would fail at layout.
                                items(
                                    count = list.size,
                                    key = CinecalidadItemKey({ it.id }, list),
                                    contentType = CinecalidadItemContentType(CinecalidadNullContentType, list)
                                ) { CinecalidadItemContent(list, onPlayStream)(this, it) }
                            }
                        }
                    }
                }
            }
        }

        // Botón back
        Surface(
            onClick = onBackClick,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(24.dp),
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = surfaceCard.copy(alpha = 0.8f),
                focusedContainerColor = netflixRed
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f)
        ) {
            // The arrow and label share one Text, so the whole pill is a single focus target for
            // the remote.
            Text(
                text = "← Atrás",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color.White
            )
        }
    }
}

/**
 * Draws one focusable stream entry. Cached streams are tinted green at rest and turn green on
 * focus; others use the card colour and turn red on focus. The quality and cached badges and the
 * optional season and episode line sit on the left, with a play glyph on the right. onClick is
 * passed straight to the Surface.
 */
@Composable
internal fun StreamCard(
    stream: CinecalidadStream,
    onClick: () -> Unit
) {
    // The focus flag is remembered per card and starts false. onFocusChanged keeps it updated, and
    // only the episode text and the play glyph read it.
    var isFocused by remember { mutableStateOf(false) }

    // Container colour, border, glow and focused colours all branch on the same cached flag. For
    // example, a cached stream gets a half-transparent green border at rest and a solid green one
    // when focused.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { isFocused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (stream.cached) successGreen.copy(alpha = 0.15f) else surfaceCard,
            focusedContainerColor = if (stream.cached) successGreen else netflixRed
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        border = ClickableSurfaceDefaults.border(
            border = if (stream.cached) 
                Border(
                    border = BorderStroke(2.dp, successGreen.copy(alpha = 0.5f))
                ) else Border.None,
            focusedBorder = Border(
                border = BorderStroke(2.dp, if (stream.cached) successGreen else netflixRed)
            )
        ),
        glow = ClickableSurfaceDefaults.glow(
            focusedGlow = Glow(
                elevationColor = (if (stream.cached) successGreen else netflixRed).copy(alpha = 0.3f),
                elevation = 8.dp
            )
        )
    ) {
        // SpaceBetween pushes the badge column to the left edge and the play glyph to the right
        // edge of the 16dp-padded row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Matching uses exact strings. "4K" is gold, "1080p" is blue, and any other
                    // value, including "720p" or "1080P", falls back to textMuted.
                    val qualityColor = when (stream.quality) {
                        "4K" -> goldPremium
                        "1080p" -> bluePremium
                        else -> textMuted
                    }
                    Box(
                        modifier = Modifier
                            .background(qualityColor, RoundedCornerShape(4.dp))
                    ) {
                        // Black text goes only on the gold 4K badge. Every other quality badge
                        // uses white text.
                        Text(
                            text = stream.quality,
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                            color = if (stream.quality == "4K") Color.Black else Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    
                    // The Instantáneo badge appears only for cached streams. This matches the
                    // green styling chosen for the Surface above.
                    if (stream.cached) {
                        Box(
                            modifier = Modifier
                                .background(successGreen, RoundedCornerShape(4.dp))
                        ) {
                            Text(
                                text = "⚡ Instantáneo",
                                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                                color = Color.White,
                                fontWeight = FontWeight.Bold,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
                
                // The line is shown when at least one of season or episode is non-null. When both
                // are null, neither the spacer nor the text is added.
                if (stream.season != null || stream.episode != null) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = buildString {
                            // The season part ends with a space so the episode can follow. For
                            // example, season 2 and episode 5 give "Temporada 2 Episodio 5", while
                            // episode 5 alone gives "Episodio 5".
                            stream.season?.let { append("Temporada $it ") }
                            stream.episode?.let { append("Episodio $it") }
                        },
                        color = if (isFocused) Color.White.copy(alpha = 0.8f) else textMuted,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
            
            // On focus, the glyph turns white to match the white-leaning episode text above.
            Text(
                text = "▶",
                color = if (isFocused) Color.White else textSecondary,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
