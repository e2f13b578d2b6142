/*
 * Gives empty bodies for the seven lifecycle callbacks, so subclasses override only the ones they
 * need. It also adds three open hooks for service intents, activity intents and activity results.
 * By default the two Boolean hooks return false and the activity-intent hook does nothing.
 */
package app.launcher

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

open class LauncherCallbacks: Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    open fun handleServiceIntent(ctx: Context, launchIntent: Intent, flags: Int, options: Bundle?): Boolean = false

    open fun handleActivityIntent(activity: Activity, launchIntent: Intent) {}

    open fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
