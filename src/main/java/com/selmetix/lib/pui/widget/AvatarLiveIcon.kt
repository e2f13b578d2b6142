/*
 * Draws a small animated badge: a red filled circle with a white outline, and four white vertical
 * bars whose heights rise and fall. A looping ValueAnimator writes the bar heights into a shared
 * array and asks for a redraw; onDraw reads that array. The animation starts when the view is
 * attached to a window and ends when it is detached.
 */
package com.selmetix.lib.pui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.pui.R
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * 头像的“直播或正在语音”icon
 */
class AvatarLiveIcon : View {
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * This is both the stroke width of each bar and the spacing unit: the bars sit at x = -3, -1,
     * 1 and 3 widths from the center, leaving a one-width gap between them.
     */
    private val columnWidth = SizeUtils.dp2px(1f)
    /**
     * Every bar starts this far below the center and grows upward, because its end point's y is
     * downOffset minus the bar height.
     */
    private val downOffset = SizeUtils.dp2px(2.5f)
    //乐谱条的调节范围
    private val mMax = SizeUtils.dp2px(6.5f)
    private val mMin = SizeUtils.dp2px(2f)
    /**
     * Since |sin| lies in [0, 1], each bar height stays between mMin and mMax.
     */
    private val mDelta = mMax - mMin

    private val defaultR = SizeUtils.dp2px(7f)

    /**
     * Holds the current heights of the four bars. The animator writes them and onDraw reads them.
     * They stay 0 until the first animation update, so the bars start with no length.
     */
    private val columns by lazy {
        FloatArray(4)
    }

    private val animator by lazy {
        // Sweeping 0..π gives |sin| one full rise and fall per 800ms loop. Phase offsets of π/3,
        // π/6 and π/2 stagger the bars. At value 0, bar 0 is at mMin and bar 3 is at mMin + mDelta
        // = mMax.
        val valueAnimator = ValueAnimator.ofFloat(0f, PI.toFloat())
        valueAnimator.duration = 800L
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.addUpdateListener {
            (it.animatedValue as? Float)?.let { value ->
                columns[0] = mMin + mDelta * abs(sin(value))
                columns[1] = (mMin + mDelta * abs(sin(value + PI / 3))).toFloat()
                columns[2] = (mMin + mDelta * abs(sin(value + PI / 6))).toFloat()
                columns[3] = (mMin + mDelta * abs(sin(value + PI / 2))).toFloat()
                postInvalidateOnAnimation()
            }
        }
        valueAnimator
    }

    /**
     * This is the circle radius in pixels, starting at 7dp. setR only stores it, and it shows up
     * on the next draw.
     */
    private var r = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int)
            : super(context, attributeSet, defStyle)

    init {
        circlePaint.color = Color.WHITE
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeWidth = SizeUtils.dp2px(1f).toFloat()

        bgPaint.color = ContextCompat.getColor(context, R.color.midavex_common_red)
        bgPaint.style = Paint.Style.FILL

        linePaint.color = Color.WHITE
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = columnWidth.toFloat()

        r = defaultR
    }

    fun setR(r: Int) {
        this.r = r
    }

    private fun startAnimation() {
        // Ending any running loop first means every attach starts the sweep again from 0.
        stopAnimation()
        animator.start()
    }

    private fun stopAnimation() {
        if (animator != null && animator.isRunning) {
            animator.end()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The origin moves to the view center, so the circle and bars are placed relative to it;
        // the radius is not limited to the view size.
        canvas.translate((width / 2).toFloat(), (height / 2).toFloat())
        canvas.drawCircle(0f, 0f, r.toFloat(), bgPaint)
        canvas.drawCircle(0f, 0f, r.toFloat(), circlePaint)

        canvas.drawLine(
            (-3 * columnWidth).toFloat(),
            downOffset.toFloat(),
            (-3 * columnWidth).toFloat(),
            downOffset - columns[0],
            linePaint
        )
        canvas.drawLine(
            (-1 * columnWidth).toFloat(),
            downOffset.toFloat(),
            (-1 * columnWidth).toFloat(),
            downOffset - columns[1],
            linePaint
        )
        canvas.drawLine(
            (1 * columnWidth).toFloat(),
            downOffset.toFloat(),
            (1 * columnWidth).toFloat(),
            downOffset - columns[2],
            linePaint
        )
        canvas.drawLine(
            (3 * columnWidth).toFloat(),
            downOffset.toFloat(),
            (3 * columnWidth).toFloat(),
            downOffset - columns[3],
            linePaint
        )
    }
}
