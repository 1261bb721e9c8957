/*
 * Maps the two thumbs ratings to integers and back.
 */
package com.lanviro.domain.model

enum class UserRating(val value: Int) {
    THUMBS_DOWN(1),
    THUMBS_UP(2);

    companion object {
        /**
         * Unknown integers yield null.
         */
        fun fromInt(value: Int): UserRating? = entries.find { it.value == value }
    }
}
