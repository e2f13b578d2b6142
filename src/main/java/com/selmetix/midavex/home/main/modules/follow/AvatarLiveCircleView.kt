/*
 * Draws a ring that pulses around a centred content circle of diameter innerContentSize, plus a
 * thinner outer ring that appears during the second half of each cycle. A float animator sweeps
 * from 0 to π every 1500 ms and repeats forever. Each tick hands the value to onAnimationTick,
 * which rewrites the radius deltas, the shade flag and the shade alpha, then posts a redraw.
 * onDraw only reads those fields. The animator starts on attach and is ended on detach.
 */
package com.selmetix.midavex.home.main.modules.follow

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import app.home.StyleableRes2
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class AvatarLiveCircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val mainPaintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.parseColor("#7FFC5252")
            strokeWidth = SizeUtils.dp2px(2f).toFloat()
        }
    }

    private val shadePaintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = Color.parseColor("#FFFC5252")
            strokeWidth = SizeUtils.dp2px(1f).toFloat()
        }
    }

    /**
     * Span added on top of a base alpha of 20, so the shade alpha runs from 20 up to 80 and back
     * as sin goes 0→1→0.
     */
    private val shadeAlphaRange = 60

    /**
     * Pixel size by which the main ring swells at the peak of the sine. It is also the starting
     * offset of the shade ring.
     */
    private val ringAmplitude = SizeUtils.dp2px(4f)

    private val shadeSpread = SizeUtils.dp2px(3f)

    private val animatorLazy = lazy {
        ValueAnimator.ofFloat(0f, Math.PI.toFloat())
            .apply {
                interpolator = LinearInterpolator()
                duration = 1500
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener {
                    val rotation = it.animatedValue as? Float ?: return@addUpdateListener
                    onAnimationTick(this@AvatarLiveCircleView, rotation)
                }
            }
    }

    private var innerContentSize = 0

    private var mainRadiusDelta = 0f

    private var shadeRadiusDelta = 0f

    private var showShade = false

    /**
     * With null attrs the init block falls back to the default of 0, so the rings are sized by the
     * deltas alone.
     */
    constructor(context: Context): this(context, null)

    init {
        val sa = context.obtainStyledAttributes(attrs, StyleableRes2.AvatarLiveCircleView)
        innerContentSize = sa.getDimensionPixelSize(StyleableRes2.AvatarLiveCircleView_innerContentSize, 0)
        sa.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (animator.isRunning) {
            // Ending the animator stops the ticks that would otherwise keep mutating fields and
            // posting invalidations. The next attach starts it again from 0.
            animator.end()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2f
        val cy = height / 2f

        // Integer halving drops odd pixels, e.g. 101 px gives 50 before the delta is added.
        val mainR = innerContentSize / 2 + mainRadiusDelta
        canvas.drawCircle(cx, cy, mainR, mainPaint)

        if (showShade) {
            val shadeR = innerContentSize / 2 + shadeRadiusDelta
            canvas.drawCircle(cx, cy, shadeR, shadePaint)
        }
    }

    /**
     * These delegates initialise after the init block, and they are first read only from the
     * attach, draw and tick callbacks, which all run after construction.
     */
    private val animator by animatorLazy

    private val mainPaint by mainPaintLazy

    private val shadePaint by shadePaintLazy

    companion object {

        private fun onAnimationTick(view: AvatarLiveCircleView, rotation: Float) {
            val sin = sin(rotation.toDouble())
            view.mainRadiusDelta = (view.ringAmplitude * sin).toFloat()
            // Example at rotation π/2: sin is 1, so the main delta is 4dp in px and the shade
            // shows with delta 4dp and alpha 80. At π the main delta is ≈0 and the shade sits at
            // 4dp+3dp with alpha 20.
            view.showShade = rotation >= Math.PI / 2
            view.shadeRadiusDelta = (view.ringAmplitude + abs(cos(rotation.toDouble())) * view.shadeSpread).toFloat()
            view.shadePaint.alpha = (20 + view.shadeAlphaRange * sin).toInt()
            view.postInvalidateOnAnimation()
        }

    }

}
