package app.context

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

/**
 * Both fields start null; callers must handle null before they are assigned.
 */
@SuppressLint("StaticFieldLeak")
internal object AppContextHolder {
    var application: Application? = null
    var context: Context? = null

    var initialized = false
}
