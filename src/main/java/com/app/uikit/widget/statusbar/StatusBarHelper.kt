/*
 * Makes the status bar transparent with content laid out beneath it, switches its icons between
 * light and dark, and offsets views by the status bar's top inset. The transparency and icon
 * methods combine system UI visibility bits, window flags and the status bar color, each gated by
 * API level. For insets, setWindowInsetsListener snapshots the view's current padding, registers
 * an InsetsListenerAdapter built from that padding and the callback, then requests an insets pass,
 * deferring it until the view is attached. applyTopPadding and applyTopMargin feed the top system
 * window inset through TopPaddingSetter or TopMarginSetter into setPaddingTop or setMarginTop.
 */
package com.app.uikit.widget.statusbar

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat

// 状态栏
object StatusBarHelper {
    /**
     * 设置窗口状态栏透明
     */
    fun setWindowStatusBarTransparent(window: Window) {
        val decorView = window.decorView
        // Flags are ORed onto the existing visibility, so bits set earlier survive.
        // LAYOUT_FULLSCREEN lets content draw behind the status bar, and LAYOUT_STABLE keeps the
        // reported insets steady; the light-icon bit exists only from M on.
        val visibility =
            decorView.systemUiVisibility or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE) else (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE))
        decorView.systemUiVisibility = visibility
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // statusBarColor takes effect only while FLAG_TRANSLUCENT_STATUS is cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            @Suppress("DEPRECATION") window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
            } else {
                // Below M no light-icon bit was added above, so the bar gets a faint tint here
                // instead of full transparency.
                window.statusBarColor = Color.parseColor("#10000000")
            }
        }
    }

    /**
     * 设置窗口状态栏透明
     */
    fun setActivityStatusBarTransparent(activity: Activity) {
        // Unlike setWindowStatusBarTransparent, this assigns systemUiVisibility outright, dropping
        // any bits set before, including LAYOUT_STABLE. Below Lollipop it does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            @Suppress("DEPRECATION") window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //6.0以上
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * 设置状态栏文字的颜色
     *
     * @param activity 窗口
     * @param lightStatusBar 是否浅色模式
     */
    fun setLightStatusBar(activity: Activity, lightStatusBar: Boolean) {
        // Below M this does nothing. Only the light-status-bar bit changes: with visibility 0x2400
        // (LAYOUT_FULLSCREEN 0x400 plus LIGHT 0x2000), passing false masks it to 0x400.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = activity.window.decorView
            decorView.systemUiVisibility = if (lightStatusBar) {
                //浅色模式
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                //深色模式
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    /**
     * PaddingTop
     */
    fun setPaddingTop(view: View, paddingTop: Int) {
        // Start and end padding are reused, so padding that differs between LTR and RTL sides is
        // kept.
        view.setPaddingRelative(
            view.paddingStart, paddingTop, view.paddingEnd, view.paddingBottom
        )
    }

    /**
     * MarginTop
     */
    fun setMarginTop(view: View, marginTop: Int) {
        // Requires the view's layout params to be MarginLayoutParams; the cast throws if they are
        // of another type or null.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin, marginTop, layoutParams.rightMargin, layoutParams.bottomMargin
        )
        // Reassigning the params makes the view pick up the changed margin on its next layout.
        view.layoutParams = layoutParams
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT_WATCH)
    fun setWindowInsetsListener(rootView: View,
                                listener: (View, WindowInsets, PaddingValues) -> Unit) {
        //记录初始值
        val paddingValues = getInitialPadding(rootView)
        // The padding snapshot is taken once, at registration, so later insets passes all see the
        // same original values.
        val onApplyWindowInsetsListener = InsetsListenerAdapter(listener, paddingValues)
        rootView.setOnApplyWindowInsetsListener(onApplyWindowInsetsListener)
        // Without this request, the listener would run only when the system next dispatches insets
        // on its own.
        requestApplyInsetsSafely(rootView)
    }

    // Forwards the insets to the listener together with the initial padding and passes them on unchanged
    private fun applyInsetsListener(listener: (View, WindowInsets, PaddingValues) -> Unit, paddingValues: PaddingValues, view: View, insets: WindowInsets): WindowInsets {
        listener(view, insets, paddingValues)
        return insets
    }

    /**
     * Each insets pass replaces the top padding or margin with systemWindowInsetTop rather than
     * adding it to the original: an inset of 63 gives a top of exactly 63.
     */
    fun applyTopPadding(view: View) = applyTopInset(view, TopPaddingSetter)
    fun applyTopMargin(view: View) = applyTopInset(view, TopMarginSetter)

    private fun applyTopInset(view: View, applier: (View, Int) -> Unit) {
        // Below KitKat Watch no listener is registered and the view is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return
        }
        this.setWindowInsetsListener(view) { insetView, windowInsets, _ ->
            applier(insetView, windowInsets.systemWindowInsetTop)
        }
    }

    /**
     * 判断当前布局是否为RTL
     */
    fun isRtl(view: View): Boolean =
        ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL

    /**
     * Left and right are absolute sides, not start and end.
     */
    private fun getInitialPadding(rootView: View): PaddingValues = PaddingValues(
        rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, rootView.paddingBottom
    )

    fun requestApplyInsetsSafely(view: View) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            return
        }
        // An attached view can request insets at once; otherwise the request waits for attachment.
        if (view.isAttachedToWindow) {
            view.requestApplyInsets()
            return
        }

        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            // NewApi is suppressed because the enclosing method already returns below KitKat
            // Watch.
            @SuppressLint("NewApi")
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself first, so the request fires on the first attach
                // only.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }

    private fun getDoubledSimpleName(): String = javaClass.simpleName.let { it + it }

    private fun warmUpDoubledName() {
        for (i in 0 until 43) {
        }
        this.getDoubledSimpleName()
    }

    fun probeDoubledName(): String {
        this.checkDoubledName()
        return javaClass.simpleName.let { it + it }
    }

    fun checkDoubledName(): String {
        this.getDoubledSimpleName()
        return javaClass.simpleName.let { it + it }
    }

    fun verifyDoubledName(): String {
        this.probeDoubledName()
        return javaClass.simpleName.let { it + it }
    }

    /**
     * Passes the insets to the listener along with the given padding and returns them unchanged
     * for further dispatch.
     */
    fun dispatchInsets(listener: (View, WindowInsets, PaddingValues) -> Unit, paddingValues: PaddingValues, view: View, insets: WindowInsets): WindowInsets{
        return applyInsetsListener(listener, paddingValues, view, insets)
    }

    private fun idleLoopA() {
        for (i in 0 until 46) {
        }
    }

    private fun idleLoopB() {
        for (i in 0 until 68) {
        }
    }

    private fun idleLoopC() {
        for (i in 0 until 23) {
        }
    }

}
