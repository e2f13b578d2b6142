/*
 * Zooms the list's drawing by pinch, keeping one zoom and the last pinch focus, which dispatchDraw
 * applies to the canvas before the children draw.
 */
package com.selmetix.lib.pui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView whose pages can be pinched to zoom, from 1x up to [MAX_SCALE], around the pinch point. */
class ZoomRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RecyclerView(context, attrs, defStyle) {
    var scale = 1f
        private set
    private var focusX = 0f
    private var focusY = 0f
    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(d: ScaleGestureDetector): Boolean {
            // The factor is relative to the previous event: 2.5 × 1.5 = 3.75, clamped to 3.
            scale = (scale * d.scaleFactor).coerceIn(1f, MAX_SCALE)
            focusX = d.focusX
            focusY = d.focusY
            invalidate()
            return true
        }
    })

    override fun onTouchEvent(e: MotionEvent): Boolean {
        detector.onTouchEvent(e)
        // During a pinch the event is consumed here, so the list does not also scroll.
        return detector.isInProgress || super.onTouchEvent(e)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.scale(scale, scale, focusX, focusY)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    companion object {
        const val MAX_SCALE = 3f
    }
}
