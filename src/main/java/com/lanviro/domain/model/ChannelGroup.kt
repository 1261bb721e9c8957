/*
 * A named group that holds a list of Channel entries.
 */
package com.lanviro.domain.model

data class ChannelGroup(
    val name: String,
    val channels: List<Channel>
)
