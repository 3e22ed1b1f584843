/*
 * Function object that applies a top inset as a view's top padding through
 * StatusBarHelper.setPaddingTop.
 */
package com.app.uikit.widget.statusbar

import android.view.View

internal object TopPaddingSetter : (View, Int) -> Unit {
    override fun invoke(view: View, paddingTop: Int) {
        this.applyPadding(view, paddingTop)
    }

    private fun applyPadding(view: View, paddingTop: Int) {
        StatusBarHelper.setPaddingTop(view, paddingTop)
    }
}
