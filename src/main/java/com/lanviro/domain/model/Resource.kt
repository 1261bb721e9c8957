/*
 * Sealed result wrapper: Success with data, Error with message and optional data, or Loading.
 */
package com.lanviro.domain.model

sealed class Resource<T> {
    data class Success<T>(val data: T) : Resource<T>()
    data class Error<T>(val message: String, val data: T? = null) : Resource<T>()
    class Loading<T> : Resource<T>()
}
