/*
 * Declares movie and TV listings, details and searches, stream lookup and resolution, and per-item
 * watch progress and favorites, each suspending and returning a Resource. Paged listings and
 * searches default page to 1. Details use integer ids while streams are looked up by the imdbId
 * string, so callers moving from details to playback need both ids.
 */
package com.lanviro.domain.repository

import com.lanviro.domain.model.ContentType
import com.lanviro.domain.model.Episode
import com.lanviro.domain.model.Movie
import com.lanviro.domain.model.Resource
import com.lanviro.domain.model.StreamSource
import com.lanviro.domain.model.TvShow
import com.lanviro.domain.model.WatchHistoryItem

interface ContentRepository {

    suspend fun getTrendingMovies(): Resource<List<Movie>>

    suspend fun getPopularMovies(page: Int = 1): Resource<List<Movie>>

    suspend fun getTopRatedMovies(page: Int = 1): Resource<List<Movie>>

    suspend fun getMovieDetails(movieId: Int): Resource<Movie>

    suspend fun searchMovies(query: String, page: Int = 1): Resource<List<Movie>>

    suspend fun getTrendingTvShows(): Resource<List<TvShow>>

    suspend fun getPopularTvShows(page: Int = 1): Resource<List<TvShow>>

    suspend fun getTopRatedTvShows(page: Int = 1): Resource<List<TvShow>>

    suspend fun getTvShowDetails(tvId: Int): Resource<TvShow>

    suspend fun getSeasonDetails(tvId: Int, seasonNumber: Int): Resource<List<Episode>>

    suspend fun searchTvShows(query: String, page: Int = 1): Resource<List<TvShow>>

    suspend fun getMovieStreams(imdbId: String): Resource<List<StreamSource>>

    /**
     * Unlike getProgress, season and episode are required here, so every TV stream lookup names
     * one episode.
     */
    suspend fun getTvStreams(
        imdbId: String,
        season: Int,
        episode: Int
    ): Resource<List<StreamSource>>

    /**
     * fileIdx is nullable, so a caller may resolve an infoHash without giving a file index.
     */
    suspend fun resolveStream(infoHash: String, fileIdx: Int?): Resource<String>

    suspend fun getContinueWatching(): Resource<List<WatchHistoryItem>>

    /**
     * The item inside the Resource is nullable, so a successful call may still carry no history
     * entry for this content.
     */
    suspend fun getProgress(
        contentType: ContentType,
        contentId: String,
        season: Int? = null,
        episode: Int? = null
    ): Resource<WatchHistoryItem?>

    /**
     * progress is a required Int, while duration, title and posterUrl are nullable. season and
     * episode default to null.
     */
    suspend fun updateProgress(
        contentType: ContentType,
        contentId: String,
        progress: Int,
        duration: Int?,
        title: String?,
        posterUrl: String?,
        season: Int? = null,
        episode: Int? = null
    ): Resource<Boolean>

    suspend fun toggleFavorite(
        contentType: ContentType,
        contentId: String,
        title: String?,
        posterUrl: String?
    ): Resource<Boolean>

    suspend fun isFavorite(
        contentType: ContentType,
        contentId: String
    ): Resource<Boolean>
}
