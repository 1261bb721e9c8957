/*
 * Declares an empty internal object with no members, visible only within this module.
 */
package com.lanviro.domain.repository

internal object ChannelsResultExternalSyntheticBackport0 {
}
