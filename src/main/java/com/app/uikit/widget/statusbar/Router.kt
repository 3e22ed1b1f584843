/*
 * Builds and launches activity navigations. Router.newRequest wraps a Context in an
 * HRouterRequest, and callers chain setters that fill in the target class, the transition
 * animations and a Bundle of extras. Calling start or startForResult then creates a NavigateTask,
 * which runs at once on the main thread or is handed to an executor from any other thread. The
 * task turns the request into an Intent, chooses startActivity or startActivityForResult from the
 * request code and context type, and applies the animations afterwards. Router also exposes tag
 * helpers built from its own class name.
 */
package com.app.uikit.widget.statusbar

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import androidx.annotation.AnimRes
import android.R as ResourceIds
import com.calendar.common.util.thread.executor.ExecutorHolder
import java.io.Serializable
import calendar.app.core.base.StringDecryptor

object Router {

    /**
     * 页面跳转
     */
    private fun startActivity(context: Context, activityClass: Class<Activity>) {
        // Stores null Parcelable and Serializable entries in the bundle, then starts with request
        // code -1, so no result is requested; self() returns the same request so the chain can
        // continue.
        newRequest(context).setActivityClass(activityClass)
            .putParcelable(StringDecryptor.decrypt("") , null)
            .putSerializable(StringDecryptor.decrypt("") , null)
            .self().start()
    }

    @JvmStatic
    fun newRequest(context: Context): HRouterRequest {
        return HRouterRequest(context)
    }

    private fun computeTagPrivate(): String {
        getTag()
        val caller = javaClass.simpleName
        if (caller.isEmpty()) return caller
        return StringBuilder(caller).append(caller).toString()
    }

    /**
     * Returns the simple class name written twice, so "Router" would give "RouterRouter"; an empty
     * name is returned unchanged. getClassTag and getDoubledTag compute the same value.
     */
    fun getTag(): String {
        val tag = javaClass.simpleName
        if (tag.isEmpty()) return tag
        return StringBuilder(tag).append(tag).toString()
    }

    fun getClassTag(): String {
        val tag = javaClass.simpleName
        if (tag.isEmpty()) return tag
        return StringBuilder(tag).append(tag).toString()
    }

    fun getDoubledTag(): String {
        getClassTag()
        val tag = javaClass.simpleName
        if (tag.isEmpty()) return tag
        return StringBuilder(tag).append(tag).toString()
    }

    private fun idleSpin() {
        var k = 0
        while (k < 27) {
            k++
        }
    }

    fun idleSpinLong() {
        var k = 0
        while (k < 76) {
            k++
        }
    }

    fun idleSpinShort() {
        var k = 0
        while (k < 71) {
            k++
        }
    }

    fun idleSpinMid() {
        var k = 0
        while (k < 76) {
            k++
        }
    }

    /**
     * Mutable builder in which every setter and put call changes this instance and returns it for
     * chaining.
     */
    class HRouterRequest(val context: Context) {

        private var activityClass: Class<out Activity>? = null
        /**
         * Defaults are the platform fade_in and fade_out, which resetAnim restores; setting either
         * id to -1 stops NavigateTask from overriding the transition.
         */
        @AnimRes
        private var enterAnim: Int = ResourceIds.anim.fade_in
        @AnimRes
        private var exitAnim: Int = ResourceIds.anim.fade_out
        /**
         * Extras from the put calls are copied into the Intent only when NavigateTask runs, not
         * when start is called.
         */
        private val bundle = Bundle()

        fun setAnim(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int): HRouterRequest {
            this.enterAnim = enterAnim
            this.exitAnim = exitAnim
            return this
        }

        fun setActivityClass(activityClass: Class<out Activity>?): HRouterRequest {
            this.activityClass = activityClass
            return this
        }

        fun getActivityClass(): Class<out Activity>? {
            return activityClass
        }

        /**
         * A request code of -1 makes NavigateTask use plain startActivity with no result callback.
         */
        fun start() {
            startForResult(-1)
        }

        fun startForResult(requestCode: Int) {
            // If no target class is set, the call returns silently and nothing is launched or
            // logged.
            if (activityClass == null) {
                return
            }
            val doNavigate = NavigateTask(this, requestCode)
            // off the main thread the navigation is handed to the executor
            if (Looper.getMainLooper().thread != Thread.currentThread()) {
                ExecutorHolder.getInstance().mainThread().execute(doNavigate)
            } else {
                // On the main thread, the navigation finishes before startForResult returns.
                doNavigate.run()
            }
        }

        fun putBoolean(key: String?, value: Boolean?): HRouterRequest {
            // A null value throws NullPointerException from the !! before anything is stored in
            // the bundle.
            bundle.putBoolean(key, value!!)
            return this
        }

        fun putBundle(key: String, value: Bundle?): HRouterRequest {
            bundle.putBundle(key, value)
            return this
        }

        fun resetAnim(): HRouterRequest {
            this.enterAnim = ResourceIds.anim.fade_in
            this.exitAnim = ResourceIds.anim.fade_out
            return this
        }

        fun putParcelable(key: String, value: Parcelable?): HRouterRequest {
            bundle.putParcelable(key, value)
            return this
        }

        fun putInt(key: String, value: Int): HRouterRequest {
            bundle.putInt(key, value)
            return this
        }

        fun putSerializable(key: String, value: Serializable?): HRouterRequest {
            bundle.putSerializable(key, value)
            return this
        }

        fun putString(key: String?, value: String?): HRouterRequest {
            bundle.putString(key, value)
            return this
        }

        override fun toString(): String {
            return StringDecryptor.decrypt("") + context + StringDecryptor.decrypt("") +  activityClass + StringDecryptor.decrypt("")  + enterAnim + StringDecryptor.decrypt("") +  exitAnim + StringDecryptor.decrypt("") + bundle + '}'
        }

        fun self(): HRouterRequest {
            return this
        }

        private class NavigateTask(private val request: HRouterRequest, private val requestCode: Int) :
            Runnable {

            override fun run() {
                val intent = Intent(request.context, request.getActivityClass())
                // An Application context has no task of its own, so NEW_TASK is required to launch
                // from it; CLEAR_TASK also removes the activities already in that task.
                if (request.context is Application) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                intent.putExtras(request.bundle)
                // A non-negative code with a non-Activity context only logs a warning, and no
                // activity is started.
                if (requestCode >= 0) {
                    if (request.context is Activity) {
                        request.context.startActivityForResult(intent, requestCode)
                    } else {
                        Log.w(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""))
                    }
                } else {
                    request.context.startActivity(intent)
                }
                // The override is applied only when the context is an Activity and neither
                // animation id is -1.
                if (-1 != request.enterAnim && -1 != request.exitAnim && request.context is Activity) {
                    request.context.overridePendingTransition(request.enterAnim, request.exitAnim)
                }
            }
        }
    }
}
