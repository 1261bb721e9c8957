package com.lanviro.data.model

/**
 * Either programme is null when the guide has no entry for it.
 */
data class NowPlayingResponse(
    val current: EpgProgrammeDto?,
    val next: EpgProgrammeDto?
)
