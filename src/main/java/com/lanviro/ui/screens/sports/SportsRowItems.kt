package com.lanviro.ui.screens.sports

import androidx.tv.foundation.lazy.list.TvLazyListScope

private object SportsRowItems : Function1<TvLazyListScope, Unit> {
    override fun invoke(tvLazyListScope: TvLazyListScope) {
        // Always emits exactly four items, each drawn by the same lambda2 content.
        tvLazyListScope.items(4, itemContent = ComposableSingletons.LiveSportsScreenKt.lambda2)
    }
}
