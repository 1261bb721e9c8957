package com.lanviro.ui.screens.tvshows

import androidx.compose.runtime.Composable
import com.lanviro.domain.model.CastMember
import com.lanviro.ui.screens.movies.CastCard

/**
 * One cast card of a TV show's cast row; the same card as on the movie detail screen.
 */
@Composable
internal fun CastCardTv(castMember: CastMember) {
    CastCard(castMember = castMember)
}
