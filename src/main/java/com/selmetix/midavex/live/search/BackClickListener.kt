/*
 * Finishes the activity it was built with on every tap of the view it listens to.
 */
package com.selmetix.midavex.live.search

import android.app.Activity
import android.view.View

/**
 * The result page's back arrow.
 */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
