package app.context

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/**
 * Both fields start null; callers must handle null before they are assigned.
 */
@SuppressLint("StaticFieldLeak")
object AppContextHolder {
    @JvmField
    var application: Application? = null
    @JvmField
    var context: Context? = null

    /** A context for resources in the chosen language; readers fall back to context while null. */
    @JvmField
    var resContext: Context? = null

    @JvmField
    var initialized = false
}
