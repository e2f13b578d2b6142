/*
 * Sends a whole gesture to the target when its down event falls inside the bounds. The inTarget
 * flag carries that decision through the later events until up or cancel.
 */
package app.lib.view.touch

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

/**
 * A parent's touch delegate whose target and enlarged area are set after layout (ExpandTouchListener):
 * a touch inside the area goes to the target view.
 */
class ExpandTouchDelegate(parent: View) : TouchDelegate(Rect(), parent) {
    private val bounds = Rect()
    private var target: View? = null
    private var inTarget = false

    fun setTarget(view: View, area: Rect) {
        target = view
        bounds.set(area)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = target ?: return false
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (event.actionMasked) {
            // Only the down event decides; later moves outside the bounds still go to the target.
            MotionEvent.ACTION_DOWN -> inTarget = bounds.contains(x, y)
            MotionEvent.ACTION_CANCEL -> {
                val was = inTarget
                inTarget = false
                if (!was) return false
            }
        }
        if (!inTarget) return false
        val forwarded = MotionEvent.obtain(event)
        // The copy is moved to the target's centre, so the target treats each forwarded event as a
        // touch on itself.
        forwarded.setLocation(view.width / 2f, view.height / 2f)
        val handled = view.dispatchTouchEvent(forwarded)
        forwarded.recycle()
        if (event.actionMasked == MotionEvent.ACTION_UP) inTarget = false
        return handled
    }
}
