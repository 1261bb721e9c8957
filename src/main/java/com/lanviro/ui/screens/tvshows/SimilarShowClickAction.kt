/*
 * Builds a click lambda that sends the show's id, or does nothing when the callback is null.
 */
package com.lanviro.ui.screens.tvshows

import com.lanviro.domain.model.TvShow

fun SimilarShowClickAction(onTvShowClick: ((Int) -> Unit)?, similarShow: TvShow): () -> Unit {
    return {
        onTvShowClick?.invoke(similarShow.id)
    }
}
