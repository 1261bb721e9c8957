/*
 * Shows a full-screen list of M3U playlists backed by PlaylistManagementViewModel. The screen
 * collects five state flows from the view model: the playlists, the loading flag, the error, the
 * add-dialog flag and the playlist chosen for deletion. It redraws whenever any of them changes.
 * User actions only call view-model methods, and the view model decides whether each dialog is
 * open. Everything is layered inside one Box: the list first, then the add dialog, then the delete
 * confirmation, then the error bar, so each later layer draws over the earlier ones. DialogPanel
 * supplies the dimmed backdrop and centred panel that both dialogs share.
 */
package com.lanviro.ui.screens.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.backgroundElevated
import com.lanviro.ui.theme.errorRed
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * The profile's M3U playlists: the list with a delete (confirmed first) per playlist, and a dialog
 * to add one by name, URL and optional EPG URL. Live TV shows the channels of the active ones.
 */
@Composable
fun PlaylistManagementScreen(
    onBack: () -> Unit,
    viewModel: PlaylistManagementViewModel = hiltViewModel()
) {
    // collectAsState without an initial value only accepts StateFlows, so each value starts from
    // the flow's current value and recomposes the screen on every emission.
    val playlists by viewModel.playlists.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    val showAddDialog by viewModel.showAddDialog.collectAsState()
    val showDeleteDialog by viewModel.showDeleteDialog.collectAsState()

    Box(modifier = Modifier.fillMaxSize().background(backgroundDark)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 48.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "M3U Playlists",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.headlineMedium,
                    color = textPrimary,
                    fontWeight = FontWeight.Bold
                )
                Button(onClick = { viewModel.showAddPlaylistDialog() }) { Text("Add Playlist") }
                Button(onClick = onBack) { Text("Back") }
            }

            // The loading text replaces the list only while no playlists are loaded yet. With
            // isLoading true and two playlists, the list stays visible. With isLoading false and
            // zero playlists, the screen shows "No playlists".
            if (isLoading && playlists.isEmpty()) {
                Text(text = "Loading...", color = textSecondary, style = MaterialTheme.typography.bodyLarge)
            } else if (playlists.isEmpty()) {
                Text(text = "No playlists", color = textSecondary, style = MaterialTheme.typography.bodyLarge)
            } else {
                TvLazyColumn(
                    contentPadding = PaddingValues(vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Rows are addressed by index into the current playlists list, and no key is
                    // given, so rows are identified by position. The content type lookup is built
                    // from PlaylistItemsDefaultContentType, which returns null for every item.
                    items(playlists.size, contentType = PlaylistItemContentTypeLookup(PlaylistItemsDefaultContentType, playlists)) {
                        // PlaylistItemContent returns a function, which is called here with the
                        // lazy item scope as receiver and the row index.
                        PlaylistItemContent(playlists, viewModel)(this, it)
                    }
                }
            }
        }

        // The dialog is in composition only while showAddDialog is true. Its remembered field
        // texts are therefore dropped each time it closes and start empty on the next open.
        if (showAddDialog) {
            AddPlaylistDialog(
                onConfirm = viewModel::addPlaylist,
                onDismiss = viewModel::hideAddPlaylistDialog
            )
        }

        // A non-null showDeleteDialog both opens the confirmation and carries the playlist it
        // concerns, so Delete acts on the id of the playlist held at that moment.
        showDeleteDialog?.let { playlist ->
            DialogPanel {
                Text(
                    text = "Delete \"${playlist.name}\"?",
                    style = MaterialTheme.typography.titleLarge,
                    color = textPrimary,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "Its channels leave Live TV.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = textSecondary
                )
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Delete is disabled while isLoading is true, so further presses do nothing
                    // until loading ends.
                    Button(onClick = { viewModel.deletePlaylist(playlist.id) }, enabled = !isLoading) { Text("Delete") }
                    Button(onClick = { viewModel.hideDeletePlaylistDialog() }) { Text("Cancel") }
                }
            }
        }

        // Drawn last so it stays readable over an open dialog (a failed add keeps its dialog open).
        error?.let {
            // The bar is aligned to the bottom centre of the outer Box. The first padding keeps it
            // 24 dp from the edge, the background is drawn inside that margin, and the second
            // padding spaces the text from the bar's edges.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(24.dp)
                    .background(backgroundElevated, RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = it, color = errorRed, style = MaterialTheme.typography.bodyMedium)
                // OK only asks the view model to clear the error. The bar disappears once the
                // error flow holds null.
                Button(onClick = { viewModel.clearError() }) { Text("OK") }
            }
        }
    }
}

/**
 * Name, M3U URL and EPG URL fields; confirm sends them only when name and URL are filled in.
 */
@Composable
fun AddPlaylistDialog(
    onConfirm: (name: String, url: String, epgUrl: String?) -> Unit,
    onDismiss: () -> Unit
) {
    // These three text states are passed only to their field handlers and to the confirm action,
    // so they live and die with this dialog.
    val name = remember { mutableStateOf("") }
    val url = remember { mutableStateOf("") }
    val epgUrl = remember { mutableStateOf("") }

    DialogPanel {
        Text(
            text = "Add Playlist",
            style = MaterialTheme.typography.titleLarge,
            color = textPrimary,
            fontWeight = FontWeight.Bold
        )
        OutlinedTextField(
            value = name.value,
            onValueChange = AddPlaylistNameChange(name),
            label = { Text("Name") },
            singleLine = true
        )
        OutlinedTextField(
            value = url.value,
            onValueChange = AddPlaylistUrlChange(url),
            label = { Text("M3U URL") },
            singleLine = true
        )
        OutlinedTextField(
            value = epgUrl.value,
            onValueChange = AddPlaylistEpgUrlChange(epgUrl),
            label = { Text("EPG URL (optional)") },
            singleLine = true
        )
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The confirm action receives the State objects rather than their strings, so it can
            // read the values current when Add is pressed, not those from when the button was
            // composed.
            Button(onClick = AddPlaylistConfirmAction(onConfirm, name, url, epgUrl)) { Text("Add") }
            Button(onClick = onDismiss) { Text("Cancel") }
        }
    }
}

/** A centred panel over a dimmed screen. */
@Composable
private fun DialogPanel(content: @Composable () -> Unit) {
    // Fills the whole parent with 60% opaque black, so the screen behind is dimmed, and centres
    // the panel on it.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)),
        contentAlignment = Alignment.Center
    ) {
        // The panel has a fixed width of 480 dp. The caller's children are stacked in it with 12
        // dp between them.
        Column(
            modifier = Modifier
                .width(480.dp)
                .background(backgroundElevated, RoundedCornerShape(12.dp))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            content()
        }
    }
}
