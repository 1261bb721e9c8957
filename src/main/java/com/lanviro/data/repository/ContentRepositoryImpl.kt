package com.lanviro.data.repository

import android.util.Log

import com.lanviro.data.api.LanviRoApi
import com.lanviro.data.model.EpisodeDto
import com.lanviro.data.model.MovieDetailDto
import com.lanviro.data.model.MovieDto
import com.lanviro.data.model.ResolveStreamRequest
import com.lanviro.data.model.StreamDto
import com.lanviro.data.model.ToggleFavoriteRequest
import com.lanviro.data.model.TvShowDetailDto
import com.lanviro.data.model.TvShowDto
import com.lanviro.data.model.UpdateProgressRequest
import com.lanviro.data.model.WatchHistoryDto
import com.lanviro.domain.model.CastMember
import com.lanviro.domain.model.ContentType
import com.lanviro.domain.model.Episode
import com.lanviro.domain.model.Genre
import com.lanviro.domain.model.Movie
import com.lanviro.domain.model.Resource
import com.lanviro.domain.model.Season
import com.lanviro.domain.model.StreamSource
import com.lanviro.domain.model.TvShow
import com.lanviro.domain.model.WatchHistoryItem
import com.lanviro.domain.repository.ContentRepository

/**
 * Holds nothing but the api, so no result depends on an earlier call.
 */
class ContentRepositoryImpl(
    private val api: LanviRoApi
) : ContentRepository {

    /**
     * The page number goes to the API unchanged, and list order follows body.results. If a
     * successful response has a null body, body()!! throws, and the catch below turns that into
     * "Network error: ..." rather than the status-based message.
     */
    override suspend fun getPopularMovies(page: Int): Resource<List<Movie>> {
        return try {
            val response = api.getPopularMovies(page)
            if (response.isSuccessful) {
                val body = response.body()!!
                Resource.Success(body.results.map { it.toDomain() })
            } else {
                Resource.Error("Failed to fetch popular movies")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Same flow as getPopularMovies; only the endpoint and the error text differ.
     */
    override suspend fun getTopRatedMovies(page: Int): Resource<List<Movie>> {
        return try {
            val response = api.getTopRatedMovies(page)
            if (response.isSuccessful) {
                val body = response.body()!!
                Resource.Success(body.results.map { it.toDomain() })
            } else {
                Resource.Error("Failed to fetch top rated movies")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Takes no page, so each call returns only what the single endpoint response holds.
     */
    override suspend fun getTrendingMovies(): Resource<List<Movie>> {
        return try {
            val response = api.getTrendingMovies()
            if (response.isSuccessful) {
                val body = response.body()!!
                Resource.Success(body.results.map { it.toDomain() })
            } else {
                Resource.Error("Failed to fetch trending movies")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Uses the detail mapper, which also fills runtime, imdbId, genres, cast, similar movies and
     * certification, none of which the list mapper sets.
     */
    override suspend fun getMovieDetails(movieId: Int): Resource<Movie> {
        return try {
            val response = api.getMovieDetails(movieId)
            if (response.isSuccessful) {
                val body = response.body()!!
                Resource.Success(body.toDomain())
            } else {
                Resource.Error("Failed to fetch movie details")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * The query is passed as given. The message "Search failed" is shared with searchTvShows, so
     * the text alone doesn't tell a caller which search failed.
     */
    override suspend fun searchMovies(query: String, page: Int): Resource<List<Movie>> {
        return try {
            val response = api.searchMovies(query, page)
            if (response.isSuccessful) {
                val body = response.body()!!
                Resource.Success(body.results.map { it.toDomain() })
            } else {
                Resource.Error("Search failed")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * The streams are keyed by IMDb id. Each StreamSource carries the infoHash and fileIdx that
     * resolveStream later takes to produce a playable URL.
     */
    override suspend fun getMovieStreams(imdbId: String): Resource<List<StreamSource>> {
        return try {
            val response = api.getMovieStreams(imdbId)
            if (response.isSuccessful) {
                val body = response.body()!!
                Resource.Success(body.streams.map { it.toDomain() })
            } else {
                Resource.Error("Failed to fetch streams")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    // TV Show operations
    override suspend fun getPopularTvShows(page: Int): Resource<List<TvShow>> {
        // Same flow as the movie list methods, mapped through the TvShowDto mapper.
        return try {
            val response = api.getPopularTvShows(page)
            if (response.isSuccessful) {
                val body = response.body()!!
                Resource.Success(body.results.map { it.toDomain() })
            } else {
                Resource.Error("Failed to fetch popular TV shows")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun getTopRatedTvShows(page: Int): Resource<List<TvShow>> {
        return try {
            val response = api.getTopRatedTvShows(page)
            if (response.isSuccessful) {
                val body = response.body()!!
                Resource.Success(body.results.map { it.toDomain() })
            } else {
                Resource.Error("Failed to fetch top rated TV shows")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Like getTrendingMovies, this has no page parameter.
     */
    override suspend fun getTrendingTvShows(): Resource<List<TvShow>> {
        return try {
            val response = api.getTrendingTvShows()
            if (response.isSuccessful) {
                val body = response.body()!!
                Resource.Success(body.results.map { it.toDomain() })
            } else {
                Resource.Error("Failed to fetch trending TV shows")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Uses the TV detail mapper, so seasons, numberOfSeasons, imdbId and similar shows are filled
     * here but not in list results.
     */
    override suspend fun getTvShowDetails(tvId: Int): Resource<TvShow> {
        return try {
            val response = api.getTvShowDetails(tvId)
            if (response.isSuccessful) {
                val body = response.body()!!
                Resource.Success(body.toDomain())
            } else {
                Resource.Error("Failed to fetch TV show details")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun getSeasonDetails(tvId: Int, seasonNumber: Int): Resource<List<Episode>> {
        return try {
            val response = api.getSeasonDetails(tvId, seasonNumber)
            if (response.isSuccessful) {
                val body = response.body()!!
                // A null episodes field yields Success with an empty list, not an Error. Callers
                // see "no episodes" the same way as an empty season.
                Resource.Success(body.episodes?.map { it.toDomain() } ?: emptyList())
            } else {
                Resource.Error("Failed to fetch season details")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun searchTvShows(query: String, page: Int): Resource<List<TvShow>> {
        return try {
            val response = api.searchTvShows(query, page)
            if (response.isSuccessful) {
                val body = response.body()!!
                Resource.Success(body.results.map { it.toDomain() })
            } else {
                Resource.Error("Search failed")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * Season and episode numbers go straight to the API alongside the IMDb id. The result maps
     * like getMovieStreams.
     */
    override suspend fun getTvStreams(
        imdbId: String,
        season: Int,
        episode: Int
    ): Resource<List<StreamSource>> {
        return try {
            val response = api.getTvStreams(imdbId, season, episode)
            if (response.isSuccessful) {
                val body = response.body()!!
                Resource.Success(body.streams.map { it.toDomain() })
            } else {
                Resource.Error("Failed to fetch streams")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    /**
     * The only method that logs. It also reports failures with the response's status message
     * instead of a fixed text.
     */
    override suspend fun resolveStream(infoHash: String, fileIdx: Int?): Resource<String> {
        return try {
            Log.d("ContentRepository", "Resolving stream for infoHash: $infoHash, fileIdx: $fileIdx")
            // fileIdx may be null and is sent as is inside the request object.
            val response = api.resolveStream(ResolveStreamRequest(infoHash, fileIdx))
            Log.d("ContentRepository", "Response code: ${response.code()}")
            if (response.isSuccessful) {
                // streamUrl is returned as the Success value without any checks.
                val streamUrl = response.body()!!.streamUrl
                Log.d("ContentRepository", "Stream URL resolved: $streamUrl")
                Resource.Success(streamUrl)
            } else {
                // The error body is read only for the log line. The returned Error uses message()
                // from the status line.
                val errorBody = response.errorBody()?.string()
                Log.e("ContentRepository", "Failed to resolve stream: ${response.code()} - $errorBody")
                Resource.Error("Failed to resolve stream: ${response.message()}")
            }
        } catch (e: Exception) {
            Log.e("ContentRepository", "Exception resolving stream", e)
            Resource.Error("Network error: ${e.message}")
        }
    }

    // Watch history
    override suspend fun getContinueWatching(): Resource<List<WatchHistoryItem>> {
        return try {
            val response = api.getContinueWatching()
            if (response.isSuccessful) {
                val body = response.body()!!
                // This endpoint's body is the list itself, not an object with a results field. A
                // mapping failure on any one item throws and turns the whole call into an Error.
                Resource.Success(body.map { it.toDomain() })
            } else {
                Resource.Error("Failed to fetch continue watching")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun updateProgress(
        contentType: ContentType,
        contentId: String,
        progress: Int,
        duration: Int?,
        title: String?,
        posterUrl: String?,
        season: Int?,
        episode: Int?
    ): Resource<Boolean> {
        // A non-success status still returns Success(false), so Error here means only that an
        // exception was thrown. For example, a 500 response gives Success(false).
        return try {
            // The enum name is lowercased for the wire format. For example, ContentType.TV is sent
            // as "tv".
            val type = contentType.name.lowercase()
            val response = api.updateProgress(
                UpdateProgressRequest(type, contentId, progress, duration, title, posterUrl, season, episode)
            )
            Resource.Success(response.isSuccessful)
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    // Favorites
    override suspend fun toggleFavorite(
        contentType: ContentType,
        contentId: String,
        title: String?,
        posterUrl: String?
    ): Resource<Boolean> {
        return try {
            val type = contentType.name.lowercase()
            val response = api.toggleFavorite(
                ToggleFavoriteRequest(type, contentId, title, posterUrl)
            )
            // The returned Boolean is the server's state after the toggle, read from isFavorite,
            // not a guess from the request.
            if (response.isSuccessful) {
                Resource.Success(response.body()!!.isFavorite)
            } else {
                Resource.Error("Failed to toggle favorite")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    override suspend fun isFavorite(contentType: ContentType, contentId: String): Resource<Boolean> {
        return try {
            val type = contentType.name.lowercase()
            val response = api.checkFavorite(type, contentId)
            if (response.isSuccessful) {
                // Success carries whether the item is a favorite. Error means the check itself
                // failed, not that the item isn't a favorite.
                Resource.Success(response.body()!!.isFavorite)
            } else {
                Resource.Error("Failed to check favorite")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    // Get watch progress
    override suspend fun getProgress(
        contentType: ContentType,
        contentId: String,
        season: Int?,
        episode: Int?
    ): Resource<WatchHistoryItem?> {
        // Distinguishes three outcomes: Success with an item, Success(null) for no history, and
        // Error for other failures.
        return try {
            // For TV shows, construct the episode ID
            val effectiveContentId = if (contentType == ContentType.TV && season != null && episode != null) {
                "${contentId}_s${season}e${episode}"
            } else {
                // A TV id gets the episode suffix only when both season and episode are non-null.
                // For example, contentId "1399" with season 2 and episode 5 becomes "1399_s2e5".
                // If either is null, the plain id is used.
                contentId
            }
            val type = contentType.name.lowercase()
            val response = api.getProgress(type, effectiveContentId)
            if (response.isSuccessful) {
                val body = response.body()
                // Only return if we have valid watch history with progress > 0
                if (body != null && body.contentType != null && body.progress > 0) {
                    Resource.Success(body.toDomain())
                } else {
                    Resource.Success(null) // No watch history
                }
            } else if (response.code() == 404) {
                Resource.Success(null) // No watch history
            } else {
                Resource.Error("Failed to get progress")
            }
        } catch (e: Exception) {
            Resource.Error("Network error: ${e.message}")
        }
    }

    // Mapper extensions
    private fun MovieDto.toDomain() = Movie(
        id = id,
        title = title,
        overview = overview,
        posterPath = posterPath,
        backdropPath = backdropPath,
        releaseDate = releaseDate,
        voteAverage = voteAverage
    )

    /**
     * genres stays nullable, while cast and similar fall back to empty lists. Callers must handle
     * a null genre list but never a null cast.
     */
    private fun MovieDetailDto.toDomain() = Movie(
        id = id,
        title = title,
        overview = overview,
        posterPath = posterPath,
        backdropPath = backdropPath,
        releaseDate = releaseDate,
        voteAverage = voteAverage,
        runtime = runtime,
        imdbId = imdbId,
        genres = genres?.map { Genre(it.id, it.name) },
        cast = cast?.map { CastMember(it.id, it.name, it.character, it.profilePath) } ?: emptyList(),
        similarMovies = similar?.map { it.toDomain() } ?: emptyList(),
        certification = certification
    )

    /**
     * List DTOs fill only the basic fields. runtime, seasons and similar fields keep the domain
     * model's defaults.
     */
    private fun TvShowDto.toDomain() = TvShow(
        id = id,
        name = name,
        overview = overview,
        posterPath = posterPath,
        backdropPath = backdropPath,
        firstAirDate = firstAirDate,
        voteAverage = voteAverage
    )

    private fun TvShowDetailDto.toDomain() = TvShow(
        id = id,
        name = name,
        overview = overview,
        posterPath = posterPath,
        backdropPath = backdropPath,
        firstAirDate = firstAirDate,
        voteAverage = voteAverage,
        numberOfSeasons = numberOfSeasons,
        imdbId = imdbId,
        seasons = seasons?.map {
            // Arguments are positional, so their order must match Season's constructor parameters.
            Season(it.id, it.name, it.seasonNumber, it.episodeCount, it.posterPath)
        },
        genres = genres?.map { Genre(it.id, it.name) },
        cast = cast?.map { CastMember(it.id, it.name, it.character, it.profilePath) } ?: emptyList(),
        similarShows = similar?.map { it.toDomain() } ?: emptyList(),
        certification = certification
    )

    private fun EpisodeDto.toDomain() = Episode(
        id = id,
        name = name,
        episodeNumber = episodeNumber,
        overview = overview,
        stillPath = stillPath,
        runtime = runtime
    )

    /**
     * A missing cached flag is treated as false, so the domain value is never null.
     */
    private fun StreamDto.toDomain() = StreamSource(
        name = name,
        quality = quality,
        size = size,
        seeds = seeds,
        source = source,
        infoHash = infoHash,
        fileIdx = fileIdx,
        cached = cached ?: false
    )

    /**
     * Null id and contentId become empty strings. contentType must be non-null, and its uppercased
     * text must match a ContentType name exactly; for example, "tv" maps to TV. Otherwise valueOf
     * throws, and the calling method's catch turns that into an Error.
     */
    private fun WatchHistoryDto.toDomain() = WatchHistoryItem(
        id = id ?: "",
        contentType = ContentType.valueOf(contentType!!.uppercase()),
        contentId = contentId ?: "",
        title = title,
        posterUrl = posterUrl,
        progress = progress,
        duration = duration,
        season = season,
        episode = episode
    )
}
