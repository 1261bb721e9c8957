/*
 * Defines seven navigation tabs in fixed order, each with its display label.
 */
package com.lanviro.ui.components

/**
 * Navigation tabs
 */
enum class NavigationTab(val label: String) {
    HOME("Home"),
    MI_LISTA("Mi Lista"),
    SEARCH("Search"),
    LIVE_TV("Live TV"),
    SPORTS("Sports"),
    ESPANOL("Español"),
    SETTINGS("Settings")
}
