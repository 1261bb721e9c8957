package com.lanviro.ui.screens.livetv

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.lanviro.domain.model.ChannelGroup

/**
 * Developer note:
 * Item content for the group list's items{} DSL. Draws a GroupItem for items[index],
 * marked selected when its name equals the selected group.
 */
class ChannelGroupItemContent(
    private val `$items`: List<Any>,
    private val `$selectedGroupState`: State<String?>,
    private val `$viewModel`: LiveTvViewModel
) : Function4<TvLazyListItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: TvLazyListItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C126@5840L22:LazyDsl.kt#xqsa4k")
        var dirty = changed
        // Bits 0xE hold the scope's state; if the caller left them 0, ask the composer: 4 if
        // changed, 2 if not.
        if (changed and 0xE == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // Bits 0x70 hold the index's state in the same way: 32 if changed, 16 if not.
        if (changed and 0x70 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skips only when (dirty and 0x2db) xor 0x92 is 0 and the composer is skipping; for
        // example, dirty 0x92 gives 0.
        if (dirty and 0x2db xor 0x92 != 0 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-522110153, dirty, -1, "androidx.tv.foundation.lazy.list.items.<anonymous> (LazyDsl.kt:126)")
            }
            val changed1 = dirty and 0xE
            // Throws ClassCastException if the element is not a ChannelGroup.
            val group = `$items`.get(index) as ChannelGroup
            sourceInformationMarkerStart(composer, 422838519, "C*113@4740L225:LiveTvScreen.kt#28uq0m")
            // Selected when the name equals the selected group. changed1 is at most 0xE, so
            // changed1 shr 3 and 0xE is 0 and only ChannelGroup.$stable is passed.
            GroupItem(
                group,
                `$selectedGroupState`.value == group.name,
                SelectGroupAction(`$viewModel`, group),
                composer,
                ChannelGroup.`$stable` or (changed1 shr 0x3 and 0xE)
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
