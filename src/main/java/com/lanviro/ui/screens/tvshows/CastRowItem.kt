/*
 * Shows a bold "Reparto" heading above a horizontal TvLazyRow of cast members, with
 * CastRowContent(castList) supplying the row's items. Because it is an extension on
 * TvLazyListItemScope, it can only be called inside an item of an enclosing TV lazy list.
 */
package com.lanviro.ui.screens.tvshows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text

import com.lanviro.domain.model.CastMember
import com.lanviro.ui.theme.TextPrimary

@Composable
fun TvLazyListItemScope.CastRowItem(castList: List<CastMember>) {
    Column(
        modifier = Modifier.padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Título de la fila
        Text(
            text = "Reparto",
            modifier = Modifier.padding(horizontal = 48.dp, vertical = 4.dp),
            color = TextPrimary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )

        // The 48 dp horizontal content padding matches the heading's 48 dp side padding, so the
        // first card lines up under the title. Cards are spaced 16 dp apart.
        TvLazyRow(
            contentPadding = PaddingValues(horizontal = 48.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = CastRowContent(castList)
        )
    }
}
