/*
 * Passes every dispatched touch event to the stored listener first, then dispatches it normally.
 * Children still get every event, and the listener's return value is ignored.
 */
package com.selmetix.lib.pui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * 既可以设置onTouch，又可以让子view处理事件
 */
class TouchAbleRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var tl: OnTouchListener? = null

    constructor(context: Context) : this(context, null)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (null != tl) tl!!.onTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Keeps the listener here instead of handing it to the base view.
     */
    override fun setOnTouchListener(l: OnTouchListener?) {
        tl = l
    }
}
