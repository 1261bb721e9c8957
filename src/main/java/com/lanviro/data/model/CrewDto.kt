/*
 * Holds one crew member's numeric id, their name and a job that may be null.
 */
package com.lanviro.data.model

data class CrewDto(
    val id: Int,
    val name: String,
    val job: String?
)
