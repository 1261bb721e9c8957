package com.lanviro.ui.screens.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.lanviro.domain.model.Movie
import com.lanviro.ui.components.ContentRow

/**
 * Section content that receives the loaded movie list. It has no skip check, so each call composes
 * the whole row again.
 */
internal class PopularMoviesRow(
    private val onMovieClick: (Int) -> Unit,
) : Function3<List<Movie>, Composer, Int, Unit> {
    override fun invoke(
        movies: List<Movie>,
        composer: Composer,
        changed: Int,
    ) {
        sourceInformation(composer, "C229@9638L244:HomeScreen.kt#70strb")
        if (isTraceInProgress()) {
            traceEventStart(
                -187344324,
                changed,
                -1,
                "com.lanviro.ui.screens.home.HomeScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:229)",
            )
        }
        // This title repeats the section title, so changing one leaves the other as it is. The
        // lambda key equals PopularMovieItem's trace key.
        ContentRow(
            title = "Popular on LanviRo",
            items = movies,
            itemContent = composableLambda(
                composer,
                1780976066,
                true,
                PopularMovieItem(onMovieClick),
            ),
            composer = composer,
            changed = 1572934,
            default = 60,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
