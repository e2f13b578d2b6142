/*
 * A seek bar that draws its current progress as a number in white 16dp text above the thumb, on
 * top of the normal seek bar drawing. All three constructors set up the shared paint in the same
 * way.
 */
package com.selmetix.midavex.live.room.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.blankj.utilcode.util.SizeUtils

class MySeekBar : AppCompatSeekBar {
    
    var paint: Paint = TextPaint()
    /**
     * Reused on every draw to hold the measured text size, so no Rect is allocated per frame.
     */
    val textBounds = Rect()
    
    constructor(context: Context) : super(context) {
        paint.run {
            isAntiAlias = true
            color = Color.parseColor("#ffffff")
            textSize = SizeUtils.dp2px(16f).toFloat()
        }
    }
    
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint.run {
            isAntiAlias = true
            color = Color.parseColor("#ffffff")
            textSize = SizeUtils.dp2px(16f).toFloat()
        }
    }
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint.run {
            isAntiAlias = true
            color = Color.parseColor("#ffffff")
            textSize = SizeUtils.dp2px(16f).toFloat()
        }
    }
    
    // Draws the current progress value centred above the thumb
    @Synchronized
    override fun onDraw(canvas: Canvas) {
        // The track and thumb are drawn first, so the number is painted over them.
        super.onDraw(canvas)
        val s = progress.toString()
        paint.getTextBounds(s, 0, s.length, textBounds)
        val thumbBounds = thumb.bounds
        // The text is centred on the thumb, then shifted by half the thumb offset. Example: thumb
        // left 100, thumb width 40, text width 20, thumbOffset 10 gives 100 + 10 + 5 = 115.
        val x = thumbBounds.left + (thumbBounds.width() - textBounds.width()) / 2f + thumbOffset / 2f
        // drawText places the baseline at y, so the baseline sits one text height above the thumb
        // top. The number therefore floats clear of the thumb.
        canvas.drawText(s, x, (thumbBounds.top - textBounds.height()).toFloat(), paint)
    }
}
