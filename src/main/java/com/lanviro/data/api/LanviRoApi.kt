/*
 * Declares the Retrofit service for the app's backend, where each suspend method is one HTTP call
 * whose verb, relative path, path segments, query parameters and JSON body come from its
 * annotations. Every method returns Response<T> instead of T, so HTTP error codes arrive as values
 * that callers must check with isSuccessful, body() can be null, and network failures still throw.
 * Methods such as getCurrentUser, getFavorites and getContinueWatching take no user or profile
 * argument, so nothing in this interface decides whose data they return.
 */
package com.lanviro.data.api

import com.lanviro.data.model.AuthResponse
import com.lanviro.data.model.CategoryDto
import com.lanviro.data.model.CategoryGroupDto
import com.lanviro.data.model.ChannelDto
import com.lanviro.data.model.ChannelsResponse
import com.lanviro.data.model.CinecalidadCatalogResponse
import com.lanviro.data.model.CinecalidadDetailDto
import com.lanviro.data.model.CinecalidadSearchResponse
import com.lanviro.data.model.CinecalidadStreamsResponse
import com.lanviro.data.model.CreatePlaylistRequest
import com.lanviro.data.model.CreateProfileRequest
import com.lanviro.data.model.EpgProgrammeDto
import com.lanviro.data.model.EspanolCatalogResponse
import com.lanviro.data.model.EspanolPlayResponseDto
import com.lanviro.data.model.EventChannelsResponseDto
import com.lanviro.data.model.FavoriteDto
import com.lanviro.data.model.GenreDto
import com.lanviro.data.model.LiveEventsResponseDto
import com.lanviro.data.model.LiveTvPreferencesDto
import com.lanviro.data.model.LoginRequest
import com.lanviro.data.model.M3uPlaylistDto
import com.lanviro.data.model.MovieDetailDto
import com.lanviro.data.model.MovieDto
import com.lanviro.data.model.NowPlayingResponse
import com.lanviro.data.model.OnboardingContentResponse
import com.lanviro.data.model.OnboardingStatusResponse
import com.lanviro.data.model.PaginatedResponse
import com.lanviro.data.model.ProfileDto
import com.lanviro.data.model.RateContentRequest
import com.lanviro.data.model.RatingCheckResponse
import com.lanviro.data.model.RatingDto
import com.lanviro.data.model.RealDebridStatusDto
import com.lanviro.data.model.RecommendationsResponse
import com.lanviro.data.model.RefreshTokenRequest
import com.lanviro.data.model.RegisterRequest
import com.lanviro.data.model.ResolveStreamRequest
import com.lanviro.data.model.ResolveStreamResponse
import com.lanviro.data.model.SaveOnboardingRequest
import com.lanviro.data.model.SearchChannelDto
import com.lanviro.data.model.SeasonDetailDto
import com.lanviro.data.model.SelectProfileRequest
import com.lanviro.data.model.SelectProfileResponse
import com.lanviro.data.model.StreamsResponse
import com.lanviro.data.model.ToggleFavoriteRequest
import com.lanviro.data.model.ToggleFavoriteResponse
import com.lanviro.data.model.TvShowDetailDto
import com.lanviro.data.model.TvShowDto
import com.lanviro.data.model.UpdatePreferencesRequest
import com.lanviro.data.model.UpdateProfileRequest
import com.lanviro.data.model.UpdateProgressRequest
import com.lanviro.data.model.UserDto
import com.lanviro.data.model.WatchHistoryDto

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations, and each path has no
 * leading slash, so it resolves against the base URL of whichever Retrofit instance creates it.
 */
interface LanviRoApi {

    // ── Auth ─────────────────────────────────────────────
    @POST("auth/register")
    suspend fun register(@Body request: RegisterRequest): Response<AuthResponse>

    @POST("auth/login")
    suspend fun login(@Body request: LoginRequest): Response<AuthResponse>

    /**
     * Sends a RefreshTokenRequest as the JSON body and yields the same AuthResponse type as login
     * and register, so all three calls can share one response handler.
     */
    @POST("auth/refresh")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): Response<AuthResponse>

    /**
     * Takes no parameters, so which user comes back depends on the request the HTTP client sends,
     * not on anything passed here.
     */
    @GET("auth/me")
    suspend fun getCurrentUser(): Response<UserDto>

    // ── Profiles ─────────────────────────────────────────
    @GET("profiles")
    suspend fun getProfiles(): Response<List<ProfileDto>>

    /**
     * Lives under auth/ rather than profiles/ and returns its own SelectProfileResponse instead of
     * a ProfileDto.
     */
    @POST("auth/select-profile")
    suspend fun selectProfile(@Body request: SelectProfileRequest): Response<SelectProfileResponse>

    @POST("profiles")
    suspend fun createProfile(@Body request: CreateProfileRequest): Response<ProfileDto>

    /**
     * Retrofit URL-encodes profileId into its path segment, so a '/' inside it cannot split the
     * path into extra segments, while the new values travel in the body.
     */
    @PUT("profiles/{profileId}")
    suspend fun updateProfile(
        @Path("profileId") profileId: String,
        @Body request: UpdateProfileRequest
    ): Response<ProfileDto>

    /**
     * Response<Unit> means only the status code matters, because Retrofit discards any response
     * body.
     */
    @DELETE("profiles/{profileId}")
    suspend fun deleteProfile(@Path("profileId") profileId: String): Response<Unit>

    @GET("profiles/avatars")
    suspend fun getDefaultAvatars(): Response<List<String>>

    // ── Movies ───────────────────────────────────────────
    @GET("movies/popular")
    suspend fun getPopularMovies(@Query("page") page: Int = 1): Response<PaginatedResponse<MovieDto>>

    /**
     * page is sent as a query parameter and defaults to 1 when omitted, so getTopRatedMovies()
     * requests movies/top-rated?page=1.
     */
    @GET("movies/top-rated")
    suspend fun getTopRatedMovies(@Query("page") page: Int = 1): Response<PaginatedResponse<MovieDto>>

    /**
     * Unlike popular and top-rated, this call takes no page parameter, so only the server's
     * default page is reachable even though the result is wrapped in PaginatedResponse.
     */
    @GET("movies/trending")
    suspend fun getTrendingMovies(): Response<PaginatedResponse<MovieDto>>

    /**
     * movieId is an Int here, while getMovieStreams takes a String imdbId, so a caller needs both
     * identifiers to show details and then fetch streams.
     */
    @GET("movies/{movieId}")
    suspend fun getMovieDetails(@Path("movieId") movieId: Int): Response<MovieDetailDto>

    /**
     * query goes out as the q parameter and Retrofit URL-encodes it, so the caller passes spaces
     * and accents unescaped, and an empty string still sends q with no value.
     */
    @GET("movies/search")
    suspend fun searchMovies(
        @Query("q") query: String,
        @Query("page") page: Int = 1
    ): Response<PaginatedResponse<MovieDto>>

    /**
     * Returns a plain list with no pagination wrapper.
     */
    @GET("movies/genres")
    suspend fun getMovieGenres(): Response<List<GenreDto>>

    // ── TV Shows ─────────────────────────────────────────
    @GET("tv/popular")
    suspend fun getPopularTvShows(@Query("page") page: Int = 1): Response<PaginatedResponse<TvShowDto>>

    @GET("tv/top-rated")
    suspend fun getTopRatedTvShows(@Query("page") page: Int = 1): Response<PaginatedResponse<TvShowDto>>

    @GET("tv/trending")
    suspend fun getTrendingTvShows(): Response<PaginatedResponse<TvShowDto>>

    @GET("tv/{tvId}")
    suspend fun getTvShowDetails(@Path("tvId") tvId: Int): Response<TvShowDetailDto>

    /**
     * Both ids are path segments, for example tvId 1399 and seasonNumber 2 produce
     * tv/1399/season/2.
     */
    @GET("tv/{tvId}/season/{seasonNumber}")
    suspend fun getSeasonDetails(
        @Path("tvId") tvId: Int,
        @Path("seasonNumber") seasonNumber: Int
    ): Response<SeasonDetailDto>

    @GET("tv/search")
    suspend fun searchTvShows(
        @Query("q") query: String,
        @Query("page") page: Int = 1
    ): Response<PaginatedResponse<TvShowDto>>

    // ── Streaming ────────────────────────────────────────
    @GET("stream/movie/{imdbId}")
    suspend fun getMovieStreams(@Path("imdbId") imdbId: String): Response<StreamsResponse>

    /**
     * The three segments are positional, so imdbId tt0000001, season 1 and episode 3 produce
     * stream/tv/tt0000001/1/3, and swapping season and episode silently asks for a different
     * episode.
     */
    @GET("stream/tv/{imdbId}/{season}/{episode}")
    suspend fun getTvStreams(
        @Path("imdbId") imdbId: String,
        @Path("season") season: Int,
        @Path("episode") episode: Int
    ): Response<StreamsResponse>

    @GET("users/realdebrid")
    suspend fun getRealDebridStatus(): Response<RealDebridStatusDto>

    /**
     * Unlike the GET stream lookups, this call posts its input as a JSON body.
     */
    @POST("stream/resolve")
    suspend fun resolveStream(@Body request: ResolveStreamRequest): Response<ResolveStreamResponse>

    // ── Live TV ──────────────────────────────────────────
    @GET("livetv/channels")
    suspend fun getChannels(): Response<ChannelsResponse>

    @GET("livetv/categories")
    suspend fun getLiveTvCategories(): Response<List<CategoryDto>>

    @GET("livetv/categories/grouped")
    suspend fun getLiveTvCategoriesGrouped(): Response<List<CategoryGroupDto>>

    /**
     * Returns a ChannelDto, the same type used for channel entries, rather than a stream-specific
     * type.
     */
    @GET("livetv/channels/{channelId}/stream")
    suspend fun getChannelStream(@Path("channelId") channelId: String): Response<ChannelDto>

    /**
     * Unlike movie and TV search, this call has no page parameter and returns a bare list.
     */
    @GET("livetv/search")
    suspend fun searchChannels(@Query("q") query: String): Response<List<SearchChannelDto>>

    // ── EPG ──────────────────────────────────────────────
    @GET("epg/now/{channelId}")
    suspend fun getNowPlaying(@Path("channelId") channelId: String): Response<NowPlayingResponse>

    @GET("epg/schedule/{channelId}")
    suspend fun getSchedule(
        @Path("channelId") channelId: String,
        @Query("date") date: String? = null
    ): Response<List<EpgProgrammeDto>>

    // ── Playlists ────────────────────────────────────────
    @GET("livetv/playlists")
    suspend fun getPlaylists(): Response<List<M3uPlaylistDto>>

    @POST("livetv/playlists")
    suspend fun createPlaylist(@Body request: CreatePlaylistRequest): Response<M3uPlaylistDto>

    @DELETE("livetv/playlists/{playlistId}")
    suspend fun deletePlaylist(@Path("playlistId") playlistId: String): Response<Unit>

    // ── Live TV Preferences ──────────────────────────────
    @GET("livetv/preferences")
    suspend fun getLiveTvPreferences(): Response<LiveTvPreferencesDto>

    /**
     * Returns the same LiveTvPreferencesDto that getLiveTvPreferences reads, so a caller can
     * replace its local copy with the response.
     */
    @PUT("livetv/preferences")
    suspend fun updateLiveTvPreferences(@Body request: UpdatePreferencesRequest): Response<LiveTvPreferencesDto>

    // ── Ratings ──────────────────────────────────────────
    @POST("ratings")
    suspend fun rateContent(@Body request: RateContentRequest): Response<RatingDto>

    /**
     * Both contentType and contentId are strings in the path, so numeric ids such as movieId must
     * be turned into text with toString before this call.
     */
    @GET("ratings/check/{contentType}/{contentId}")
    suspend fun checkRating(
        @Path("contentType") contentType: String,
        @Path("contentId") contentId: String
    ): Response<RatingCheckResponse>

    /**
     * Uses the same path shape as checkRating but with DELETE, and only the status code is
     * meaningful.
     */
    @DELETE("ratings/{contentType}/{contentId}")
    suspend fun deleteRating(
        @Path("contentType") contentType: String,
        @Path("contentId") contentId: String
    ): Response<Unit>

    // ── History / Progress ───────────────────────────────
    @POST("history/progress")
    suspend fun updateProgress(@Body request: UpdateProgressRequest): Response<WatchHistoryDto>

    /**
     * limit defaults to 10, so a call with no argument sends limit=10.
     */
    @GET("history/continue")
    suspend fun getContinueWatching(@Query("limit") limit: Int = 10): Response<List<WatchHistoryDto>>

    /**
     * Shares the contentType/contentId path pattern with the rating and favorite checks.
     */
    @GET("history/progress/{contentType}/{contentId}")
    suspend fun getProgress(
        @Path("contentType") contentType: String,
        @Path("contentId") contentId: String
    ): Response<WatchHistoryDto>

    // ── Favorites ────────────────────────────────────────
    @POST("favorites/toggle")
    suspend fun toggleFavorite(@Body request: ToggleFavoriteRequest): Response<ToggleFavoriteResponse>

    /**
     * A null contentType is left out of the URL, so getFavorites() sends no contentType filter.
     */
    @GET("favorites")
    suspend fun getFavorites(@Query("contentType") contentType: String? = null): Response<List<FavoriteDto>>

    /**
     * Reuses ToggleFavoriteResponse, so checking and toggling can be handled by the same code.
     */
    @GET("favorites/check/{contentType}/{contentId}")
    suspend fun checkFavorite(
        @Path("contentType") contentType: String,
        @Path("contentId") contentId: String
    ): Response<ToggleFavoriteResponse>

    // ── Recommendations ──────────────────────────────────
    @GET("recommendations")
    suspend fun getRecommendations(): Response<RecommendationsResponse>

    /**
     * Posts with no body yet returns the same RecommendationsResponse as getRecommendations.
     */
    @POST("recommendations/refresh")
    suspend fun refreshRecommendations(): Response<RecommendationsResponse>

    // ── Onboarding ───────────────────────────────────────
    @GET("onboarding/status")
    suspend fun getOnboardingStatus(): Response<OnboardingStatusResponse>

    @GET("onboarding/content")
    suspend fun getOnboardingContent(): Response<OnboardingContentResponse>

    /**
     * Returns Response<Unit>, so success is judged by the status code alone.
     */
    @POST("onboarding/selections")
    suspend fun saveOnboardingSelections(@Body request: SaveOnboardingRequest): Response<Unit>

    /**
     * Posts with no body, and the status code is the only result.
     */
    @POST("onboarding/skip")
    suspend fun skipOnboarding(): Response<Unit>

    // ── Sports Live Events ───────────────────────────────
    @GET("sports/live-events")
    suspend fun getLiveEventsFromDb(
        @Query("sport") sport: String? = null,
        @Query("country") country: String? = null
    ): Response<LiveEventsResponseDto>

    /**
     * eventId is URL-encoded into the path segment.
     */
    @GET("sports/live-events/{eventId}/channels")
    suspend fun getEventChannels(@Path("eventId") eventId: String): Response<EventChannelsResponseDto>

    @GET("sports/live-events/countries")
    suspend fun getAvailableCountries(): Response<List<String>>

    /**
     * Returns bare strings, the same shape as getAvailableCountries.
     */
    @GET("sports/live-events/sports")
    suspend fun getAvailableSports(): Response<List<String>>

    // ── Cinecalidad ────────────────────────────────────

    @GET("cinecalidad/catalog/{type}")
    suspend fun getCinecalidadCatalog(
        @Path("type") type: String,
        @Query("page") page: Int = 1
    ): Response<CinecalidadCatalogResponse>

    @GET("cinecalidad/{contentId}")
    suspend fun getCinecalidadDetails(
        @Path("contentId") contentId: String
    ): Response<CinecalidadDetailDto>

    /**
     * season and episode default to null and null queries are dropped, so a call with only
     * contentId sends neither, and passing just one sends only that one.
     */
    @GET("cinecalidad/{contentId}/streams")
    suspend fun getCinecalidadStreams(
        @Path("contentId") contentId: String,
        @Query("season") season: Int? = null,
        @Query("episode") episode: Int? = null
    ): Response<CinecalidadStreamsResponse>

    /**
     * page defaults to 1, as in the other searches, but the result is CinecalidadSearchResponse
     * rather than PaginatedResponse.
     */
    @GET("cinecalidad/search")
    suspend fun searchCinecalidad(
        @Query("q") query: String,
        @Query("page") page: Int = 1
    ): Response<CinecalidadSearchResponse>

    // ── Español ─────────────────────────────────────────

    @GET("espanol/catalog")
    suspend fun getEspanolCatalog(
        @Query("page") page: Int = 1
    ): Response<EspanolCatalogResponse>

    /**
     * Uses GET even though it returns play data, and contentId is URL-encoded into the path.
     */
    @GET("espanol/{contentId}/play")
    suspend fun playEspanolContent(
        @Path("contentId") contentId: String
    ): Response<EspanolPlayResponseDto>
}
