/*
 * Click listener that finishes the given activity and ignores the clicked view.
 */
package live.search.ui

import android.app.Activity
import android.view.View

/**
 * Closes the search page.
 */
class ExitClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
