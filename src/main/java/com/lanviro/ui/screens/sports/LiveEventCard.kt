/*
 * Renders one sports event as a 300 dp wide, focusable TV Card. The card holds a 16:9 image area
 * with an optional LIVE badge, then a title, an optional score, a sport, league and country line,
 * and a time and channel-count line. Its only state is a remembered focus flag, updated through an
 * onFocusChanged listener, which swaps the content background between surfaceCard and
 * surfaceHover. The badge dot's alpha comes from the caller, so the animation runs outside the
 * card and many cards can share one value. setLiveEventCardFocused writes a value into such a
 * focus flag.
 */
package com.lanviro.ui.screens.sports

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import com.lanviro.domain.model.LiveSportsEvent
import com.lanviro.ui.theme.backgroundElevated
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.surfaceCard
import com.lanviro.ui.theme.surfaceHover
import com.lanviro.ui.theme.textMuted
import com.lanviro.ui.theme.textPrimary
import com.lanviro.ui.theme.textSecondary

/**
 * Card of one sports event: artwork, teams (or event name), score, league and start time.
 * With showLivePulse a LIVE badge is drawn whose dot takes the caller's pulseAlpha, so all live
 * cards pulse together.
 */
@Composable
fun LiveEventCard(
    event: LiveSportsEvent,
    showLivePulse: Boolean,
    pulseAlpha: Float = 0f,
    onClick: () -> Unit
) {
    // Remembered per card, so each card tracks its own focus. It starts as false.
    val isFocused = remember { mutableStateOf(false) }

    // The inner Column draws its own background over the Card's container, so the visible colour
    // is chosen by isFocused.
    Card(
        onClick = onClick,
        modifier = Modifier
            .width(300.dp)
            .onFocusChanged(LiveEventCardFocusListener(isFocused)),
        shape = CardDefaults.shape(shape = RoundedCornerShape(12.dp)),
        scale = CardDefaults.scale(focusedScale = 1.05f),
        colors = CardDefaults.colors(
            containerColor = surfaceCard
        ),
        border = CardDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, netflixRed)
            )
        ),
        glow = CardDefaults.glow(
            focusedGlow = Glow(
                elevationColor = netflixRed.copy(alpha = 0.3f),
                elevation = 8.dp
            )
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (isFocused.value) surfaceHover else surfaceCard)
        ) {
            // The box keeps a 16:9 shape even without an image: 300 dp wide gives about 169 dp of
            // height filled with backgroundElevated, so cards stay the same size.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .background(backgroundElevated)
            ) {
                // The thumbnail is preferred, and posterUrl is used only when thumbnailUrl is
                // null. With both null, no image is drawn. Crop fills the box and cuts off
                // whatever overflows it.
                val imageUrl = event.thumbnailUrl ?: event.posterUrl
                if (imageUrl != null) {
                    AsyncImage(
                        model = imageUrl,
                        contentDescription = event.eventName,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
                // The badge sits in the top-left corner over the image, because later children of
                // a Box draw on top of earlier ones.
                if (showLivePulse) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .padding(8.dp)
                            .background(netflixRed, RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With the default pulseAlpha of 0, the dot is fully transparent and only
                        // the LIVE text shows.
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .background(Color.White.copy(alpha = pulseAlpha), CircleShape)
                        )
                        Text(
                            text = "LIVE",
                            color = Color.White,
                            style = MaterialTheme.typography.labelSmall,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            Column(modifier = Modifier.padding(12.dp)) {
                // Team names are shown only when both are non-null: home A and away B gives "A vs
                // B". If either team is missing, the event name is used instead.
                Text(
                    text = if (event.homeTeam != null && event.awayTeam != null) {
                        "${event.homeTeam} vs ${event.awayTeam}"
                    } else {
                        event.eventName
                    },
                    color = textPrimary,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The score line also needs both values. Home 2 and away 1 prints "2 - 1"; if
                // either score is missing, the line is hidden.
                if (event.homeScore != null && event.awayScore != null) {
                    Text(
                        text = "${event.homeScore} - ${event.awayScore}",
                        color = textPrimary,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Black
                    )
                }
                // Null parts are dropped before joining. Sport Soccer, league null and country
                // Spain gives "Soccer · Spain"; all three null gives an empty line.
                Text(
                    text = listOfNotNull(event.sport, event.league, event.country).joinToString(" · "),
                    color = textSecondary,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Date and time are joined with a space, then the channel count is appended only
                // when it is above 0. No date, time 20:00 and count 3 gives "20:00 · 3 channels";
                // with count 0 only "20:00" remains.
                Text(
                    text = listOfNotNull(event.dateEvent, event.timeEvent).joinToString(" ") +
                        if (event.channelCount > 0) " · ${event.channelCount} channels" else "",
                    color = textMuted,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/** Stores the card's focus flag; LiveEventCardFocusListener calls it on every focus change. */
internal fun setLiveEventCardFocused(state: MutableState<Boolean>, value: Boolean) {
    // Writing the State recomposes everything that reads it, such as the card's content
    // background.
    state.value = value
}
