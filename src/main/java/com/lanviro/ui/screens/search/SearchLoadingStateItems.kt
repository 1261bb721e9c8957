/*
 * While a search runs, adds three spinner status rows to a lazy list: a general one, then one for
 * each source named in the messages.
 */
package com.lanviro.ui.screens.search

import androidx.tv.foundation.lazy.list.TvLazyListScope

internal object SearchLoadingStateItems : (TvLazyListScope) -> Unit {
    override fun invoke(scope: TvLazyListScope) {
        scope.item { SearchStatusLine(message = "Searching...", showSpinner = true) }
        scope.item { SearchStatusLine(message = "Searching TMDB...", showSpinner = true) }
        scope.item { SearchStatusLine(message = "Searching Xtream providers...", showSpinner = true) }
    }
}
