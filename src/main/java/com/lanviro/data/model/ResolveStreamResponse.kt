/*
 * Resolved stream result in which only streamUrl is non-null and the file metadata may be null.
 */
package com.lanviro.data.model

data class ResolveStreamResponse(
    val streamUrl: String,
    val filename: String?,
    val filesize: Long?,
    val mimeType: String?,
)
