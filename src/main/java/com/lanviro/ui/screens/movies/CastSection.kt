/*
 * Renders a movie's cast as a bold heading above a horizontally scrolling row with one CastCard
 * per cast member.
 */
package com.lanviro.ui.screens.movies

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.items
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.lanviro.domain.model.Movie
import com.lanviro.ui.theme.textPrimary

@Composable
internal fun CastSection(movie: Movie) {
    Column(modifier = Modifier.padding(top = 8.dp)) {
        Text(
            text = "Reparto",
            style = MaterialTheme.typography.titleSmall,
            color = textPrimary,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 48.dp, vertical = 4.dp),
        )
        // The 48dp content padding matches the heading's horizontal padding, so the first card
        // lines up under the title.
        TvLazyRow(
            contentPadding = PaddingValues(horizontal = 48.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Keying by id keeps each card's state with its member when the list changes;
            // duplicate ids would make the lazy row throw.
            items(movie.cast, key = { it.id }) { member ->
                CastCard(castMember = member)
            }
        }
    }
}
