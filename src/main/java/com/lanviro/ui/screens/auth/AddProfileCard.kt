package com.lanviro.ui.screens.auth

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.ui.theme.SurfaceCard
import com.lanviro.ui.theme.SurfaceHover
import com.lanviro.ui.theme.TextSecondary

/**
 * The tile after the profiles that opens the create-profile dialog; same size as a ProfileCard.
 */
@Composable
internal fun AddProfileCard(onClick: () -> Unit) {
    ProfileTile(label = "Add Profile", containerColor = SurfaceCard, focusedContainerColor = SurfaceHover, onClick = onClick) { isFocused ->
        Text(
            text = "+",
            color = if (isFocused) Color.White else TextSecondary,
            style = MaterialTheme.typography.displaySmall
        )
    }
}
