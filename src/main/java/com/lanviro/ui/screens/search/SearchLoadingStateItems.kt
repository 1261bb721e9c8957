package com.lanviro.ui.screens.search

import androidx.tv.foundation.lazy.list.TvLazyListScope

internal object SearchLoadingStateItems : (TvLazyListScope) -> Unit {
    override fun invoke(scope: TvLazyListScope) {
        // Three separate list items, one per search source, each showing its own spinner.
        scope.item { LoadingIndicator(message = "Searching...", showSpinner = true) }
        scope.item { LoadingIndicator(message = "Searching TMDB...", showSpinner = true) }
        scope.item { LoadingIndicator(message = "Searching Xtream providers...", showSpinner = true) }
    }
}
