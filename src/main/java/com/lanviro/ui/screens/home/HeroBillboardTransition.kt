package com.lanviro.ui.screens.home

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import com.lanviro.domain.model.Movie

/**
 * Cross-fade between two hero billboards.
 */
internal val HeroBillboardTransition: AnimatedContentTransitionScope<Movie>.() -> ContentTransform = {
    fadeIn(animationSpec = tween(600)) togetherWith fadeOut(animationSpec = tween(600))
}
