/*
 * A RecyclerView subclass whose three touch overrides each hand the event straight to
 * RecyclerView, so touch handling is the same as in the base class.
 */
package com.selmetix.midavex.live.room.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

class DocumentRecyclerView(ctx: Context, set: AttributeSet?) : RecyclerView(ctx, set) {

    /**
     * Lazy, so the system touch slop in pixels is read from the context only on first access.
     */
    private val gap: Int by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    var lastX = 0f
    var lastY = 0f

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(e)
    }
}
