/*
 * Request to resolve a stream by infoHash, where fileIdx defaults to null when omitted.
 */
package com.lanviro.data.model

data class ResolveStreamRequest(
    val infoHash: String,
    val fileIdx: Int? = null,
)
