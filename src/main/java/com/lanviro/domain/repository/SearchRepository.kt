/*
 * Declares searches for channels, movies and TV shows, plus searchAll, which returns all three
 * kinds together in one SearchResults.
 */
package com.lanviro.domain.repository

import com.lanviro.domain.model.Channel
import com.lanviro.domain.model.Movie
import com.lanviro.domain.model.Resource
import com.lanviro.domain.model.TvShow

interface SearchRepository {

    suspend fun searchChannels(query: String): Resource<List<Channel>>

    suspend fun searchMovies(query: String): Resource<List<Movie>>

    suspend fun searchTvShows(query: String): Resource<List<TvShow>>

    suspend fun searchAll(query: String): Resource<SearchResults>
}
