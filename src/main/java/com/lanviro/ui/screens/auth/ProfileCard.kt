package com.lanviro.ui.screens.auth

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.lanviro.domain.model.Profile
import com.lanviro.ui.theme.SurfaceCard
import com.lanviro.ui.theme.TextSecondary

/**
 * A profile tile: avatar square with the name below. In manage mode a pencil over the avatar shows
 * that a click edits the profile instead of selecting it.
 */
@Composable
internal fun ProfileCard(
    profile: Profile,
    isManageMode: Boolean,
    onClick: () -> Unit
) {
    // avatarUrl holds either an image URL or, for a profile made in the profile dialog, its
    // chosen colour as "#RRGGBB".
    val avatar = profile.avatarUrl
    val isColor = avatar != null && avatar.startsWith("#")
    val avatarColor = if (isColor) Color(android.graphics.Color.parseColor(avatar)) else SurfaceCard

    ProfileTile(label = profile.name, containerColor = avatarColor, focusedContainerColor = avatarColor, onClick = onClick) {
        if (avatar != null && !isColor) {
            AsyncImage(
                model = avatar,
                contentDescription = profile.name,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            Text(
                text = profile.name.take(1).uppercase(),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.displaySmall
            )
        }
        if (isManageMode) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "✎",
                    color = Color.White,
                    style = MaterialTheme.typography.headlineMedium
                )
            }
        }
    }
}

/**
 * The tile ProfileCard and AddProfileCard share: a 120dp square that scales up and gets a white
 * border when focused, with [label] below it. [content] is centred in the square and is told
 * whether the tile has focus.
 */
@Composable
internal fun ProfileTile(
    label: String,
    containerColor: Color,
    focusedContainerColor: Color,
    onClick: () -> Unit,
    content: @Composable BoxScope.(isFocused: Boolean) -> Unit
) {
    // Tracked here because the label below the Surface changes colour with focus.
    var isFocused by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.width(140.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier
                .size(120.dp)
                .onFocusChanged { isFocused = it.isFocused },
            shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = containerColor,
                focusedContainerColor = focusedContainerColor
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f),
            border = ClickableSurfaceDefaults.border(
                border = Border.None,
                focusedBorder = Border(border = BorderStroke(3.dp, Color.White))
            )
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                content(isFocused)
            }
        }
        Text(
            text = label,
            color = if (isFocused) Color.White else TextSecondary,
            style = MaterialTheme.typography.titleMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
