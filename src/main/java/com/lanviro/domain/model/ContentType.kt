/*
 * Lists five content categories; ordinals follow the declaration order shown.
 */
package com.lanviro.domain.model

enum class ContentType {
    MOVIE,
    TV,
    CHANNEL,
    SPORTS,
    CINECALIDAD
}
