/*
 * Renders an episodes section: a 16 dp gap, then a 250 dp tall horizontal TV row with one card per
 * episode. Each card gets a click callback that reads the show and season from their State holders
 * only when clicked, then passes the show ID, show name, episode name, season and episode number
 * to onPlayEpisode.
 */
package com.lanviro.ui.screens.tvshows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.foundation.lazy.list.items

import com.lanviro.domain.model.Episode
import com.lanviro.domain.model.TvShow

/**
 * Episodes section of the detail list: a spacer followed by a [TvLazyRow]
 * with one card per episode of the selected season.
 */
@Composable
internal fun EpisodesRowItem(
    episodes: State<List<Episode>>,
    tvShow: State<TvShow?>,
    onPlayEpisode: (showId: String, showTitle: String, episodeTitle: String, seasonNum: Int, episodeNum: Int) -> Unit,
    selectedSeason: State<Int>,
) {
    Spacer(Modifier.height(16.dp))
    TvLazyRow(
        modifier = Modifier.height(250.dp),
        contentPadding = PaddingValues(horizontal = 48.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // No key is given, so items are identified by position, and reading episodes.value here
        // recomposes the row when the list changes.
        items(episodes.value) { episode ->
            val playEpisode: () -> Unit = remember(tvShow, onPlayEpisode, episode, selectedSeason) {
                {
                    // Nothing to play until the show has loaded.
                    tvShow.value?.let { show ->
                        onPlayEpisode(
                            show.id.toString(),
                            show.name.orEmpty(),
                            episode.name.orEmpty(),
                            selectedSeason.value,
                            episode.episodeNumber,
                        )
                    }
                }
            }
            // The remember keys are the State holders, not their values, so a season change keeps
            // the same lambda yet still plays the current season.
            EpisodeCard(episode, playEpisode)
        }
    }
}
