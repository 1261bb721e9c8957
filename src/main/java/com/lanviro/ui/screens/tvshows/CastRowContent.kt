package com.lanviro.ui.screens.tvshows

import androidx.tv.foundation.lazy.list.TvLazyListScope
import androidx.tv.foundation.lazy.list.items

import com.lanviro.domain.model.CastMember

/** Content of the cast [TvLazyRow]: one card per cast member, keyed by the member's ID. */
internal class CastRowContent(
    private val castList: List<CastMember>,
) : (TvLazyListScope) -> Unit {
    override fun invoke(rowScope: TvLazyListScope) {
        // Every item returns the same null content type, so all cast cards are treated as one kind
        // for reuse.
        rowScope.items(
            items = castList,
            key = CastMemberIdKey,
            contentType = { _ -> null },
        ) { castMember ->
            CastCardTv(castMember)
        }
    }
}
