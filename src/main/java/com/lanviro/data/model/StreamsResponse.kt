/*
 * Wraps a non-null stream list together with the hasRealDebrid flag.
 */
package com.lanviro.data.model

data class StreamsResponse(
    val streams: List<StreamDto>,
    val hasRealDebrid: Boolean
)
