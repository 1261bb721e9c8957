/*
 * Describes one programme whose start and end times are kept as plain strings.
 */
package com.lanviro.domain.model

data class EpgProgramme(
    val title: String,
    val description: String?,
    val startTime: String,
    val endTime: String,
    val category: String?
)
