// Stand-in for the LanviRo app's backend, written for this project (the real server is not
// available here). One HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) answers every
// route of com.lanviro.data.api.LanviRoApi under /api/, with JSON written by Gson from the app's
// own DTO classes. Users, tokens, profiles and everything kept per profile (favorites, history,
// ratings, onboarding, live TV playlists and preferences) live in memory; the catalog, streams,
// sports events, EPG and sample playlists come from the data files in stubs/backend/data. The
// same server also serves the placeholder images (/img/), the media that stream URLs point at
// (/media/: a silent WAV that it generates) and the sample M3U playlists (/m3u/).
package com.lanviro.stub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lanviro.data.model.AssignedChannelDto
import com.lanviro.data.model.AuthResponse
import com.lanviro.data.model.CastDto
import com.lanviro.data.model.CategoryDto
import com.lanviro.data.model.CategoryGroupDto
import com.lanviro.data.model.ChannelDto
import com.lanviro.data.model.ChannelGroupDto
import com.lanviro.data.model.ChannelsResponse
import com.lanviro.data.model.CinecalidadCatalogResponse
import com.lanviro.data.model.CinecalidadContentDto
import com.lanviro.data.model.CinecalidadDetailDto
import com.lanviro.data.model.CinecalidadSearchResponse
import com.lanviro.data.model.CinecalidadStreamDto
import com.lanviro.data.model.CinecalidadStreamsResponse
import com.lanviro.data.model.CreatePlaylistRequest
import com.lanviro.data.model.CreateProfileRequest
import com.lanviro.data.model.EpgProgrammeDto
import com.lanviro.data.model.EpisodeDto
import com.lanviro.data.model.EspanolCatalogResponse
import com.lanviro.data.model.EspanolContentDto
import com.lanviro.data.model.EspanolPlayResponseDto
import com.lanviro.data.model.EventChannelsResponseDto
import com.lanviro.data.model.EventSummaryDto
import com.lanviro.data.model.FavoriteDto
import com.lanviro.data.model.GenreDto
import com.lanviro.data.model.LiveEventsResponseDto
import com.lanviro.data.model.LiveSportsEventDto
import com.lanviro.data.model.LiveTvPreferencesDto
import com.lanviro.data.model.LoginRequest
import com.lanviro.data.model.M3uPlaylistDto
import com.lanviro.data.model.MovieDetailDto
import com.lanviro.data.model.MovieDto
import com.lanviro.data.model.NowPlayingResponse
import com.lanviro.data.model.OnboardingContentResponse
import com.lanviro.data.model.OnboardingItemDto
import com.lanviro.data.model.OnboardingSelectionItem
import com.lanviro.data.model.OnboardingStatusResponse
import com.lanviro.data.model.PaginatedResponse
import com.lanviro.data.model.ProfileDto
import com.lanviro.data.model.RateContentRequest
import com.lanviro.data.model.RatingCheckResponse
import com.lanviro.data.model.RatingDto
import com.lanviro.data.model.RealDebridStatusDto
import com.lanviro.data.model.RecommendationItemDto
import com.lanviro.data.model.RecommendationRowDto
import com.lanviro.data.model.RecommendationsResponse
import com.lanviro.data.model.RefreshTokenRequest
import com.lanviro.data.model.RegisterRequest
import com.lanviro.data.model.ResolveStreamRequest
import com.lanviro.data.model.ResolveStreamResponse
import com.lanviro.data.model.SaveOnboardingRequest
import com.lanviro.data.model.SearchChannelDto
import com.lanviro.data.model.SeasonDetailDto
import com.lanviro.data.model.SeasonDto
import com.lanviro.data.model.SelectProfileRequest
import com.lanviro.data.model.SelectProfileResponse
import com.lanviro.data.model.StreamDto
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
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * The backend stand-in. [start] serves on 127.0.0.1 at the given port (0 picks a free one); the app's
 * Retrofit base URL is [baseUrl]. Data files are read from [dataDir] when the object is created.
 */
class BackendStub(port: Int = 0, private val dataDir: File = File("stubs/backend/data")) {

    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
    private val executor = Executors.newFixedThreadPool(8) { r -> Thread(r, "backend-stub").apply { isDaemon = true } }

    private val root = "http://127.0.0.1:${server.address.port}/"
    val baseUrl: String = root + "api/"

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val random = SecureRandom()
    private val zone: ZoneId = ZoneId.systemDefault()
    private val startedAt: Instant = Instant.now()
    private val lock = Any()

    // ── Data files ──────────────────────────────────────
    private val catalog = read("catalog.json", CatalogData::class.java)
    private val movies = catalog.movies
    private val shows = catalog.shows
    private val genreNames = catalog.genres.associate { it.id to it.name }
    private val personIds = HashMap<String, Int>().apply {
        (movies + shows).flatMap { it.cast }.forEach { getOrPut(it.name) { size + 1 } }
    }
    private val cine = read("cinecalidad.json", Array<CineData>::class.java).toList()
    private val espanol = read("espanol.json", Array<EspanolData>::class.java).toList()
    private val events = read("sports.json", Array<EventData>::class.java).toList()
    private val epg = read("epg.json", Array<EpgChannelData>::class.java).associate { it.channel to it.programmes }

    /** Every infoHash the data knows → the files of that torrent (a movie file or a season's episodes). */
    private class Torrent(val files: List<String>, val size: String?, val media: Boolean = true)
    private val torrents: Map<String, Torrent> = HashMap<String, Torrent>().apply {
        movies.forEach { m -> m.streams.forEach { put(it.infoHash.lowercase(), Torrent(listOf(movieFile(it)), it.size, it.media)) } }
        shows.forEach { s ->
            s.seasons.forEach { se ->
                se.streams.forEach { st -> put(st.infoHash.lowercase(), Torrent(se.episodes.indices.map { episodeFile(st, it + 1) }, st.size, st.media)) }
            }
        }
        cine.forEach { c -> c.streams.forEach { s -> s.infoHash?.let { put(it.lowercase(), Torrent(listOf("${s.id}.mp4"), null)) } } }
    }

    private val samplePlaylistUrl = root + "m3u/sample.m3u"
    private val sampleChannels: Map<String, M3uEntry> by lazy {
        parseM3u(playlistText(File(dataDir, "m3u/sample.m3u"))).associateBy { it.attrs["tvg-id"].orEmpty() }
    }
    /** The media paths of the channels in the data's playlists ("live/<tvg-id>.ts"). */
    private val liveMedia: Set<String> by lazy {
        File(dataDir, "m3u").listFiles().orEmpty().flatMap { parseM3u(playlistText(it)) }
            .map { it.url.removePrefix(root + "media/") }.toSet()
    }
    private val avatars = listOf("e50914", "1f6feb", "2ea043", "f0b429", "8957e5", "db61a2", "00a3a3", "f97316").map { img(it, 200, 200) }
    private val images = ConcurrentHashMap<String, ByteArray>()

    // ── In-memory state (guarded by lock) ───────────────
    private class User(val id: String, val email: String, val salt: String, val passwordHash: String) {
        val profiles = mutableListOf<Profile>()
        val realDebrid = RealDebridStatusDto(configured = false)
    }

    private class Profile(val id: String, var name: String, var avatarUrl: String?, var isKids: Boolean, playlist: M3uPlaylistDto) {
        val favorites = LinkedHashMap<String, FavoriteDto>()   // by "type:id", oldest first
        val history = LinkedHashMap<String, WatchHistoryDto>()  // by "type:contentId", last watched last
        val ratings = LinkedHashMap<String, RatingDto>()        // by "type:id", last rated last
        val picks = mutableListOf<OnboardingSelectionItem>()
        var onboardingDone = false
        var preferences = LiveTvPreferencesDto(hasPreferences = false, categoryIds = emptyList())
        val playlists = mutableListOf(playlist)
        var recommendations: RecommendationsResponse? = null   // dropped whenever ratings or picks change
    }

    private class Session(val user: User, val profile: Profile?)

    private val users = LinkedHashMap<String, User>()   // by lower-case e-mail
    private val accessTokens = HashMap<String, Session>()
    private val refreshTokens = HashMap<String, Session>()
    private val categoryIds = LinkedHashMap<String, Int>()   // group-title → category id, fixed once seen

    // ── Routing ─────────────────────────────────────────
    private enum class Access { PUBLIC, USER, PROFILE }

    private class Reply(val code: Int, val body: Any?)
    private class HttpError(val code: Int, message: String) : Exception(message)

    /** locked: the handler runs holding the state lock; the live TV routes fetch playlists and lock only around state. */
    private class Route(val method: String, pattern: String, val access: Access, val locked: Boolean = true, val handler: (Call) -> Any?) {
        private val segments = pattern.split('/')
        fun match(path: List<String>): Map<String, String>? {
            if (path.size != segments.size) return null
            val params = HashMap<String, String>()
            for ((seg, value) in segments.zip(path)) {
                if (seg.startsWith("{")) params[seg.trim('{', '}')] = value else if (seg != value) return null
            }
            return params
        }
    }

    private inner class Call(val params: Map<String, String>, val query: Map<String, String>, val body: String, val session: Session?) {
        val user: User get() = session!!.user
        val profile: Profile get() = session!!.profile!!
        fun path(name: String): String = params.getValue(name)
        fun pathInt(name: String): Int = path(name).toIntOrNull() ?: throw HttpError(404, "Not found: ${path(name)}")
        fun queryInt(name: String, default: Int): Int =
            query[name]?.let { it.toIntOrNull() ?: throw HttpError(400, "$name must be a number") } ?: default
        fun queryIntOrNull(name: String): Int? = query[name]?.let { it.toIntOrNull() ?: throw HttpError(400, "$name must be a number") }
        fun <T> body(type: Class<T>): T =
            (try { gson.fromJson(body, type) } catch (e: JsonParseException) { null }) ?: throw HttpError(400, "A JSON body is required")
        /** The key a rating or favorite is kept under: a title the catalog knows counts once, by numeric id or IMDb id. */
        fun key(): String = contentKey(path("contentType"), path("contentId"))
    }

    private val routes: List<Route> = listOf(
        // Auth
        Route("POST", "auth/register", Access.PUBLIC) { register(it) },
        Route("POST", "auth/login", Access.PUBLIC) { login(it) },
        Route("POST", "auth/refresh", Access.PUBLIC) { c ->
            val session = refreshTokens.remove(c.body(RefreshTokenRequest::class.java).refreshToken)
                ?: throw HttpError(401, "Invalid or expired refresh token")
            authResponse(session)
        },
        Route("GET", "auth/me", Access.USER) { userDto(it.user) },
        Route("POST", "auth/select-profile", Access.USER) { c ->
            val req = c.body(SelectProfileRequest::class.java)
            val profile = c.user.profiles.firstOrNull { it.id == req.profileId } ?: throw HttpError(404, "Profile not found")
            val (access, refresh) = issue(Session(c.user, profile))
            SelectProfileResponse(profile.dto(), access, refresh)
        },
        // Profiles
        Route("GET", "profiles/avatars", Access.USER) { avatars },
        Route("GET", "profiles", Access.USER) { c -> c.user.profiles.map { it.dto() } },
        Route("POST", "profiles", Access.USER) { c ->
            val req = c.body(CreateProfileRequest::class.java)
            if (req.name.isBlank()) throw HttpError(400, "A profile name is required")
            val profile = newProfile(req.name.trim(), req.avatarUrl, req.isKids, c.user.profiles.size)
            c.user.profiles += profile
            Reply(201, profile.dto())
        },
        Route("PUT", "profiles/{profileId}", Access.USER) { c ->
            val profile = c.user.profiles.firstOrNull { it.id == c.path("profileId") } ?: throw HttpError(404, "Profile not found")
            val req = c.body(UpdateProfileRequest::class.java)
            req.name?.let {
                if (it.isBlank()) throw HttpError(400, "A profile name cannot be blank")
                profile.name = it.trim()
            }
            req.avatarUrl?.let { profile.avatarUrl = it.ifBlank { null } }
            profile.dto()
        },
        Route("DELETE", "profiles/{profileId}", Access.USER) { c ->
            if (!c.user.profiles.removeIf { it.id == c.path("profileId") }) throw HttpError(404, "Profile not found")
            Unit
        },
        // Movies
        Route("GET", "movies/popular", Access.USER) { c -> paged(movies.sortedByDescending { it.popularity }.map(::movieDto), c.queryInt("page", 1)) },
        Route("GET", "movies/top-rated", Access.USER) { c -> paged(movies.sortedWith(byVote).map(::movieDto), c.queryInt("page", 1)) },
        Route("GET", "movies/trending", Access.USER) { paged(trending("movie", movies).map(::movieDto), 1) },
        Route("GET", "movies/search", Access.USER) { c -> paged(search(movies, c).map(::movieDto), c.queryInt("page", 1)) },
        Route("GET", "movies/genres", Access.USER) { catalog.genres.filter { g -> movies.any { g.id in it.genreIds } } },
        Route("GET", "movies/{movieId}", Access.USER) { c ->
            val t = movies.firstOrNull { it.id == c.pathInt("movieId") } ?: throw HttpError(404, "Movie not found")
            MovieDetailDto(
                id = t.id, title = t.title, overview = t.overview, posterPath = poster(t), backdropPath = backdrop(t),
                releaseDate = t.date, voteAverage = t.voteAverage, runtime = t.runtime, imdbId = t.imdbId, genres = genres(t),
                cast = cast(t), similar = similar(t, movies).map(::movieDto), certification = t.certification
            )
        },
        // TV shows
        Route("GET", "tv/popular", Access.USER) { c -> paged(shows.sortedByDescending { it.popularity }.map(::showDto), c.queryInt("page", 1)) },
        Route("GET", "tv/top-rated", Access.USER) { c -> paged(shows.sortedWith(byVote).map(::showDto), c.queryInt("page", 1)) },
        Route("GET", "tv/trending", Access.USER) { paged(trending("tv", shows).map(::showDto), 1) },
        Route("GET", "tv/search", Access.USER) { c -> paged(search(shows, c).map(::showDto), c.queryInt("page", 1)) },
        Route("GET", "tv/{tvId}", Access.USER) { c ->
            val t = shows.firstOrNull { it.id == c.pathInt("tvId") } ?: throw HttpError(404, "TV show not found")
            TvShowDetailDto(
                id = t.id, name = t.title, overview = t.overview, posterPath = poster(t), backdropPath = backdrop(t),
                firstAirDate = t.date, voteAverage = t.voteAverage, numberOfSeasons = t.seasons.size, imdbId = t.imdbId,
                seasons = t.seasons.map { SeasonDto(t.id * 100 + it.seasonNumber, it.name, it.seasonNumber, it.episodes.size, poster(t), it.airDate) },
                genres = genres(t), cast = cast(t), similar = similar(t, shows).map(::showDto), certification = t.certification
            )
        },
        Route("GET", "tv/{tvId}/season/{seasonNumber}", Access.USER) { c ->
            val t = shows.firstOrNull { it.id == c.pathInt("tvId") } ?: throw HttpError(404, "TV show not found")
            val season = t.seasons.firstOrNull { it.seasonNumber == c.pathInt("seasonNumber") } ?: throw HttpError(404, "Season not found")
            SeasonDetailDto(t.id * 100 + season.seasonNumber, season.name, season.seasonNumber, season.episodes.mapIndexed { i, e ->
                EpisodeDto(
                    id = t.id * 10000 + season.seasonNumber * 100 + i + 1, name = e.name, episodeNumber = i + 1, overview = e.overview,
                    stillPath = img(shade(t.color), 400, 225), airDate = e.airDate, runtime = e.runtime, voteAverage = e.voteAverage
                )
            })
        },
        // Streaming
        Route("GET", "stream/movie/{imdbId}", Access.USER) { c ->
            val t = titleFor("movie", c.path("imdbId")) ?: throw HttpError(404, "No streams for ${c.path("imdbId")}")
            StreamsResponse(t.streams.map { streamDto(it, movieFile(it), 0) }, c.user.realDebrid.configured)
        },
        Route("GET", "stream/tv/{imdbId}/{season}/{episode}", Access.USER) { c ->
            val t = titleFor("tv", c.path("imdbId")) ?: throw HttpError(404, "No streams for ${c.path("imdbId")}")
            val season = t.seasons.firstOrNull { it.seasonNumber == c.pathInt("season") } ?: throw HttpError(404, "Season not found")
            val episode = c.pathInt("episode")
            if (episode !in 1..season.episodes.size) throw HttpError(404, "Episode not found")
            StreamsResponse(season.streams.map { streamDto(it, episodeFile(it, episode), episode - 1) }, c.user.realDebrid.configured)
        },
        Route("GET", "users/realdebrid", Access.USER) { it.user.realDebrid },
        Route("POST", "stream/resolve", Access.USER) { c ->
            val req = c.body(ResolveStreamRequest::class.java)
            val hash = req.infoHash.trim().lowercase()
            val torrent = torrents[hash] ?: throw HttpError(404, "Unknown infoHash: ${req.infoHash}")
            val index = req.fileIdx ?: 0
            val file = torrent.files.getOrNull(index) ?: throw HttpError(404, "The torrent has no file $index")
            ResolveStreamResponse(root + "media/t/$hash-$index.mp4", file, bytes(torrent.size)?.div(torrent.files.size), "video/mp4")
        },
        // Live TV: these fetch the playlists over HTTP, so they take the lock only around state
        Route("GET", "livetv/channels", Access.PROFILE, locked = false) { c ->
            val all = channels(c.profile)
            val prefs = synchronized(lock) { c.profile.preferences }
            val shown = if (prefs.hasPreferences && prefs.categoryIds.isNotEmpty()) all.filter { it.categoryId in prefs.categoryIds } else all
            ChannelsResponse(
                channels = shown.map { it.dto },
                groups = shown.groupBy { it.dto.groupTitle }.map { (name, list) -> ChannelGroupDto(name, list.map { it.dto }) },
                totalCount = all.size,
                hasPreferences = prefs.hasPreferences
            )
        },
        Route("GET", "livetv/categories", Access.PROFILE, locked = false) { c -> categories(channels(c.profile)) },
        Route("GET", "livetv/categories/grouped", Access.PROFILE, locked = false) { c ->
            channels(c.profile).distinctBy { it.categoryId }.groupBy { it.country }.map { (country, list) -> CategoryGroupDto(country, categories(list)) }
        },
        Route("GET", "livetv/channels/{channelId}/stream", Access.PROFILE, locked = false) { c ->
            channels(c.profile).firstOrNull { it.dto.id == c.path("channelId") }?.dto ?: throw HttpError(404, "Channel not found")
        },
        Route("GET", "livetv/search", Access.PROFILE, locked = false) { c ->
            val q = c.query["q"].orEmpty().trim()
            if (q.isEmpty()) emptyList<SearchChannelDto>() else channels(c.profile).map { it.dto }
                .filter { it.name.contains(q, ignoreCase = true) || it.tvgName?.contains(q, ignoreCase = true) == true }
                .map { SearchChannelDto(it.id, it.name, it.tvgLogo, it.url, it.groupTitle) }
        },
        Route("GET", "epg/now/{channelId}", Access.PROFILE, locked = false) { c ->
            val slots = guide(c).orEmpty()
            val today = LocalDate.now(zone)
            val day = listOf(today.minusDays(1), today, today.plusDays(1)).flatMap { programmes(c.path("channelId"), slots, it) }
            val now = ZonedDateTime.now(zone)
            val i = day.indexOfFirst { !now.isBefore(it.first) && now.isBefore(it.second) }
            NowPlayingResponse(day.getOrNull(i)?.third, if (i >= 0) day.getOrNull(i + 1)?.third else null)
        },
        Route("GET", "epg/schedule/{channelId}", Access.PROFILE, locked = false) { c ->
            val date = try {
                c.query["date"]?.let { LocalDate.parse(it) } ?: LocalDate.now(zone)
            } catch (e: DateTimeParseException) {
                throw HttpError(400, "date must be yyyy-MM-dd")
            }
            programmes(c.path("channelId"), guide(c).orEmpty(), date).map { it.third }
        },
        Route("GET", "livetv/playlists", Access.PROFILE) { it.profile.playlists.toList() },
        Route("POST", "livetv/playlists", Access.PROFILE, locked = false) { createPlaylist(it) },
        Route("DELETE", "livetv/playlists/{playlistId}", Access.PROFILE) { c ->
            if (!c.profile.playlists.removeIf { it.id == c.path("playlistId") }) throw HttpError(404, "Playlist not found")
            Unit
        },
        Route("GET", "livetv/preferences", Access.PROFILE) { it.profile.preferences },
        Route("PUT", "livetv/preferences", Access.PROFILE) { c ->
            val ids = c.body(UpdatePreferencesRequest::class.java).categoryIds.distinct()
            LiveTvPreferencesDto(hasPreferences = true, categoryIds = ids).also { c.profile.preferences = it }
        },
        // Ratings
        Route("POST", "ratings", Access.PROFILE) { rate(it) },
        Route("GET", "ratings/check/{contentType}/{contentId}", Access.PROFILE) { c -> RatingCheckResponse(c.profile.ratings[c.key()]?.rating) },
        Route("DELETE", "ratings/{contentType}/{contentId}", Access.PROFILE) { c ->
            c.profile.ratings.remove(c.key()) ?: throw HttpError(404, "No rating for this title")
            c.profile.recommendations = null
            Unit
        },
        // History
        Route("POST", "history/progress", Access.PROFILE) { saveProgress(it) },
        Route("GET", "history/continue", Access.PROFILE) { continueWatching(it) },
        Route("GET", "history/progress/{contentType}/{contentId}", Access.PROFILE) { c ->
            c.profile.history["${c.path("contentType")}:${c.path("contentId")}"] ?: throw HttpError(404, "No progress saved for this title")
        },
        // Favorites
        Route("POST", "favorites/toggle", Access.PROFILE) { toggleFavorite(it) },
        Route("GET", "favorites", Access.PROFILE) { c ->
            val type = c.query["contentType"]
            c.profile.favorites.values.reversed().filter { type == null || it.contentType == type }
        },
        Route("GET", "favorites/check/{contentType}/{contentId}", Access.PROFILE) { c -> ToggleFavoriteResponse(c.key() in c.profile.favorites) },
        // Recommendations
        Route("GET", "recommendations", Access.PROFILE) { c ->
            c.profile.recommendations ?: recommend(c.profile).also { c.profile.recommendations = it }
        },
        Route("POST", "recommendations/refresh", Access.PROFILE) { c -> recommend(c.profile).also { c.profile.recommendations = it } },
        // Onboarding
        Route("GET", "onboarding/status", Access.PROFILE) { OnboardingStatusResponse(!it.profile.onboardingDone) },
        Route("GET", "onboarding/content", Access.PROFILE) {
            OnboardingContentResponse(
                movies.sortedByDescending { it.popularity }.take(12).map { onboardingItem("movie", it) } +
                    shows.sortedByDescending { it.popularity }.take(8).map { onboardingItem("tv", it) }
            )
        },
        Route("POST", "onboarding/selections", Access.PROFILE) { c ->
            val selections = c.body(SaveOnboardingRequest::class.java).selections
            c.profile.picks.clear()
            c.profile.picks += selections
            c.profile.onboardingDone = true
            c.profile.recommendations = null
            Unit
        },
        Route("POST", "onboarding/skip", Access.PROFILE) { c ->
            c.profile.onboardingDone = true
            Unit
        },
        // Sports
        Route("GET", "sports/live-events", Access.USER) { liveEvents(it) },
        Route("GET", "sports/live-events/countries", Access.USER) { notEnded().mapNotNull { it.country }.distinct().sorted() },
        Route("GET", "sports/live-events/sports", Access.USER) { notEnded().map { it.sport }.distinct().sorted() },
        Route("GET", "sports/live-events/{eventId}/channels", Access.USER) { c ->
            val e = events.firstOrNull { it.id == c.path("eventId") } ?: throw HttpError(404, "Event not found")
            val start = eventStart(e)
            EventChannelsResponseDto(
                EventSummaryDto(e.id, e.eventName, e.homeTeam, e.awayTeam, e.league, e.sport, start.toLocalDate().toString(), start.format(HH_MM), img(e.color, 480, 270)),
                assignedChannels(e)
            )
        },
        // Cinecalidad ("search" before "{contentId}", which would also match it)
        Route("GET", "cinecalidad/catalog/{type}", Access.USER) { c ->
            val type = cineType(c.path("type"))
            val (items, hasMore) = slice(cine.filter { type == null || it.type == type }.sortedByDescending { it.year ?: 0 }, c.queryInt("page", 1), CINE_PAGE)
            CinecalidadCatalogResponse(items.map(::cineContent), c.queryInt("page", 1), hasMore)
        },
        Route("GET", "cinecalidad/search", Access.USER) { c ->
            val q = c.query["q"].orEmpty().trim()
            val found = if (q.isEmpty()) emptyList<CineData>() else cine.filter { it.title.contains(q, ignoreCase = true) }
            val (items, hasMore) = slice(found, c.queryInt("page", 1), CINE_PAGE)
            CinecalidadSearchResponse(items.map(::cineContent), c.queryInt("page", 1), q, hasMore)
        },
        Route("GET", "cinecalidad/{contentId}", Access.USER) { c ->
            val x = cineItem(c)
            CinecalidadDetailDto(
                id = x.id, type = x.type, title = x.title, year = x.year, quality = x.quality, posterUrl = img(x.color, 300, 450),
                description = x.description, imdbId = x.imdbId, magnetCount = x.streams.size
            )
        },
        Route("GET", "cinecalidad/{contentId}/streams", Access.USER) { c ->
            val x = cineItem(c)
            val season = c.queryIntOrNull("season")
            val episode = c.queryIntOrNull("episode")
            CinecalidadStreamsResponse(cineContent(x), x.streams
                .filter { (season == null || it.season == season) && (episode == null || it.episode == episode) }
                .map { CinecalidadStreamDto(it.id, it.quality, it.infoHash, it.season, it.episode, it.cached) })
        },
        // Español
        Route("GET", "espanol/catalog", Access.USER) { c ->
            val page = c.queryInt("page", 1)
            val (items, hasMore) = slice(espanol, page, ESPANOL_PAGE)
            EspanolCatalogResponse(items.map { EspanolContentDto(it.id, it.title, it.year, it.quality, img(it.color, 300, 450)) }, page, hasMore, espanol.size)
        },
        Route("GET", "espanol/{contentId}/play", Access.USER) { c ->
            val x = espanol.firstOrNull { it.id == c.path("contentId") } ?: throw HttpError(404, "Contenido no encontrado")
            if (!x.available) throw HttpError(404, "No hay un stream disponible para \"${x.title}\"")
            EspanolPlayResponseDto(root + "media/es/${x.id}.mp4", x.quality ?: "HD", x.cached, x.title)
        },
    )

    // ── Server ──────────────────────────────────────────
    fun start(): BackendStub {
        server.createContext("/") { exchange -> handle(exchange) }
        server.executor = executor
        server.start()
        return this
    }

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath
            val query = parseQuery(ex.requestURI.rawQuery)
            when {
                path.startsWith("/api/") -> api(ex, path.removePrefix("/api/"), query)
                path.startsWith("/img/") -> image(ex, path.removePrefix("/img/"), query)
                path.startsWith("/media/") -> media(ex, path.removePrefix("/media/"))
                path.startsWith("/m3u/") -> playlistFile(ex, path.removePrefix("/m3u/"))
                else -> throw HttpError(404, "Not found")
            }
        } catch (e: HttpError) {
            runCatching { sendJson(ex, e.code, mapOf("message" to e.message)) }
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { sendJson(ex, 500, mapOf("message" to "Internal error: ${e.message}")) }
        } finally {
            ex.close()
        }
    }

    private fun api(ex: HttpExchange, path: String, query: Map<String, String>) {
        val segments = path.trimEnd('/').split('/').map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        val method = ex.requestMethod.uppercase()
        val matches = routes.mapNotNull { r -> r.match(segments)?.let { r to it } }
        if (matches.isEmpty()) throw HttpError(404, "No route for /api/$path")
        val (route, params) = matches.firstOrNull { it.first.method == method } ?: throw HttpError(405, "$method is not allowed on /api/$path")
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val token = ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
        val call = synchronized(lock) {
            val session = token?.let { accessTokens[it] }
            if (route.access != Access.PUBLIC && session == null) throw HttpError(401, "Missing or invalid access token")
            if (route.access == Access.PROFILE && session!!.profile.let { it == null || it !in session.user.profiles }) {
                throw HttpError(403, "Select a profile first")
            }
            Call(params, query, body, session)
        }
        val result = try {
            if (route.locked) synchronized(lock) { route.handler(call) } else route.handler(call)
        } catch (e: NullPointerException) {
            // Gson leaves a field the JSON lacks null even where the DTO declares it non-null
            if (body.isBlank()) throw e
            throw HttpError(400, "The request body lacks a required field")
        }
        when (result) {
            null, Unit -> send(ex, 204, null, "")
            is Reply -> sendJson(ex, result.code, result.body)
            else -> sendJson(ex, 200, result)
        }
    }

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray?, type: String) {
        if (type.isNotEmpty()) ex.responseHeaders.set("Content-Type", type)
        if (bytes == null || bytes.isEmpty() || ex.requestMethod.equals("HEAD", ignoreCase = true)) {
            ex.sendResponseHeaders(code, -1)
        } else {
            ex.sendResponseHeaders(code, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
    }

    private fun sendJson(ex: HttpExchange, code: Int, body: Any?) =
        send(ex, code, gson.toJson(body).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
        }

    /** /img/<rrggbb>.png?w=&h=: a plain one-colour PNG. */
    private fun image(ex: HttpExchange, name: String, query: Map<String, String>) {
        val color = name.removeSuffix(".png")
        if (!name.endsWith(".png") || !color.matches(Regex("[0-9a-fA-F]{6}"))) throw HttpError(404, "Not found")
        val w = (query["w"]?.toIntOrNull() ?: 300).coerceIn(1, 1920)
        val h = (query["h"]?.toIntOrNull() ?: 450).coerceIn(1, 1920)
        ex.responseHeaders.set("Cache-Control", "max-age=86400")
        send(ex, 200, images.getOrPut("$color-$w-$h") { solidPng(color.toInt(16), w, h) }, "image/png")
    }

    /**
     * /media/...: every media URL the data knows (a resolved torrent file, an Español title, a channel
     * of the data's playlists) answers the same silent WAV; any other, and a stream whose data says
     * media = false, is a 404.
     */
    private fun media(ex: HttpExchange, path: String) {
        val known = when {
            path.startsWith("t/") -> path.removePrefix("t/").removeSuffix(".mp4").let { f ->
                val torrent = torrents[f.substringBeforeLast('-')]
                torrent?.media == true && f.substringAfterLast('-').toIntOrNull()?.let { it in torrent.files.indices } == true
            }
            path.startsWith("es/") -> espanol.any { it.available && path == "es/${it.id}.mp4" }
            path.startsWith("live/") -> path in liveMedia
            else -> false
        }
        if (!known) throw HttpError(404, "Not found")
        send(ex, 200, SILENT_WAV, "audio/wav")
    }

    /** /m3u/<name>.m3u: a sample playlist from data/m3u, with {BASE} replaced by this server's root URL. */
    private fun playlistFile(ex: HttpExchange, name: String) {
        val file = File(dataDir, "m3u/$name")
        if (!name.matches(Regex("[\\w.-]+\\.m3u8?")) || !file.isFile) throw HttpError(404, "Not found")
        send(ex, 200, playlistText(file).toByteArray(Charsets.UTF_8), "audio/x-mpegurl; charset=utf-8")
    }

    /** A playlist file of data/m3u with {BASE} replaced by this server's root URL. */
    private fun playlistText(file: File) = file.readText().replace("{BASE}", root)

    // ── Auth and profiles ───────────────────────────────
    private fun register(call: Call): Reply {
        val req = call.body(RegisterRequest::class.java)
        val email = req.email.trim().lowercase()
        if (email.isEmpty() || req.password.isBlank()) throw HttpError(400, "E-mail and password are required")
        if (email in users) throw HttpError(409, "An account with this e-mail already exists")
        val salt = token()
        val user = User(newId(), email, salt, hash(salt, req.password))
        user.profiles += newProfile(email.substringBefore('@').replaceFirstChar { it.uppercase() }, null, false, 0)
        users[email] = user
        return Reply(201, authResponse(Session(user, null)))
    }

    private fun login(call: Call): AuthResponse {
        val req = call.body(LoginRequest::class.java)
        if (req.email.isBlank() || req.password.isBlank()) throw HttpError(400, "E-mail and password are required")
        val user = users[req.email.trim().lowercase()]
        if (user == null || user.passwordHash != hash(user.salt, req.password)) throw HttpError(401, "Invalid e-mail or password")
        return authResponse(Session(user, null))
    }

    private fun issue(session: Session): Pair<String, String> {
        val access = token()
        val refresh = token()
        accessTokens[access] = session
        refreshTokens[refresh] = session
        return access to refresh
    }

    private fun authResponse(session: Session): AuthResponse {
        val (access, refresh) = issue(session)
        return AuthResponse(userDto(session.user), access, refresh)
    }

    private fun userDto(user: User) = UserDto(user.id, user.email, false, user.profiles.map { it.dto() })

    private fun Profile.dto() = ProfileDto(id, name, avatarUrl, isKids)

    /** A new profile starts with one active playlist: the sample M3U this server serves. */
    private fun newProfile(name: String, avatarUrl: String?, isKids: Boolean, index: Int) = Profile(
        newId(), name, avatarUrl?.ifBlank { null } ?: avatars[index % avatars.size], isKids,
        M3uPlaylistDto(newId(), "Canales de muestra", samplePlaylistUrl, null, true)
    )

    private fun token(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also { random.nextBytes(it) })

    private fun newId(): String = UUID.randomUUID().toString()

    private fun hash(salt: String, password: String): String = hex(MessageDigest.getInstance("SHA-256").digest("$salt:$password".toByteArray()))

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    private fun now(): String = Instant.now().toString()

    // ── Catalog ─────────────────────────────────────────
    private fun img(color: String, w: Int, h: Int) = root + "img/$color.png?w=$w&h=$h"

    /** The colour darkened to 55 %, for backdrops and stills. */
    private fun shade(color: String) = color.chunked(2).joinToString("") { "%02x".format(it.toInt(16) * 55 / 100) }

    private fun poster(t: TitleData) = img(t.color, 300, 450)

    private fun backdrop(t: TitleData) = img(shade(t.color), 1280, 720)

    private fun movieDto(t: TitleData) = MovieDto(t.id, t.title, t.overview, poster(t), backdrop(t), t.date, t.voteAverage)

    private fun showDto(t: TitleData) = TvShowDto(t.id, t.title, t.overview, poster(t), backdrop(t), t.date, t.voteAverage)

    private fun genres(t: TitleData) = t.genreIds.mapNotNull { id -> genreNames[id]?.let { GenreDto(id, it) } }

    private fun cast(t: TitleData) = t.cast.map {
        CastDto(personIds.getValue(it.name), it.name, it.character, img("%06x".format((it.name.hashCode() and 0x7f7f7f) + 0x303030), 185, 278))
    }

    /** Titles sharing a genre with t: most shared genres first, then the best rated. */
    private fun similar(t: TitleData, pool: List<TitleData>) = pool
        .filter { it !== t && it.genreIds.any { g -> g in t.genreIds } }
        .sortedWith(compareByDescending<TitleData> { it.genreIds.count { g -> g in t.genreIds } }.thenByDescending { it.voteAverage })
        .take(8)

    private val byVote = compareByDescending<TitleData> { it.voteAverage }.thenByDescending { it.popularity }

    /** Popularity weighed down by age, raised by how many profiles watched or saved the title. */
    private fun trending(type: String, pool: List<TitleData>): List<TitleData> {
        val year = LocalDate.now(zone).year
        val activity = pool.associateWith { t ->
            users.values.sumOf { u ->
                u.profiles.count { p ->
                    p.history.values.any { it.contentType == type && titleFor(type, it.contentId.orEmpty()) === t } ||
                        p.favorites.values.any { it.contentType == type && titleFor(type, it.contentId) === t }
                }
            }
        }
        return pool.sortedByDescending { t ->
            val age = (year - (t.date?.take(4)?.toIntOrNull() ?: year)).coerceAtLeast(0)
            activity.getValue(t) * 25.0 + t.popularity / (1 + age)
        }
    }

    private fun search(pool: List<TitleData>, call: Call): List<TitleData> {
        val q = call.query["q"].orEmpty().trim()
        return if (q.isEmpty()) emptyList() else pool.filter { it.title.contains(q, ignoreCase = true) }.sortedByDescending { it.popularity }
    }

    private fun <T> paged(items: List<T>, page: Int): PaginatedResponse<T> {
        if (page < 1) throw HttpError(400, "page must be 1 or more")
        return PaginatedResponse(items.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE), page, maxOf(1, (items.size + PAGE_SIZE - 1) / PAGE_SIZE), items.size)
    }

    /** One page of items and whether another page follows. */
    private fun <T> slice(items: List<T>, page: Int, size: Int): Pair<List<T>, Boolean> {
        if (page < 1) throw HttpError(400, "page must be 1 or more")
        return items.drop((page - 1) * size).take(size) to (page * size < items.size)
    }

    /** A movie or show by numeric id or IMDb id; an episode key such as "tt9200201_s1e2" finds its show. */
    private fun titleFor(type: String, contentId: String): TitleData? {
        val pool = when (type) {
            "movie" -> movies
            "tv" -> shows
            else -> return null
        }
        val id = contentId.substringBefore("_s")
        return pool.firstOrNull { it.id.toString() == id || it.imdbId.equals(id, ignoreCase = true) }
    }

    private fun contentKey(type: String, contentId: String) = "$type:" + (titleFor(type, contentId)?.id?.toString() ?: contentId)

    // ── Streams ─────────────────────────────────────────
    private fun movieFile(s: StreamData) = "${s.fileName}.${s.quality}.mp4"

    private fun episodeFile(s: StreamData, episode: Int) = "${s.fileName}E%02d.${s.quality}.mp4".format(episode)

    private fun streamDto(s: StreamData, file: String, fileIdx: Int) = StreamDto(
        name = "${s.source} ${s.quality}", title = file, quality = s.quality, size = s.size, seeds = s.seeds,
        source = s.source, infoHash = s.infoHash, fileIdx = fileIdx, cached = s.cached
    )

    /** "2.3 GB" → bytes. */
    private fun bytes(size: String?): Long? {
        val parts = size?.split(' ')?.takeIf { it.size == 2 } ?: return null
        val unit = when (parts[1].uppercase()) {
            "KB" -> 1L shl 10
            "MB" -> 1L shl 20
            "GB" -> 1L shl 30
            else -> 1L
        }
        return parts[0].toDoubleOrNull()?.let { (it * unit).toLong() }
    }

    // ── Live TV ─────────────────────────────────────────
    private class Chan(val dto: ChannelDto, val country: String, val categoryId: Int)

    /** The channels of the profile's active playlists: each playlist URL is fetched and its M3U parsed. */
    private fun channels(profile: Profile): List<Chan> {
        val urls = synchronized(lock) { profile.playlists.filter { it.isActive }.map { it.url } }
        val parsed = urls.map { url -> url to (fetch(url)?.let(::parseM3u) ?: emptyList()) }
        return synchronized(lock) {
            parsed.flatMap { (url, entries) ->
                entries.map { e ->
                    val group = e.attrs["group-title"]?.trim().orEmpty().ifEmpty { "Sin categoría" }
                    Chan(
                        ChannelDto(
                            id = channelId(url, e), name = e.name, groupTitle = group, tvgId = e.attrs["tvg-id"]?.ifBlank { null },
                            tvgName = e.attrs["tvg-name"]?.ifBlank { null }, tvgLogo = e.attrs["tvg-logo"]?.ifBlank { null }, url = e.url
                        ),
                        country(e.attrs["tvg-country"] ?: group.substringBefore('|', "").trim()),
                        categoryIds.getOrPut(group) { categoryIds.size + 1 }
                    )
                }
            }.distinctBy { it.dto.id }
        }
    }

    private fun channelId(playlistUrl: String, e: M3uEntry) = hex(MessageDigest.getInstance("SHA-1").digest("$playlistUrl|${e.url}".toByteArray()).copyOf(6))

    private fun categories(list: List<Chan>) = list.distinctBy { it.categoryId }.map { CategoryDto(it.categoryId.toString(), it.dto.groupTitle) }

    /** A tvg-country code as a country name in Spanish ("MX" → "México"). */
    private fun country(code: String): String = when {
        code.isBlank() -> "Otros"
        code.equals("INT", ignoreCase = true) -> "Internacional"
        code.length == 2 -> Locale("", code.uppercase()).getDisplayCountry(Locale("es")).ifBlank { code.uppercase() }
        else -> code
    }

    private fun fetch(url: String): String? {
        if (!url.startsWith("http://") && !url.startsWith("https://")) return null
        return try {
            val conn = URI(url).toURL().openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 5000
            try {
                if (conn.responseCode in 200..299) conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) } else null
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun createPlaylist(call: Call): Reply {
        val req = call.body(CreatePlaylistRequest::class.java)
        val name = req.name.trim()
        val url = req.url.trim()
        if (name.isEmpty() || url.isEmpty()) throw HttpError(400, "A playlist name and URL are required")
        val text = fetch(url) ?: throw HttpError(400, "Could not download the playlist at $url")
        if (parseM3u(text).isEmpty()) throw HttpError(400, "The playlist at $url has no channels")
        val playlist = M3uPlaylistDto(newId(), name, url, req.epgUrl?.trim()?.ifEmpty { null }, true)
        synchronized(lock) { call.profile.playlists += playlist }
        return Reply(201, playlist)
    }

    /** The EPG day of the channel: the path id is a tvg-id, or a channel id whose tvg-id the guide has. */
    private fun guide(call: Call): List<EpgSlotData>? {
        val id = call.path("channelId")
        epg[id]?.let { return it }
        val channel = channels(call.profile).firstOrNull { it.dto.id == id } ?: throw HttpError(404, "Channel not found")
        return channel.dto.tvgId?.let { epg[it] }
    }

    /** The programmes of one day, each with its start and stop. */
    private fun programmes(channelId: String, slots: List<EpgSlotData>, day: LocalDate): List<Triple<ZonedDateTime, ZonedDateTime, EpgProgrammeDto>> {
        val starts = slots.map { day.atTime(LocalTime.parse(it.start)).atZone(zone) }
        return slots.mapIndexed { i, s ->
            val stop = starts.getOrNull(i + 1) ?: day.plusDays(1).atStartOfDay(zone)
            Triple(starts[i], stop, EpgProgrammeDto(channelId, iso(starts[i]), iso(stop), s.title, s.description, s.category, null))
        }
    }

    private fun iso(time: ZonedDateTime): String = DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(time.truncatedTo(ChronoUnit.SECONDS))

    // ── Ratings, history, favorites ─────────────────────
    private fun rate(call: Call): RatingDto {
        val req = call.body(RateContentRequest::class.java)
        if (req.contentType.isBlank() || req.contentId.isBlank()) throw HttpError(400, "contentType and contentId are required")
        if (req.rating !in 1..2) throw HttpError(400, "rating must be 1 (thumbs down) or 2 (thumbs up)")
        val profile = call.profile
        val key = contentKey(req.contentType, req.contentId)
        val old = profile.ratings.remove(key)
        val t = titleFor(req.contentType, req.contentId)
        val now = now()
        val rating = RatingDto(
            id = old?.id ?: newId(), profileId = profile.id, contentType = req.contentType, contentId = req.contentId,
            rating = req.rating, title = req.title ?: t?.title, posterUrl = req.posterUrl ?: t?.let(::poster),
            genreIds = req.genreIds ?: t?.genreIds?.joinToString(","), createdAt = old?.createdAt ?: now, updatedAt = now
        )
        profile.ratings[key] = rating
        profile.recommendations = null
        return rating
    }

    private fun saveProgress(call: Call): WatchHistoryDto {
        val req = call.body(UpdateProgressRequest::class.java)
        if (req.contentType.isBlank() || req.contentId.isBlank()) throw HttpError(400, "contentType and contentId are required")
        if (req.progress < 0) throw HttpError(400, "progress cannot be negative")
        val key = "${req.contentType}:${req.contentId}"
        val old = call.profile.history.remove(key)
        val t = titleFor(req.contentType, req.contentId)
        val entry = WatchHistoryDto(
            id = old?.id ?: newId(), contentType = req.contentType, contentId = req.contentId,
            title = req.title ?: old?.title ?: t?.title, posterUrl = req.posterUrl ?: old?.posterUrl ?: t?.let(::poster),
            progress = req.progress, duration = req.duration ?: old?.duration, season = req.season, episode = req.episode,
            lastWatched = now()
        )
        call.profile.history[key] = entry
        return entry
    }

    /**
     * Latest first, without titles watched past 90 %, one entry per show (its latest episode).
     * The row opens the title's page, so a title the catalog knows is answered under its numeric id.
     */
    private fun continueWatching(call: Call): List<WatchHistoryDto> {
        val limit = call.queryInt("limit", 10)
        if (limit < 1) throw HttpError(400, "limit must be 1 or more")
        return call.profile.history.values.reversed()
            .filter { h -> (h.duration ?: 0) <= 0 || h.progress < (h.duration ?: 0) * 0.9 }
            .distinctBy { "${it.contentType}:${it.contentId?.substringBefore("_s")}" }
            .take(limit)
            .map { h -> titleFor(h.contentType.orEmpty(), h.contentId.orEmpty())?.let { h.copy(contentId = it.id.toString()) } ?: h }
    }

    private fun toggleFavorite(call: Call): ToggleFavoriteResponse {
        val req = call.body(ToggleFavoriteRequest::class.java)
        if (req.contentType.isBlank() || req.contentId.isBlank()) throw HttpError(400, "contentType and contentId are required")
        val favorites = call.profile.favorites
        val key = contentKey(req.contentType, req.contentId)
        if (favorites.remove(key) != null) return ToggleFavoriteResponse(false)
        val t = titleFor(req.contentType, req.contentId)
        favorites[key] = FavoriteDto(newId(), req.contentType, req.contentId, req.title ?: t?.title, req.posterUrl ?: t?.let(::poster), now())
        return ToggleFavoriteResponse(true)
    }

    // ── Recommendations and onboarding ──────────────────
    /**
     * Genre weights from the profile's signals (onboarding pick +1, thumbs up +2, thumbs down -2),
     * then rows of unrated titles: similar to the last liked title, the best scored per type, the
     * top three genres per type; with no positive signal, the popular titles.
     */
    private fun recommend(profile: Profile): RecommendationsResponse {
        val weights = HashMap<Int, Double>()
        val seen = HashSet<String>()
        fun signal(type: String, contentId: String, genreIds: List<Int>?, weight: Double) {
            val t = titleFor(type, contentId)
            if (t != null) seen += "$type:${t.id}"
            (genreIds?.takeIf { it.isNotEmpty() } ?: t?.genreIds.orEmpty()).forEach { weights.merge(it, weight, Double::plus) }
        }
        profile.picks.forEach { signal(it.contentType, it.contentId.toString(), it.genreIds, 1.0) }
        profile.ratings.values.forEach { r ->
            signal(r.contentType, r.contentId, r.genreIds?.split(',')?.mapNotNull { it.trim().toIntOrNull() }, if (r.rating == 2) 2.0 else -2.0)
        }
        fun score(t: TitleData) = t.genreIds.sumOf { weights[it] ?: 0.0 }
        fun pool(type: String) = if (type == "movie") movies else shows
        fun label(type: String) = if (type == "movie") "Películas" else "Series"
        val rows = mutableListOf<RecommendationRowDto>()
        fun row(rowType: String, title: String, type: String, titles: List<TitleData>) {
            val items = titles.filter { "$type:${it.id}" !in seen }.take(10).map { recommendationItem(type, it) }
            if (items.isNotEmpty()) rows += RecommendationRowDto(rowType, title, type, items.map { it.id }, items)
        }
        profile.ratings.values.lastOrNull { it.rating == 2 }?.let { r ->
            titleFor(r.contentType, r.contentId)?.let { t -> row("because_you_liked", "Porque te gustó ${t.title}", r.contentType, similar(t, pool(r.contentType))) }
        }
        for (type in listOf("movie", "tv")) {
            row("top_picks", "${label(type)} recomendadas para ti", type,
                pool(type).filter { score(it) > 0 }.sortedWith(compareByDescending<TitleData> { score(it) }.thenByDescending { it.voteAverage }))
        }
        weights.filterValues { it > 0 }.entries.sortedByDescending { it.value }.take(3).forEach { (genre, _) ->
            for (type in listOf("movie", "tv")) {
                row("genre", "${label(type)} de ${genreNames[genre] ?: genre}", type, pool(type).filter { genre in it.genreIds }.sortedWith(byVote))
            }
        }
        if (rows.isEmpty()) {
            for (type in listOf("movie", "tv")) row("popular", "${label(type)} populares", type, pool(type).sortedByDescending { it.popularity })
        }
        return RecommendationsResponse(rows)
    }

    private fun recommendationItem(type: String, t: TitleData) = RecommendationItemDto(
        id = t.id,
        title = t.title.takeIf { type == "movie" },
        name = t.title.takeIf { type == "tv" },
        posterPath = poster(t),
        backdropPath = backdrop(t),
        voteAverage = t.voteAverage,
        releaseDate = t.date.takeIf { type == "movie" },
        firstAirDate = t.date.takeIf { type == "tv" },
        overview = t.overview,
        genreIds = t.genreIds
    )

    private fun onboardingItem(type: String, t: TitleData) = OnboardingItemDto(t.id, t.title, poster(t), type, t.genreIds, t.voteAverage)

    // ── Sports ──────────────────────────────────────────
    private fun eventStart(e: EventData): ZonedDateTime = startedAt.plus(Duration.ofMinutes(e.startOffsetMinutes)).atZone(zone)

    private fun eventEnd(e: EventData): ZonedDateTime = eventStart(e).plusMinutes(e.durationMinutes)

    private fun notEnded() = ZonedDateTime.now(zone).let { now -> events.filter { eventEnd(it).isAfter(now) } }

    /** Live: started and not ended; upcoming: not started; both in start order, filtered by sport and country. */
    private fun liveEvents(call: Call): LiveEventsResponseDto {
        val sport = call.query["sport"]?.takeIf { it.isNotBlank() }
        val country = call.query["country"]?.takeIf { it.isNotBlank() }
        val now = ZonedDateTime.now(zone)
        val chosen = events
            .filter { (sport == null || it.sport.equals(sport, ignoreCase = true)) && (country == null || it.country.equals(country, ignoreCase = true)) }
            .sortedBy { it.startOffsetMinutes }
        return LiveEventsResponseDto(
            live = chosen.filter { !now.isBefore(eventStart(it)) && now.isBefore(eventEnd(it)) }.map { eventDto(it, live = true) },
            upcoming = chosen.filter { eventStart(it).isAfter(now) }.map { eventDto(it, live = false) }
        )
    }

    private fun eventDto(e: EventData, live: Boolean): LiveSportsEventDto {
        val start = eventStart(e)
        return LiveSportsEventDto(
            id = e.id, externalId = e.externalId, sport = e.sport, eventName = e.eventName, homeTeam = e.homeTeam,
            awayTeam = e.awayTeam, league = e.league, country = e.country, dateEvent = start.toLocalDate().toString(),
            timeEvent = start.format(HH_MM), timestamp = iso(start), thumbnailUrl = img(e.color, 480, 270),
            posterUrl = img(shade(e.color), 300, 450), status = if (live) "En vivo" else "Próximamente",
            homeScore = e.homeScore.takeIf { live }, awayScore = e.awayScore.takeIf { live }, channelCount = assignedChannels(e).size
        )
    }

    /** The event's channels, taken from the sample playlist; ids match that playlist's live TV channel ids. */
    private fun assignedChannels(e: EventData) = e.channels.mapNotNull { sampleChannels[it] }.map {
        AssignedChannelDto(channelId(samplePlaylistUrl, it), it.name, it.attrs["tvg-logo"], it.attrs["group-title"], it.url)
    }

    // ── Cinecalidad ─────────────────────────────────────
    /** null: every type. */
    private fun cineType(type: String): String? = when (type.lowercase()) {
        "movie", "movies", "pelicula", "peliculas", "película", "películas" -> "movie"
        "series", "serie", "tv", "shows" -> "series"
        "all" -> null
        else -> throw HttpError(400, "Unknown catalog type: $type (movies, series or all)")
    }

    private fun cineItem(call: Call) = cine.firstOrNull { it.id == call.path("contentId") } ?: throw HttpError(404, "Content not found")

    private fun cineContent(x: CineData) = CinecalidadContentDto(x.id, x.type, x.title, x.year, x.quality, img(x.color, 300, 450))

    private fun <T> read(name: String, type: Class<T>): T = File(dataDir, name).reader(Charsets.UTF_8).use { gson.fromJson(it, type) }

    private companion object {
        const val PAGE_SIZE = 10
        const val CINE_PAGE = 8
        const val ESPANOL_PAGE = 12
        val HH_MM: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val SILENT_WAV = silentWav(180)
    }
}

/** Starts the stand-in on port 8080 (or args[0]) and blocks. */
fun main(args: Array<String>) {
    val stub = BackendStub(args.getOrNull(0)?.toIntOrNull() ?: 8080).start()
    println("LanviRo backend stand-in: ${stub.baseUrl}")
    Thread.currentThread().join()
}
