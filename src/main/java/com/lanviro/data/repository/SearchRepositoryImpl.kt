/*
 * Searches channels, movies and TV shows through the API and maps each response's DTOs into domain
 * models wrapped in Resource. searchAll starts the three private lookups concurrently inside one
 * coroutine scope and joins them into a single SearchResults, while each single-category method
 * calls just one lookup. The private lookups return an empty list for an unsuccessful response or
 * a missing body, so only thrown exceptions reach the catch blocks and become Resource.Error.
 */
package com.lanviro.data.repository

import com.lanviro.data.api.LanviRoApi
import com.lanviro.domain.model.Channel
import com.lanviro.domain.model.Movie
import com.lanviro.domain.model.Resource
import com.lanviro.domain.model.TvShow
import com.lanviro.domain.repository.SearchRepository
import com.lanviro.domain.repository.SearchResults
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SearchRepositoryImpl @Inject constructor(
    private val api: LanviRoApi
) : SearchRepository {

    override suspend fun searchAll(query: String): Resource<SearchResults> {
        return try {
            // Inside coroutineScope, a failure in any one lookup cancels the other two and is
            // rethrown here, so searchAll yields one Error for the whole search instead of partial
            // results.
            coroutineScope {
                val channelsDeferred = async { searchChannelsInternal(query) }
                val moviesDeferred = async { searchMoviesInternal(query) }
                val tvShowsDeferred = async { searchTvShowsInternal(query) }

                // All three requests are already running when the awaits start, so awaiting them
                // in sequence still takes only about as long as the slowest request.
                Resource.Success(
                    SearchResults(
                        channels = channelsDeferred.await(),
                        movies = moviesDeferred.await(),
                        tvShows = tvShowsDeferred.await()
                    )
                )
            }
        } catch (e: CancellationException) {
            // A search cancelled for a newer query ends here, not as an error shown for it.
            throw e
        } catch (e: Exception) {
            // An exception with a null message still produces a readable error text.
            Resource.Error(e.message ?: "Search failed")
        }
    }

    /**
     * Unlike searchAll, this path runs one request directly and maps any exception it throws to an
     * Error with a channel-specific fallback text.
     */
    override suspend fun searchChannels(query: String): Resource<List<Channel>> {
        return try {
            Resource.Success(searchChannelsInternal(query))
        } catch (e: Exception) {
            Resource.Error(e.message ?: "Channel search failed")
        }
    }

    override suspend fun searchMovies(query: String): Resource<List<Movie>> {
        return try {
            Resource.Success(searchMoviesInternal(query))
        } catch (e: Exception) {
            Resource.Error(e.message ?: "Movie search failed")
        }
    }

    override suspend fun searchTvShows(query: String): Resource<List<TvShow>> {
        return try {
            Resource.Success(searchTvShowsInternal(query))
        } catch (e: Exception) {
            Resource.Error(e.message ?: "TV show search failed")
        }
    }

    private suspend fun searchChannelsInternal(query: String): List<Channel> {
        val response = api.searchChannels(query)
        // A non-2xx status gives an empty list, the same result as a search that found nothing.
        return if (response.isSuccessful) {
            // The channel endpoint's body is the list itself, and a null groupTitle becomes an
            // empty string.
            response.body()?.map { dto ->
                Channel(
                    id = dto.id,
                    name = dto.name,
                    groupTitle = dto.groupTitle ?: "",
                    logo = dto.tvgLogo,
                    url = dto.url
                )
            } ?: emptyList()
        } else {
            emptyList()
        }
    }

    private suspend fun searchMoviesInternal(query: String): List<Movie> {
        val response = api.searchMovies(query = query)
        return if (response.isSuccessful) {
            // Movie results sit under the body's results field, so a null body or a null results
            // field both give an empty list.
            response.body()?.results?.map { dto ->
                Movie(
                    id = dto.id,
                    title = dto.title,
                    overview = dto.overview,
                    posterPath = dto.posterPath,
                    backdropPath = dto.backdropPath,
                    releaseDate = dto.releaseDate,
                    voteAverage = dto.voteAverage
                )
            } ?: emptyList()
        } else {
            emptyList()
        }
    }

    private suspend fun searchTvShowsInternal(query: String): List<TvShow> {
        val response = api.searchTvShows(query = query)
        return if (response.isSuccessful) {
            // TV shows follow the same results-field shape and null handling as movies.
            response.body()?.results?.map { dto ->
                TvShow(
                    id = dto.id,
                    name = dto.name,
                    overview = dto.overview,
                    posterPath = dto.posterPath,
                    backdropPath = dto.backdropPath,
                    firstAirDate = dto.firstAirDate,
                    voteAverage = dto.voteAverage
                )
            } ?: emptyList()
        } else {
            emptyList()
        }
    }
}
