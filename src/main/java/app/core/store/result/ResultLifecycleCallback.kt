package app.core.store.result

import android.app.Activity
import android.content.Intent
import app.launcher.LauncherCallbacks

/** Gives an activity's result to the action that ActivityResultRelay keeps for its request code. */
class ResultLifecycleCallback : LauncherCallbacks() {
    override fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        ActivityResultRelay.instance?.dispatch(requestCode, resultCode, data) ?: false
}
