/*
 * Single-tap listener for the play fragment that, only while audio is enabled, shows the
 * horizontal bottom bar and then schedules it to hide again.
 */
package app.live.broadcast.control

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import app.live.nav.IdRes2
import app.live.room.view.BottomBarVisibilityEvent
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.midavex.live.detail.ui.broadcast.LiveBroadcastPlayFragment

internal class TapGestureListener(private val fragment: LiveBroadcastPlayFragment) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val roomView = fragment.handle
        if (roomView?.isAudioEnabled == true) {
            // The event is posted before the bar view itself is shown, so listeners on the default
            // channel also learn that the bottom bar is visible.
            MessageChannel.getDefault().post(BottomBarVisibilityEvent(true))
            fragment.view?.findViewById<LinearLayout>(IdRes2.horizontal_bottom)?.visibility =
                View.VISIBLE
            fragment.scheduleHideBar()
        }
        return super.onSingleTapConfirmed(e)
    }
}
