// Stand-in for the LanviRo app's backend, written for this project (not the real server): the
// shapes of the data files under stubs/backend/data, the M3U parser and the one-colour PNG
// placeholders that BackendStub serves. Every constructor parameter has a default, so Gson builds
// these through the no-argument constructor and a field missing from a file keeps its default.
package com.lanviro.stub

import com.lanviro.data.model.GenreDto
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.imageio.ImageIO

internal class CastData(val name: String = "", val character: String? = null)

/** One torrent: a movie file, or a season pack whose files are the season's episodes in order. */
internal class StreamData(
    val quality: String = "",
    val size: String? = null,
    val seeds: Int = 0,
    val source: String = "",
    val infoHash: String = "",
    val cached: Boolean = false,
    val fileName: String = "",
    /** false: the stand-in has no media for this torrent's files, so playing it fails. */
    val media: Boolean = true
)

internal class EpisodeData(
    val name: String = "",
    val overview: String? = null,
    val airDate: String? = null,
    val runtime: Int? = null,
    val voteAverage: Double? = null
)

internal class SeasonData(
    val seasonNumber: Int = 0,
    val name: String = "",
    val airDate: String? = null,
    val episodes: List<EpisodeData> = emptyList(),
    val streams: List<StreamData> = emptyList()
)

/** A movie or a show of catalog.json; for a show, title is its name and date its first air date. */
internal class TitleData(
    val id: Int = 0,
    val imdbId: String = "",
    val title: String = "",
    val overview: String? = null,
    val date: String? = null,
    val voteAverage: Double = 0.0,
    val popularity: Double = 0.0,
    val runtime: Int? = null,
    val certification: String? = null,
    val genreIds: List<Int> = emptyList(),
    val color: String = "777777",
    val cast: List<CastData> = emptyList(),
    val streams: List<StreamData> = emptyList(),
    val seasons: List<SeasonData> = emptyList()
)

internal class CatalogData(
    val genres: List<GenreDto> = emptyList(),
    val movies: List<TitleData> = emptyList(),
    val shows: List<TitleData> = emptyList()
)

internal class CineStreamData(
    val id: String = "",
    val quality: String = "",
    val infoHash: String? = null,
    val season: Int? = null,
    val episode: Int? = null,
    val cached: Boolean = false
)

internal class CineData(
    val id: String = "",
    val type: String = "movie",
    val title: String = "",
    val year: Int? = null,
    val quality: String? = null,
    val description: String? = null,
    val imdbId: String? = null,
    val color: String = "777777",
    val streams: List<CineStreamData> = emptyList()
)

/** available = false: the title is listed but has no stream to play. */
internal class EspanolData(
    val id: String = "",
    val title: String = "",
    val year: Int? = null,
    val quality: String? = null,
    val cached: Boolean = false,
    val available: Boolean = true,
    val color: String = "777777"
)

/** Start and length are minutes from the moment the server was created; channels are tvg-ids of sample.m3u. */
internal class EventData(
    val id: String = "",
    val externalId: String = "",
    val sport: String = "",
    val league: String? = null,
    val country: String? = null,
    val homeTeam: String? = null,
    val awayTeam: String? = null,
    val eventName: String = "",
    val startOffsetMinutes: Long = 0,
    val durationMinutes: Long = 120,
    val homeScore: Int? = null,
    val awayScore: Int? = null,
    val color: String = "777777",
    val channels: List<String> = emptyList()
)

/** A programme of a channel's repeating day; it runs from start ("HH:mm") to the next one's start. */
internal class EpgSlotData(
    val start: String = "00:00",
    val title: String = "",
    val description: String? = null,
    val category: String? = null
)

internal class EpgChannelData(val channel: String = "", val programmes: List<EpgSlotData> = emptyList())

/** One channel of an M3U playlist: its display name, the #EXTINF attributes (lower-case keys) and its URL. */
internal class M3uEntry(val name: String, val attrs: Map<String, String>, val url: String)

private val attrRegex = Regex("""([A-Za-z0-9_-]+)="([^"]*)"""")

/** Parses extended M3U: each #EXTINF line (attributes, then "," and the name) applies to the next URL line. */
internal fun parseM3u(text: String): List<M3uEntry> {
    val entries = mutableListOf<M3uEntry>()
    var info: String? = null
    for (raw in text.lineSequence()) {
        val line = raw.trim()
        if (line.startsWith("#EXTINF", ignoreCase = true)) {
            info = line.substringAfter(':')
        } else if (line.isNotEmpty() && !line.startsWith("#")) {
            val extinf = info ?: continue
            val attrs = attrRegex.findAll(extinf).associate { it.groupValues[1].lowercase() to it.groupValues[2] }
            val name = attrRegex.replace(extinf, "").substringAfter(',', "").trim()
            entries += M3uEntry(name.ifEmpty { attrs["tvg-name"] ?: line }, attrs, line)
            info = null
        }
    }
    return entries
}

/** A width × height PNG filled with one colour (0xRRGGBB). */
internal fun solidPng(rgb: Int, width: Int, height: Int): ByteArray {
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    val row = IntArray(width) { rgb }
    for (y in 0 until height) image.setRGB(0, y, width, 1, row, 0, width)
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** [seconds] of silence as a PCM WAV file: 8 kHz, mono, 16-bit. */
internal fun silentWav(seconds: Int): ByteArray {
    val rate = 8000
    val data = rate * 2 * seconds
    return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
        put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        put("data".toByteArray()).putInt(data)
    }.array()
}
