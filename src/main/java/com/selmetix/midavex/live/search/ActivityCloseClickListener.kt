package com.selmetix.midavex.live.search

import android.app.Activity
import android.view.View

/**
 * Tapping the keyword on the result page goes back to the search page, where it can be edited.
 */
class ActivityCloseClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
