/*
 * Stretches or shortens every timed scroll by a settable factor, for example on a ViewPager's
 * scroller.
 */
package com.selmetix.lib.pui.viewpager

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * 自定义Scroller，控制VP滑动时间
 */
class CustomDurationScroller constructor(context: Context, interpolator: Interpolator?) :
    Scroller(context, interpolator) {

    constructor(context: Context) : this(context, null)

    //滑动时间倍数，默认不改变原时间
    private var scrollFactor: Double = 1.0

    fun setScrollDurationFactor(scrollFactor: Double) {
        this.scrollFactor = scrollFactor
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // The duration is scaled and truncated: a factor of 2.5 turns 250ms into 625ms, and 0.3
        // turns 250ms into 75ms.
        super.startScroll(startX, startY, dx, dy, (duration * scrollFactor).toInt())
    }
}
