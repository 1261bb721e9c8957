package com.lanviro.ui.screens.sports

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.LiveSportsEvent

class ListItemContent(
    private val items: List<Any>,
    private val sharedPulseAlpha: Float,
    private val onEventClick: (String) -> Unit
) : (TvLazyListItemScope, @ParameterName(name = "index") Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: TvLazyListItemScope,
        index: Int,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        sourceInformation(`$composer`, "C126@5840L22:LazyDsl.kt#xqsa4k")
        var `$dirty` = `$changed`
        // Bits 1-3 describe scope. Zero means unknown, so it is compared here: 0b0100 means
        // changed, 0b0010 means same.
        if (`$changed` and 0b1110 == 0) {
            `$dirty` = `$dirty` or
                    if (`$composer`.changed(scope)) 0b0100 else 0b0010
        }
        // Bits 4-6 hold the same state for index, shifted left by three.
        if (`$changed` and 0b01110000 == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(index)) 0b00100000 else 0b00010000
        }
        // Skips only when every masked parameter is marked same and the composer allows skipping.
        if (`$dirty` and 0b1011011011 == 0b0010010010 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // Each traceEventStart must be paired with the traceEventEnd below.
            if (isTraceInProgress()) {
                traceEventStart(
                    -522110153,
                    `$dirty`,
                    -1,
                    "androidx.tv.foundation.lazy.list.items.<anonymous> (LazyDsl.kt:126)"
                )
            }
            val itemChanged = `$dirty` and 0b1110
            // Throws ClassCastException if items holds anything other than a LiveSportsEvent.
            val event = items[index] as LiveSportsEvent
            sourceInformationMarkerStart(
                `$composer`,
                1417906121,
                "C*224@9737L26,220@9539L250:LiveSportsScreen.kt#5nwfnr"
            )
            // Click handler is cached and rebuilt only when the event or the callback changes
            `$composer`.startReplaceableGroup(1417906319)
            sourceInformation(`$composer`, "CC(remember):LiveSportsScreen.kt#9igjgp")
            // Checked before the event test so both results count even when one is already true.
            val clickChanged = `$composer`.changedInstance(onEventClick)
            // itemChanged keeps only bits 1-3, so both masked tests reduce to
            // composer.changed(event). The handler is rebuilt when event or onEventClick differs.
            val invalid = (itemChanged and 0b01110000 xor 0b00110000 > 0b00100000 && `$composer`.changed(event) ||
                    itemChanged and 0b00110000 == 0b00100000) or clickChanged
            val cached = `$composer`.rememberedValue()
            @Suppress("UNCHECKED_CAST")
            val onClick = (if (!invalid && cached !== Composer.Empty) {
                cached
            } else {
                LiveEventClickHandler(onEventClick, event).also { `$composer`.updateRememberedValue(it) }
            }) as () -> Unit
            // Closes the group opened for the remembered handler. It must match
            // startReplaceableGroup, or later slots shift.
            `$composer`.endReplaceableGroup()
            LiveEventCard(
                event = event,
                showLivePulse = true,
                pulseAlpha = sharedPulseAlpha,
                onClick = onClick,
                `$composer` = `$composer`,
                `$changed` = 0b00110000 or (itemChanged shr 0b0011 and 0b1110),
                `$default` = 0
            )
            // Closes the marker opened before the remembered handler.
            sourceInformationMarkerEnd(`$composer`)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
