/*
 * Renders an on-screen search keyboard for D-pad remotes: a fixed grid of letter, digit and
 * editing keys below a box that shows the current query with a blinking cursor. The keyboard holds
 * no text of its own. Each key press builds a new string from the `query` passed in and hands it
 * to `onQueryChange`, so the caller must pass the updated query back in for typing to build up.
 * Pressing Right on the last key of any row calls `onNavigateToResults` instead of moving focus.
 * The first key takes focus shortly after the keyboard appears.
 */
package com.lanviro.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.lanviro.ui.theme.netflixRed
import com.lanviro.ui.theme.surfaceCard
import com.lanviro.ui.theme.textMuted
import com.lanviro.ui.theme.textPrimary
import kotlinx.coroutines.delay

/**
 * A grid-based virtual keyboard for TV D-pad navigation.
 * Fixed layout: letters and digits are always in the same groups of 6.
 */
@Composable
fun TvKeyboard(
    query: String,
    onQueryChange: (String) -> Unit,
    onNavigateToResults: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Builds seven rows: six rows of six keys, then a last row of three editing keys. It is
    // remembered with no key, so the list is built once and kept across recompositions. Digits are
    // made with `ch - '0'`; for example, '7' - '0' gives the Int 7.
    val keys = remember {
        listOf(
            "ABCDEF".map { KeyboardKey.Letter(it) },
            "GHIJKL".map { KeyboardKey.Letter(it) },
            "MNOPQR".map { KeyboardKey.Letter(it) },
            "STUVWX".map { KeyboardKey.Letter(it) },
            "YZ1234".map { ch ->
                if (ch.isDigit()) KeyboardKey.Number((ch - '0')) else KeyboardKey.Letter(ch)
            },
            "567890".map { KeyboardKey.Number((it - '0')) },
            listOf(KeyboardKey.Space, KeyboardKey.Backspace, KeyboardKey.Clear),
        )
    }

    // Only the top-left key ("A") gets this requester, so it receives the initial focus.
    val firstKeyFocusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        // Waits briefly so the key grid is composed and the requester is attached to a node before
        // focus is requested.
        delay(100)
        firstKeyFocusRequester.requestFocus()
    }

    Column(
        modifier = modifier
            .fillMaxHeight()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(
            text = "Search",
            style = MaterialTheme.typography.titleLarge,
            color = textPrimary,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(bottom = 8.dp),
        )

        QueryDisplay(
            query = query,
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        )

        // The last row is centred and uses fixed key widths. The other rows use weights, so their
        // six keys share the full width equally.
        keys.forEachIndexed { rowIndex, row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (rowIndex == keys.lastIndex) Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
                else Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                row.forEachIndexed { keyIndex, key ->
                    val isFirstKey = rowIndex == 0 && keyIndex == 0
                    // Stable per-key callbacks, remembered so recompositions
                    // reuse the same lambda for the same key and query.
                    val keyOnClick: () -> Unit = remember(key, onQueryChange, query) {
                        {
                            // Letters are added in lower case; for example, query "ab" plus
                            // `Letter('C')` gives "abc". A Number adds its Int as text, so
                            // `Number(7)` turns "ab" into "ab7".
                            when (key) {
                                is KeyboardKey.Letter -> onQueryChange(query + key.char.lowercase())
                                is KeyboardKey.Number -> onQueryChange(query + key.num)
                                KeyboardKey.Space -> onQueryChange("$query ")
                                // Backspace on an empty query does nothing, and `onQueryChange` is
                                // not called.
                                KeyboardKey.Backspace -> if (query.isNotEmpty()) onQueryChange(query.dropLast(1))
                                // Clear always reports "", even when the query is already empty.
                                KeyboardKey.Clear -> onQueryChange("")
                            }
                        }
                    }
                    // Only the last key of each row gets a right-navigation callback. In the
                    // bottom row that key is Clear. Other keys pass null, so KeyButton leaves the
                    // Right key to normal focus movement.
                    val keyOnNavigateRight = if (keyIndex == row.lastIndex) {
                        remember(onNavigateToResults) { { onNavigateToResults() } }
                    } else null

                    // In the bottom row, Space is 100 dp wide and the other keys are 56 dp.
                    // `weight(1f)` is used only in the full rows, where it splits the width
                    // evenly.
                    val rowModifier = if (rowIndex == keys.lastIndex) {
                        if (key == KeyboardKey.Space) Modifier.width(100.dp) else Modifier.width(56.dp)
                    } else {
                        Modifier.weight(1f)
                    }
                    // `focusRequester` is chained after the width or weight modifier, so only the
                    // first key carries both.
                    KeyButton(
                        key = key,
                        onClick = keyOnClick,
                        onNavigateRight = keyOnNavigateRight,
                        modifier = if (isFirstKey) rowModifier.focusRequester(firstKeyFocusRequester) else rowModifier,
                    )
                }
            }
        }
    }
}

@Composable
private fun QueryDisplay(query: String, modifier: Modifier = Modifier) {
    // The cursor alpha goes from 1 to 0 over 500 ms and then reverses, so one full blink takes 1
    // second.
    val infiniteTransition = rememberInfiniteTransition(label = "cursor")
    val cursorAlpha by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(tween(500, easing = LinearEasing), RepeatMode.Reverse),
        label = "cursorAlpha",
    )

    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(surfaceCard)
            .border(2.dp, netflixRed.copy(alpha = 0.5f), RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = if (query.isEmpty()) "" else query,
                style = MaterialTheme.typography.titleMedium,
                color = textPrimary,
            )
            // The cursor sits right after the query text. `cursorAlpha` is read inside the
            // graphicsLayer block, so each blink frame updates the layer's drawing rather than
            // recomposing this Row.
            Box(
                modifier = Modifier
                    .width(2.dp)
                    .height(24.dp)
                    .graphicsLayer { alpha = cursorAlpha }
                    .background(netflixRed),
            )
            // The placeholder appears only when the query is empty. It follows the cursor, so the
            // cursor stays at the start of the box.
            if (query.isEmpty()) {
                Text(
                    text = "Type to search...",
                    style = MaterialTheme.typography.titleMedium,
                    color = textMuted,
                    modifier = Modifier.padding(start = 4.dp),
                )
            }
        }
    }
}

@Composable
private fun KeyButton(
    key: KeyboardKey,
    onClick: () -> Unit,
    onNavigateRight: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    // Focus is tracked here because it drives both the scale animation and the text colour below.
    var isFocused by remember { mutableStateOf(false) }
    // Animates between 1 and 1.1 over 150 ms whenever focus changes, in either direction.
    val keyScale by animateFloatAsState(
        targetValue = if (isFocused) 1.1f else 1f,
        animationSpec = tween(150),
        label = "keyScale",
    )

    val keyModifier = modifier
        .height(48.dp)
        .graphicsLayer {
            scaleX = keyScale
            scaleY = keyScale
        }
        .onFocusChanged { isFocused = it.isFocused }
        .onPreviewKeyEvent { event ->
            if (event.type == KeyEventType.KeyDown) {
                // Only KeyDown events are examined. KeyUp events and every key other than Right
                // return false, so they go on to normal focus handling and clicking.
                when (event.key) {
                    // Returning true consumes the Right key, so focus does not also move to a
                    // neighbouring key after `onNavigateRight` runs.
                    Key.DirectionRight -> {
                        // Only intercept at the last key of a row — let normal
                        // D-pad navigation work for all other keys
                        if (onNavigateRight != null) { onNavigateRight(); true } else false
                    }
                    else -> false
                }
            } else false
        }

    // The Surface's own focused scale is set to 1f so it does not stack with the 1.1 graphicsLayer
    // scale. The focused fill and the focused border are the same red, and unfocused keys have no
    // border.
    Surface(
        onClick = onClick,
        modifier = keyModifier,
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = surfaceCard,
            focusedContainerColor = netflixRed,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        border = ClickableSurfaceDefaults.border(
            border = Border.None,
            focusedBorder = Border(
                border = BorderStroke(2.dp, netflixRed),
                shape = RoundedCornerShape(8.dp),
            ),
        ),
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Letter and digit keys use the larger title style. Space, Backspace and Clear use the
            // smaller label style. The text turns white while the key is focused, so it stays
            // readable on the red fill.
            Text(
                text = key.display,
                style = when (key) {
                    is KeyboardKey.Letter, is KeyboardKey.Number -> MaterialTheme.typography.titleLarge
                    else -> MaterialTheme.typography.labelMedium
                },
                fontWeight = FontWeight.Bold,
                color = if (isFocused) Color.White else textPrimary,
            )
        }
    }
}
