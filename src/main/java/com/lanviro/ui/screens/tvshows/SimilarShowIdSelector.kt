package com.lanviro.ui.screens.tvshows

import com.lanviro.domain.model.TvShow

// Key used by the similar shows row
fun TvShow.similarShowId(): Int {
    // Returns the show id unchanged, so duplicate ids give duplicate keys.
    return this.id
}
