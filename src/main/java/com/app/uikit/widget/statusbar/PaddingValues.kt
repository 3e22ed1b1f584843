package com.app.uikit.widget.statusbar

/**
 * The padding a view had before any insets, handed to insets listeners
 */
data class PaddingValues(val left: Int, val top: Int, val right: Int, val bottom: Int)
