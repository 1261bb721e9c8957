/*
 * Plays a title in a media3 ExoPlayer inside a PlayerView and wires the player's events to
 * PlayerViewModel. The view model finds streams for the type, id, season and episode and publishes
 * a stream URL, and each new URL replaces the player's media. Player callbacks feed buffering,
 * progress tracking, progress saves and errors back to the view model. Flags from the view model
 * drive the source, resume and rating overlays, and the back key closes the topmost of them before
 * leaving. The player is built once and is released, after a last progress save, when the screen
 * leaves composition.
 */
package com.lanviro.ui.screens.player

import android.util.Base64
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.items
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.lanviro.domain.model.StreamSource
import com.lanviro.domain.model.UserRating
import com.lanviro.ui.theme.errorRed
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.successGreen
import com.lanviro.ui.theme.surfaceCard
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary
import kotlinx.coroutines.delay

/**
 * Decodes one Base64 argument of the player route (URL_SAFE | NO_WRAP, as Screen.Player.createRoute
 * encodes it); an absent or empty argument gives null.
 */
fun decodePlayerArg(s: String?): String? =
    s?.takeIf { it.isNotEmpty() }?.let { String(Base64.decode(it, Base64.URL_SAFE or Base64.NO_WRAP)) }

/**
 * Reproductor: ExoPlayer en un PlayerView, con el selector de fuentes, el diálogo de reanudar y la
 * valoración al 85 %. La fuente, el progreso y los reintentos los decide [PlayerViewModel].
 */
@Composable
fun PlayerScreen(
    type: String,
    id: String,
    title: String,
    posterUrl: String?,
    season: Int?,
    episode: Int?,
    onBack: () -> Unit,
    viewModel: PlayerViewModel = hiltViewModel()
) {
    // Needed only to build the ExoPlayer and, in the factory below, the PlayerView.
    val context = LocalContext.current
    val streams by viewModel.streams.collectAsState()
    val streamUrl by viewModel.streamUrl.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val isResolvingStream by viewModel.isResolvingStream.collectAsState()
    val showSourceSelector by viewModel.showSourceSelector.collectAsState()
    val isBuffering by viewModel.isBuffering.collectAsState()
    val playerError by viewModel.playerError.collectAsState()
    val showResumeDialog by viewModel.showResumeDialog.collectAsState()
    val existingProgress by viewModel.existingProgress.collectAsState()
    val initialSeekPosition by viewModel.initialSeekPosition.collectAsState()
    val showRatingPrompt by viewModel.showRatingPrompt.collectAsState()

    // A change of type, id, season or episode reloads the streams; title and posterUrl are passed
    // along but are not keys, so a change to them alone loads nothing.
    LaunchedEffect(type, id, season, episode) {
        viewModel.loadStreams(type, id, title, posterUrl, season, episode)
    }

    // Remembered without keys, so one player serves the whole time the screen is in composition;
    // the effect below releases it.
    val exoPlayer = remember { ExoPlayer.Builder(context).build() }

    // Keyed on a player that never changes, so the listener is added once and removed only on
    // dispose.
    DisposableEffect(exoPlayer) {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Only STATE_BUFFERING counts as buffering; idle, ready and ended all clear the
                // flag.
                viewModel.updateBufferingState(playbackState == Player.STATE_BUFFERING)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    // Passes lambdas rather than values, so the view model reads the live position
                    // and duration each time it samples.
                    viewModel.startProgressTracking({ exoPlayer.currentPosition }, { exoPlayer.duration })
                } else {
                    viewModel.stopProgressTracking()
                    // Every stop of playback ends up here, whether a user pause, a lifecycle pause
                    // or the end of the media, so each one stops tracking and saves the position.
                    viewModel.saveProgressOnPause(exoPlayer.currentPosition, exoPlayer.duration)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // An error without a message falls back to a generic text.
                viewModel.handlePlayerError(error.message ?: "Error de reproducción")
                // A retry sets the same URL again, which the URL state does not emit a second time:
                // the player is prepared again here while no error is shown.
                if (viewModel.playerError.value == null) exoPlayer.prepare()
            }
        }
        exoPlayer.addListener(listener)
        onDispose {
            // The save runs before release, while the player still holds the current position and
            // duration.
            viewModel.saveProgressOnExit(exoPlayer.currentPosition, exoPlayer.duration)
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }

    // Leaving the app pauses playback, which saves the progress through onIsPlayingChanged.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the observer moves to a new owner if one appears.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) exoPlayer.pause()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Each resolved URL replaces the media; playback waits while the resume dialog is open.
    LaunchedEffect(streamUrl) {
        // While no URL has been resolved, the player is left untouched.
        streamUrl?.let { url ->
            exoPlayer.setMediaItem(MediaItem.fromUri(url))
            exoPlayer.prepare()
            // The seek position is read at this moment and applied before playback can start.
            initialSeekPosition?.let { exoPlayer.seekTo(it) }
            // Reads the flow's current value instead of the collected state, so the check sees the
            // dialog flag as it is when the effect runs, not as it was at the composition that
            // launched it.
            exoPlayer.playWhenReady = !viewModel.showResumeDialog.value
        }
    }

    // Reruns whenever the dialog flag or the seek position changes. Closing the dialog with a seek
    // position seeks and plays, while closing it with no position leaves playback to the URL
    // effect.
    LaunchedEffect(showResumeDialog, initialSeekPosition) {
        if (showResumeDialog) {
            exoPlayer.pause()
        } else {
            initialSeekPosition?.let {
                exoPlayer.seekTo(it)
                exoPlayer.play()
            }
        }
    }

    // The rating prompt is checked once a second while the video plays.
    LaunchedEffect(exoPlayer) {
        // The loop ends only when the effect is cancelled as the screen leaves composition; a
        // paused player skips the check.
        while (true) {
            delay(1000)
            if (exoPlayer.isPlaying) viewModel.checkIfShouldShowRatingPrompt(exoPlayer.currentPosition, exoPlayer.duration)
        }
    }

    BackHandler {
        // Only one overlay closes per press, in this order: sources, then resume, then rating.
        // With the source selector and the rating prompt both open, the first press closes the
        // selector.
        when {
            showSourceSelector -> viewModel.hideSourceSelector()
            showResumeDialog -> viewModel.dismissResumeDialog()
            showRatingPrompt -> viewModel.dismissRatingPrompt()
            else -> onBack()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // The factory runs once and attaches the remembered player to the new view.
        AndroidView(
            factory = { PlayerView(it).apply { player = exoPlayer } },
            modifier = Modifier.fillMaxSize()
        )

        // Top bar: back, title, sources
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Black.copy(alpha = 0.5f))
                .padding(horizontal = 24.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This button calls onBack directly and does not pass through the overlay checks of
            // the BackHandler above.
            PlayerButton(text = "← Atrás", onClick = onBack)
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleLarge,
                color = textPrimary,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            // Shown only once at least one stream is known.
            if (streams.isNotEmpty()) {
                PlayerButton(text = "Fuentes", onClick = { viewModel.showSourceSelector() })
            }
        }

        // The first true flag wins: with isLoading and isBuffering both true, the text is
        // "Buscando fuentes...".
        val status = when {
            isLoading -> "Buscando fuentes..."
            isResolvingStream -> "Preparando stream..."
            isBuffering -> "Cargando..."
            else -> null
        }
        status?.let {
            Text(
                text = it,
                modifier = Modifier.align(Alignment.Center),
                style = MaterialTheme.typography.titleMedium,
                color = textPrimary
            )
        }

        // Drawn at the bottom, so an error can show together with a status line.
        playerError?.let { error ->
            Text(
                text = "Error: $error",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(32.dp),
                style = MaterialTheme.typography.bodyLarge,
                color = errorRed
            )
        }

        // Overlays are drawn in this order, each one above the last, so the rating prompt covers
        // the others if several are open.
        if (showSourceSelector) {
            SourceSelector(
                streams = streams,
                onSelect = { viewModel.selectStream(it) },
                onClose = { viewModel.hideSourceSelector() }
            )
        }

        if (showResumeDialog) {
            // The value is treated as seconds; with no saved progress the dialog reads "0:00".
            val seconds = existingProgress?.progress ?: 0
            PlayerDialog(title = "¿Continuar viendo?") {
                Text(
                    text = "Te quedaste en ${formatTime(seconds)}",
                    style = MaterialTheme.typography.bodyLarge,
                    color = textSecondary
                )
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // Both choices only inform the view model; the dialog-flag effect above then
                    // seeks or leaves the player alone.
                    PlayerButton(text = "Reanudar", onClick = { viewModel.onResumeSelected() })
                    PlayerButton(text = "Empezar de nuevo", onClick = { viewModel.onStartOverSelected() })
                }
            }
        }

        if (showRatingPrompt) {
            PlayerDialog(title = "¿Te gustó $title?") {
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    PlayerButton(text = "👍", onClick = { viewModel.rateContent(UserRating.THUMBS_UP) })
                    PlayerButton(text = "👎", onClick = { viewModel.rateContent(UserRating.THUMBS_DOWN) })
                    PlayerButton(text = "Ahora no", onClick = { viewModel.dismissRatingPrompt() })
                }
            }
        }
    }
}

/** Lista de fuentes: una fila por stream (calidad, origen, tamaño, semillas, caché). */
@Composable
private fun SourceSelector(
    streams: List<StreamSource>,
    onSelect: (StreamSource) -> Unit,
    onClose: () -> Unit
) {
    PlayerDialog(title = "Seleccionar fuente") {
        // An empty list shows a message instead, and the close button below still appears.
        if (streams.isEmpty()) {
            Text(
                text = "No hay fuentes disponibles",
                style = MaterialTheme.typography.bodyLarge,
                color = textSecondary
            )
        } else {
            TvLazyColumn(
                modifier = Modifier.heightIn(max = 360.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A cached stream gets a light green container unless it is focused.
                items(streams) { stream ->
                    Surface(
                        onClick = { onSelect(stream) },
                        modifier = Modifier.fillMaxWidth(),
                        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = if (stream.cached) successGreen.copy(alpha = 0.15f) else surfaceCard,
                            focusedContainerColor = netflixRed
                        ),
                        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f)
                    ) {
                        Row(
                            modifier = Modifier.padding(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            Text(text = stream.name, color = textPrimary, fontWeight = FontWeight.Bold)
                            // listOfNotNull drops a null size: size "1.4 GB" with 12 seeds gives
                            // "1.4 GB • 12 seeds", and a null size gives "12 seeds".
                            Text(
                                text = listOfNotNull(stream.size, "${stream.seeds} seeds").joinToString(" • "),
                                color = textSecondary
                            )
                            if (stream.cached) {
                                Text(text = "⚡ Caché", color = successGreen)
                            }
                        }
                    }
                }
            }
        }
        // The close button sits below the list or the empty message in both cases.
        PlayerButton(text = "Cerrar", onClick = onClose)
    }
}

/**
 * Full-screen dark scrim with a centred 560dp card holding a bold title and then the caller's
 * content.
 */
@Composable
private fun PlayerDialog(title: String, content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.7f)),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .width(560.dp)
                .background(surfaceCard, RoundedCornerShape(16.dp))
                .padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.headlineSmall,
                color = textPrimary,
                fontWeight = FontWeight.Bold
            )
            content()
        }
    }
}

/**
 * A TV button on the card colour that turns red while focused.
 */
@Composable
private fun PlayerButton(text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        colors = ButtonDefaults.colors(containerColor = surfaceCard, focusedContainerColor = netflixRed)
    ) {
        Text(text)
    }
}

/** 3725 → "1:02:05", 605 → "10:05". */
private fun formatTime(totalSeconds: Int): String {
    // Whole hours first; the remainder is split into minutes and seconds.
    val h = totalSeconds / 3600
    val m = totalSeconds % 3600 / 60
    val s = totalSeconds % 60
    // Minutes are padded only after an hour: 59 gives "0:59", and 3660 gives "1:01:00".
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}
