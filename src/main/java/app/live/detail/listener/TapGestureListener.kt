/*
 * Toggles the fragment's bottom bar on a confirmed single tap and reschedules the fragment's
 * refreshTask on its root view along with it.
 */
package app.live.detail.listener

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import app.live.nav.IdRes2
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment

class TapGestureListener(val fragment: LivePlayerFragment) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        val v = fragment.view?.findViewById<LinearLayout>(IdRes2.bottom_holder)
        if (v?.visibility == View.VISIBLE) {
            fragment.hideBottomBar()
            // Both branches drop any pending refreshTask first, so taps never queue it twice.
            fragment.view?.removeCallbacks(fragment.refreshTask)
        } else {
            fragment.view?.removeCallbacks(fragment.refreshTask)
            fragment.showBottomBar()
            // refreshTask is queued for 3 seconds later only while the player reports playing.
            // When paused, nothing is scheduled.
            val n = fragment.playerView?.isPlaying == true
            if (n) {
                fragment.view?.postDelayed(fragment.refreshTask, 3000)
            }
        }
        return super.onSingleTapConfirmed(event)
    }

}
