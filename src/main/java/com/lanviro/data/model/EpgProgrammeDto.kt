/*
 * Holds one programme guide entry for a channel; start and stop stay as unparsed strings.
 */
package com.lanviro.data.model

data class EpgProgrammeDto(
    val channelId: String,
    val start: String,
    val stop: String,
    val title: String,
    val description: String?,
    val category: String?,
    val icon: String?
)
