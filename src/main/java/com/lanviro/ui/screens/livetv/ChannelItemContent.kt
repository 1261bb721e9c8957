package com.lanviro.ui.screens.livetv

import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.tv.foundation.lazy.grid.TvLazyGridItemScope
import com.lanviro.domain.model.Channel

/**
 * Developer note:
 * Item content for the channel grid's items{} DSL. Draws a ChannelCard for items[index]
 * with a remembered click action that opens the channel.
 */
class ChannelItemContent(
    private val `$items`: List<Channel>,
    private val `$onChannelClick`: (String, String) -> Unit
) : Function4<TvLazyGridItemScope, Int, Composer, Int, Unit> {
    override operator fun invoke(
        scope: TvLazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var `$changed`: Int
        sourceInformation(composer, "C445@18950L22:LazyGridDsl.kt#xqp9m4")
        `$changed` = changed
        // Bits 0xE hold the scope's state as supplied by the caller; otherwise 4 if the composer
        // sees a change, 2 if not.
        if (changed and 0xE == 0) {
            `$changed` = `$changed` or if (composer.changed(scope)) 4 else 2
        }
        // Bits 0x70 hold the index's state in the same way: 32 if changed, 16 if not.
        if (changed and 0x70 == 0) {
            `$changed` = `$changed` or if (composer.changed(index)) 32 else 16
        }
        // Skips only when ($changed and 0x2db) xor 0x92 is 0 and the composer is skipping.
        if (`$changed` and 0x2db xor 0x92 != 0 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1358692764,
                    `$changed`,
                    -1,
                    "androidx.tv.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:445)"
                )
            }
            val changed1 = `$changed` and 0xE
            // Throws ClassCastException if the element is not a Channel.
            val channel = `$items`.get(index) as Channel
            sourceInformationMarkerStart(composer, 1368355204, "C*167@6804L105,165@6706L229:LiveTvScreen.kt#28uq0m")
            // This group holds the remembered click action, so start and end must stay paired.
            composer.startReplaceableGroup(1368355302)
            sourceInformation(composer, "CC(remember):LiveTvScreen.kt#9igjgp")
            // Read on every pass, because the or below does not short-circuit.
            val changedInstance = composer.changedInstance(`$onChannelClick`)
            // changed1 keeps only bits 0xE. The first test therefore always asks
            // composer.changed(channel), since 0 xor 0x30 is 48, which is above 32. The second
            // test is always false.
            val invalid = (changed1 and 0x70 xor 0x30 > 32 && composer.changed(channel) ||
                changed1 and 0x30 == 32) or changedInstance
            // Rebuilt only when the channel or the onChannelClick instance changed; otherwise the
            // cached action is reused.
            val onClick = composer.cache<() -> Unit>(invalid) {
                OpenChannelAction(`$onChannelClick`, channel)
            }
            composer.endReplaceableGroup()
            // changed1 is at most 0xE, so changed1 shr 3 and 0xE is always 0.
            ChannelCard(
                channel,
                onClick,
                composer,
                changed1 shr 3 and 0xE
            )
            sourceInformationMarkerEnd(composer)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
