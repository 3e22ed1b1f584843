/*
 * Bridges View.OnApplyWindowInsetsListener to a Kotlin lambda. Each insets dispatch goes through
 * StatusBarHelper.dispatchInsets with the stored padding values, and its result is returned to the
 * view.
 */
package com.app.uikit.widget.statusbar

import android.view.View
import android.view.WindowInsets

internal class InsetsListenerAdapter(
    private val listener: (View, WindowInsets, PaddingValues) -> Unit,
    private val paddingValues: PaddingValues
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets =
        StatusBarHelper.dispatchInsets(listener, paddingValues, view, insets)
}
