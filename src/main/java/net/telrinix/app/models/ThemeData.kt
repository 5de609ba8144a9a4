/*
 * Groups color, shape and home-screen settings into one theme.
 */
package net.telrinix.app.models

/**
 * Each part defaults to a fresh default instance.
 */
data class ThemeData(
    val colors: ThemeColors = ThemeColors(),
    val shape: ThemeShape = ThemeShape(),
    val home: ThemeHome = ThemeHome()
)
