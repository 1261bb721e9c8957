package com.lanviro.ui.screens.sports

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.tv.foundation.lazy.grid.TvLazyGridItemScope
import com.lanviro.domain.model.LiveSportsEvent

class GridItemContent(
    private val items: List<Any>,
    private val onEventClick: (String) -> Unit
) : (TvLazyGridItemScope, @ParameterName(name = "index") Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: TvLazyGridItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        sourceInformation(`$composer`, "C445@18950L22:LazyGridDsl.kt#xqp9m4")
        var `$dirty` = `$changed`
        // Bits 1-3 track scope. When they are zero, the composer decides: 0b0100 changed, 0b0010
        // same.
        if (`$changed` and 0b1110 == 0) {
            `$dirty` = `$dirty` or
                    if (`$composer`.changed(scope)) 0b0100 else 0b0010
        }
        // Bits 4-6 track index in the same way.
        if (`$changed` and 0b01110000 == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(index)) 0b00100000 else 0b00010000
        }
        // Skips the cell only when all masked parameters are the same and skipping is allowed.
        if (`$dirty` and 0b1011011011 == 0b0010010010 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1358692764,
                    `$dirty`,
                    -1,
                    "androidx.tv.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:445)"
                )
            }
            val itemChanged = `$dirty` and 0b1110
            // Any element that is not a LiveSportsEvent fails this cast.
            val event = items[index] as LiveSportsEvent
            sourceInformationMarkerStart(
                `$composer`,
                1417907261,
                "C*250@10819L26,247@10679L192:LiveSportsScreen.kt#5nwfnr"
            )
            // Click handler is cached and rebuilt only when the event or the callback changes
            `$composer`.startReplaceableGroup(1417907401)
            sourceInformation(`$composer`, "CC(remember):LiveSportsScreen.kt#9igjgp")
            val clickChanged = `$composer`.changedInstance(onEventClick)
            // Both masked tests come down to composer.changed(event), since itemChanged has only
            // bits 1-3.
            val invalid = (itemChanged and 0b01110000 xor 0b00110000 > 0b00100000 && `$composer`.changed(event) ||
                    itemChanged and 0b00110000 == 0b00100000) or clickChanged
            val cached = `$composer`.rememberedValue()
            @Suppress("UNCHECKED_CAST")
            val onClick = (if (!invalid && cached !== Composer.Empty) {
                cached
            } else {
                LiveGridEventClickHandler(onEventClick, event).also { `$composer`.updateRememberedValue(it) }
            }) as () -> Unit
            // Must match startReplaceableGroup to keep the slot table aligned.
            `$composer`.endReplaceableGroup()
            // Grid cards show no live pulse, unlike the list, so no shared alpha is passed.
            LiveEventCard(
                event = event,
                showLivePulse = false,
                pulseAlpha = 0f,
                onClick = onClick,
                `$composer` = `$composer`,
                `$changed` = 0b00110000 or (itemChanged shr 0b0011 and 0b1110),
                `$default` = 0b0100
            )
            sourceInformationMarkerEnd(`$composer`)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
