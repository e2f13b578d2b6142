/*
 * Draws a green dot followed by the "living" label near the right edge. Both positions are worked
 * out in pixels from the view's width.
 */
package com.selmetix.midavex.live.room.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.live.R

class RtcBroadcastTipsView(context: Context?, attributeSet: AttributeSet?) :
    View(context, attributeSet) {
    val mPaint = Paint().apply {
        this.color = 0xFF00CC00.toInt()
        this.textSize = SizeUtils.sp2px(10f).toFloat()
        this.isAntiAlias = true
        this.strokeWidth = 5f
    }

    var mNeedDrawBorder = true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Before layout the width is 0, so nothing is drawn.
        if (this.width == 0){
            return
        }
        // Example with width 1000: left = 1000 − 32 − 5 = 963, so the dot's centre x is 923.
        // circleLeft is 85 / 4 = 21.25, so the dot's centre y is 56.25.
        val left = this.width - 0.032f * this.width - 5
        val right = this.width - 0.032f * this.width -5
        val circleLeft = 1*(0.085f*this.width)/4
        canvas.drawCircle(
            left -40,
            35 + circleLeft,
            15f,
            mPaint
        )
        // right equals left, so with width 1000 the text starts at x 793 with its baseline at
        // 66.25.
        canvas.drawText(
            context.getString(R.string.live_living),
            right - 170,
            circleLeft + 45,
            mPaint
        )
    }
}
