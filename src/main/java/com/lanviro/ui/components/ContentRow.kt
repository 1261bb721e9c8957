/*
 * Builds horizontally scrolling TV rows with Compose: a generic titled row with a position
 * counter, a ranked row capped at ten entries, and a faint rank numeral. Each row keeps its own
 * lazy-list state and passes every item to a caller-supplied content lambda, so the caller decides
 * how each cell looks. In the ranked row the lambda also receives the item's 1-based rank. The
 * shared 36.dp horizontal padding on the header and the list's content padding keeps each title
 * aligned with the first cell.
 */
package com.lanviro.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.ui.theme.NetflixRed
import com.lanviro.ui.theme.TextPrimary
import com.lanviro.ui.theme.TextSecondary

/**
 * Draws a header (title, optional subtitle, "current / total" counter) above a lazy row of items.
 * The counter is driven by the same list state that the row scrolls.
 */
@Composable
fun <T> ContentRow(
    title: String,
    items: List<T>,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    showIndex: Boolean = false,
    key: ((T) -> Any)? = null,
    itemContent: @Composable (T) -> Unit
) {
    val listState = rememberTvLazyListState()
    // derivedStateOf makes the header recompose only when the first visible index changes, not on
    // every pixel of scroll offset.
    val firstVisibleIndex by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex
        }
    }
    
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Row header with title and optional count
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(
                    text = title,
                    color = TextPrimary,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold
                )
                // Without a subtitle, the title column holds a single line.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = TextSecondary,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
            
            // Show current position indicator
            if (items.isNotEmpty()) {
                // The counter is 1-based and clamped to the list size. With 12 items and index 0
                // it reads "1 / 12". If the list shrinks to 3 while the state still reports index
                // 5, it reads "3 / 3". The isNotEmpty guard hides the "0 / 0" an empty list would
                // produce.
                Text(
                    text = "${minOf(firstVisibleIndex + 1, items.size)} / ${items.size}",
                    color = TextSecondary,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        
        TvLazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 36.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Turns the item-based key function into the index-based form the lazy row expects.
            // With no key, cells are keyed by position, so focus and state follow the index rather
            // than the item when the list changes.
            items(
                count = items.size,
                key = key?.let { keyFn -> { index -> keyFn(items[index]) } }
            ) { index ->
                itemContent(items[index])
            }
        }
    }
}

@Composable
fun RankingNumber(rank: Int) {
    // The layer alpha multiplies with the colour's 0.3 alpha, so the numeral is drawn at most 30%
    // opaque.
    val animatedValue by animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(500),
        label = "alpha"
    )
    
    Text(
        text = rank.toString(),
        color = NetflixRed.copy(alpha = 0.3f),
        style = MaterialTheme.typography.displayLarge,
        fontWeight = FontWeight.Black,
        modifier = Modifier
            .graphicsLayer { alpha = animatedValue }
            .padding(end = 4.dp)
    )
}

/**
 * Shows only the first ten items and passes each one its rank, which is its index plus one.
 */
@Composable
fun <T> TopTenRow(
    title: String,
    items: List<T>,
    modifier: Modifier = Modifier,
    itemContent: @Composable (rank: Int, item: T) -> Unit
) {
    // Unlike ContentRow, the header does not read this state. It exists only to hold the row's
    // scroll position.
    val listState = rememberTvLazyListState()
    
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top 10 header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The outer SpaceBetween row has this as its only child, so "TOP", "10" and the title
            // stay grouped at the start with 12.dp gaps.
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "TOP",
                    color = NetflixRed,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Black
                )
                Text(
                    text = "10",
                    color = NetflixRed,
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Black
                )
                Text(
                    text = title,
                    color = TextPrimary,
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        
        TvLazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 36.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Caps the cell count at ten. With 25 items, cells 1–10 are drawn. With 4 items, ranks
            // 1–4 are drawn and nothing is padded. No key is given, so cells are keyed by
            // position.
            items(
                count = minOf(items.size, 10)
            ) { index ->
                itemContent(index + 1, items[index])
            }
        }
    }
}
