package com.lanviro.ui.screens.tvshows

import com.lanviro.domain.model.CastMember

/** Key lambda for cast items — uses the member's ID as the lazy-list key. */
internal object CastMemberIdKey : (CastMember) -> Any {
    /**
     * Lazy-list keys must be unique, so a repeated ID throws.
     */
    override fun invoke(item: CastMember): Any = item.id
}
