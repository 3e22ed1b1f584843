/*
 * Function object that applies a top inset as a view's top margin through
 * StatusBarHelper.setMarginTop.
 */
package com.app.uikit.widget.statusbar

import android.view.View

internal object TopMarginSetter : (View, Int) -> Unit {
    override fun invoke(view: View, marginTop: Int) {
        this.applyMargin(view, marginTop)
    }

    private fun applyMargin(view: View, marginTop: Int) {
        StatusBarHelper.setMarginTop(view, marginTop)
    }
}
