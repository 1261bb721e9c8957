/*
 * Shows an account's profile picker and, over it, the dialog that creates, edits or deletes a
 * profile. ProfileSelectorScreen collects the view model's state flows, asks it to load profiles
 * once on entry, and calls onProfileSelected when its isSelected flag turns true. The row items
 * and the Manage button hand their clicks to the view model. The dialog appears only while
 * showCreateDialog is true and reads editingProfile to tell a new profile from an edit.
 * ProfileDialog keeps its field values in remembered holders, read and written through the
 * accessor helpers, and reports a save through onSave.
 */
package com.lanviro.ui.screens.auth

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.lanviro.domain.model.Profile
import com.lanviro.ui.theme.backgroundDark
import com.lanviro.ui.theme.backgroundElevated
import com.lanviro.ui.theme.errorRed
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/** The colours the profile dialog offers; a profile keeps its choice in avatarUrl as "#RRGGBB". */
private val ProfileColors = listOf("#E50914", "#1F6FEB", "#2EA043", "#F0B429", "#8957E5", "#DB61A2", "#00A3A3", "#F97316")

/**
 * Who's watching: the account's profiles and an add tile. A click selects the profile; in manage
 * mode it opens the profile dialog to edit or delete it. Once a profile is selected,
 * [onProfileSelected] is called.
 */
@Composable
fun ProfileSelectorScreen(
    onProfileSelected: () -> Unit,
    viewModel: ProfileSelectorViewModel = hiltViewModel()
) {
    val profiles by viewModel.profiles.collectAsState()
    val isSelected by viewModel.isSelected.collectAsState()
    val showCreateDialog by viewModel.showCreateDialog.collectAsState()
    val editingProfile by viewModel.editingProfile.collectAsState()
    // Kept as a State holder rather than delegated, so the holder itself can be passed to
    // ProfileItemContent while this screen reads it through .value.
    val isManageMode = viewModel.isManageMode.collectAsState()
    val error by viewModel.error.collectAsState()

    // Keyed on Unit, so the load runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadProfiles() }
    // Keyed on isSelected, so the effect restarts whenever the flag changes and only a true value
    // navigates. A flag that is already true on entry also fires once.
    LaunchedEffect(isSelected) { if (isSelected) onProfileSelected() }

    // A Box, so the dialog declared after the Column is drawn on top of the row and buttons.
    Box(
        modifier = Modifier.fillMaxSize().background(backgroundDark),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(32.dp)
        ) {
            // The heading follows the same mode state as the button label below.
            Text(
                text = if (isManageMode.value) "Manage Profiles" else "Who's watching?",
                style = MaterialTheme.typography.headlineLarge,
                color = textPrimary,
                fontWeight = FontWeight.Bold
            )
            // Profiles come first, then the add tile.
            TvLazyRow(
                contentPadding = PaddingValues(horizontal = 48.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // One read of the list, so the count, keys and items all come from the same one.
                val list = profiles
                // NullItemKey yields null for every profile, so the row keeps its default position keys.
                @Suppress("UNCHECKED_CAST")
                val itemKey = ItemKeyAt(NullItemKey, list) as (Int) -> Any
                // The count comes from the same list the item lambda indexes, so every index stays
                // in range. For example, three profiles give indices 0 to 2.
                items(
                    count = list.size,
                    key = itemKey,
                    contentType = ItemContentTypeAt(NullItemKey, list)
                ) { ProfileItemContent(list, isManageMode, viewModel)(this, it) }
                // A separate trailing item, so the add tile stays last whatever the profile count,
                // including zero profiles.
                item { AddProfileItem(viewModel)(this) }
            }
            // Shown only while the view model holds a message. A null value draws nothing.
            error?.let { Text(text = it, color = errorRed) }
            // Flips the mode; the heading and this label both read isManageMode.value.
            Button(onClick = { viewModel.toggleManageMode() }) {
                Text(if (isManageMode.value) "Done" else "Manage Profiles")
            }
        }

        // The dialog's presence depends only on showCreateDialog; editingProfile only chooses
        // between create and edit.
        if (showCreateDialog) {
            // Read once into a local, so the null check and the lambdas below all see the same
            // profile, and so profile.id compiles after the smart cast.
            val profile = editingProfile
            // With no profile, a save creates one and passes the kids flag. With a profile, a save
            // updates name and colour by id and drops isKids. onDelete is null for a new profile,
            // which hides the dialog's delete button.
            ProfileDialog(
                profile = profile,
                onSave = { name, color, isKids ->
                    if (profile == null) viewModel.createProfile(name, color, isKids)
                    else viewModel.updateProfile(profile.id, name, color)
                },
                onDismiss = { viewModel.dismissDialog() },
                onDelete = profile?.let { { viewModel.deleteProfile(it.id) } }
            )
        }
    }
}

/**
 * Creates a profile (name, colour, kids) or, given [profile], edits its name and colour; in edit
 * mode [onDelete] is offered after a confirmation. A blank name is not saved.
 */
@Composable
private fun ProfileDialog(
    profile: Profile?,
    onSave: (String, String, Boolean) -> Unit,
    onDismiss: () -> Unit,
    onDelete: (() -> Unit)?
) {
    // remember has no keys, so each field takes its start value from profile only on first
    // composition. A later profile argument does not reset them.
    val name = remember { mutableStateOf(profile?.name ?: "") }
    // Only a value starting with "#" counts as a saved colour. Null or any other avatarUrl starts
    // the dialog on the first palette entry.
    val selectedColor = remember {
        mutableStateOf(profile?.avatarUrl?.takeIf { it.startsWith("#") } ?: ProfileColors.first())
    }
    // A new profile starts as not kids.
    val isKids = remember { mutableStateOf(profile?.isKids ?: false) }
    // Switches the dialog between the form and the delete question.
    val showDeleteConfirm = remember { mutableStateOf(false) }
    val onColorSelected = UpdateSelectedColor(selectedColor)

    // While the dialog is composed, back dismisses it instead of reaching handlers registered
    // before it.
    BackHandler(onBack = onDismiss)

    // Drawn over the profile row, dimming it.
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.7f)),
        contentAlignment = Alignment.Center
    ) {
        // A fixed 520 dp card, independent of screen width.
        Column(
            modifier = Modifier
                .width(520.dp)
                .background(backgroundElevated, RoundedCornerShape(12.dp))
                .padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            Text(
                text = if (profile == null) "Create Profile" else "Edit Profile",
                style = MaterialTheme.typography.headlineSmall,
                color = textPrimary,
                fontWeight = FontWeight.Bold
            )
            // The question replaces the form. The name, colour and kids values stay in their
            // remembered holders, so Cancel returns to them unchanged.
            if (showDeleteConfirm.value) {
                // Reached only through the Delete button, which exists only when a profile was
                // given, so the name is present here.
                Text(text = "Delete ${profile?.name}?", color = textPrimary)
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    Button(onClick = InvokeOnDelete(onDelete)) { Text("Yes, delete") }
                    Button(onClick = DismissDeleteConfirm(showDeleteConfirm)) { Text("Cancel") }
                }
            } else {
                // A single-line field; each keystroke is written back through UpdateName into the
                // name holder.
                OutlinedTextField(
                    value = readName(name),
                    onValueChange = UpdateName(name),
                    label = { Text("Name") },
                    singleLine = true
                )
                // One circular swatch per palette entry.
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // parseColor turns each "#RRGGBB" string into a colour int. The same colour is
                    // used focused and unfocused, so only the white 3 dp border marks focus.
                    ProfileColors.forEach { color ->
                        Surface(
                            onClick = { onColorSelected(color) },
                            modifier = Modifier.size(40.dp).semantics { contentDescription = color },
                            shape = ClickableSurfaceDefaults.shape(CircleShape),
                            colors = ClickableSurfaceDefaults.colors(
                                containerColor = Color(android.graphics.Color.parseColor(color)),
                                focusedContainerColor = Color(android.graphics.Color.parseColor(color))
                            ),
                            border = ClickableSurfaceDefaults.border(
                                border = Border.None,
                                focusedBorder = Border(border = BorderStroke(3.dp, Color.White))
                            )
                        ) {
                            // The tick appears only when the held string equals the palette string
                            // exactly, so a saved "#e50914" would match no swatch.
                            if (readSelectedColor(selectedColor) == color) {
                                Text(
                                    text = "\u2713",
                                    color = Color.White,
                                    modifier = Modifier.align(Alignment.Center)
                                )
                            }
                        }
                    }
                }
                // Only a new profile takes the kids setting; updateProfile changes name and colour.
                if (profile == null) {
                    // Kids toggle, shown for creation only.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        Text(text = "Kids profile", color = textSecondary)
                        // The switch reads the holder and writes each change back to it.
                        Switch(checked = readIsKids(isKids), onCheckedChange = UpdateIsKids(isKids))
                    }
                }
                // Buttons row; Delete is added only in edit mode.
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // SaveProfile receives the holders rather than their values, so it sees name,
                    // colour and kids flag as they are at click time.
                    Button(onClick = SaveProfile(onSave, name, selectedColor, isKids)) { Text("Save") }
                    // Cancel and back share onDismiss.
                    Button(onClick = onDismiss) { Text("Cancel") }
                    // onDelete is non-null only when the screen passed an existing profile.
                    if (onDelete != null) {
                        // The first press only asks for confirmation; the delete runs from the
                        // "Yes, delete" button.
                        Button(onClick = ShowDeleteConfirm(showDeleteConfirm)) { Text("Delete Profile") }
                    }
                }
            }
        }
    }
}
