/*
 * Acts as a single app-wide lifecycle hub. On first construction the lazy singleton registers
 * itself with the Application, then fans every Activity lifecycle event and launcher hook out to
 * the callbacks added through addCallback, in the order they were added. The result and service
 * hooks stop at the first callback that returns true. AppContextHolder.context must already hold
 * the Application before getInstance is first called, or the registration in init throws.
 */
package com.selmetix.init.component

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.MainThread

import app.context.AppContextHolder
import app.launcher.LauncherCallbacks

/**
 * desc    : Activity生命周期
 */

class ActivityLifecycle : LauncherCallbacks() {

    companion object {

        /**
         * The Application is cached in the companion, so later instances would reuse it rather
         * than read AppContextHolder again.
         */
        private var application:Application? = null

        /**
         * SYNCHRONIZED mode means that concurrent first calls still create one instance, so the
         * activity lifecycle callbacks are registered once.
         */
        private val INSTANCE: ActivityLifecycle by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            ActivityLifecycle()
        }

        fun getInstance(): ActivityLifecycle {
            return INSTANCE
        }

    }

    /**
     * Callbacks are kept in the order they were added, and nothing here removes them.
     */
    private val callbacks:MutableList<LauncherCallbacks> = mutableListOf()

    init {
        if (application == null) {
            application = AppContextHolder.context as Application?
        }
        application!!.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Every callback sees each intent, since no result stops the loop.
     */
    override fun handleActivityIntent(activity: Activity, intent: Intent) {
        for(callback in callbacks){
            callback.handleActivityIntent(activity,intent)
        }
    }

    /**
     * The first callback to return true ends the loop. For example, with A returning false, B
     * returning true and C after them, A and B run, C is skipped, and the result is true. An empty
     * list gives false.
     */
    override fun handleActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Boolean {
        for (callback in callbacks) {
            if (callback.handleActivityResult(activity, requestCode, resultCode, data)) {
                return true
            }
        }
        return false
    }

    /**
     * This uses the same first-true-wins rule as handleActivityResult.
     */
    override fun handleServiceIntent(
        context: Context,
        intent: Intent,
        flags: Int,
        bundle: Bundle?,
    ): Boolean {
        for (callback in callbacks) {
            if (callback.handleServiceIntent(context, intent, flags, bundle)) {
                return true
            }
        }
        return false
    }

    @MainThread
    fun addCallback(lifecycleCallback: LauncherCallbacks) {
        // Adding a callback that is already in the list (by equals) does nothing, so each callback
        // gets every event once.
        if (!callbacks.contains(lifecycleCallback)) {
            callbacks.add(lifecycleCallback)
        }
    }

    /**
     * The lifecycle methods below forward each event unchanged to every callback in list order.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        for (callback in callbacks) {
            callback.onActivityCreated(activity, savedInstanceState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityDestroyed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityPaused(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityResumed(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        for (callback in callbacks) {
            callback.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityStarted(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        for (callback in callbacks) {
            callback.onActivityStopped(activity)
        }
    }



}
