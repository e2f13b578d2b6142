/*
 * Draws three small dots side by side whose opacities pulse as a loading indicator. A lazily
 * created ValueAnimator sweeps an angle from 0 to 2π every 800 ms, derives three cosine phases
 * from it and asks for a redraw, and onDraw turns each phase into an alpha. The animation runs
 * only while the view is both attached and visible. The attach, detach and visibility callbacks
 * start or cancel it, sharing the attached flag.
 */
package com.selmetix.midavex.live.detail.content.caption

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.cos

/**
 * # LiveRealtimeCaptionLoadView
 *
 * @desc 三个圆点循环渐变的加载动画
 *
 */
class LiveRealtimeCaptionLoadView : View {

    /**
     * Each circle is drawn with half this radius; centres sit dotRadius + dotSpacing apart, i.e. 3
     * dp + 2 dp = 5 dp in pixels.
     */
    private val dotRadius: Float = SizeUtils.dp2px(3f).toFloat()
    private val dotSpacing: Float = SizeUtils.dp2px(2f).toFloat()

    private val animator: ValueAnimator by lazy {
        ValueAnimator
            .ofFloat(0f, 2 * Math.PI.toFloat())
            .apply {
                interpolator = LinearInterpolator()
                duration = 800
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                addUpdateListener { animation ->
                    (animation.animatedValue as? Float)?.let {
                        // Phases are offset by π/2 and π, so at angle 0 they are 1, 0 and -1.
                        firstDotAlpha = cos(it.toDouble()).toFloat()
                        secondDotAlpha = cos((it + Math.PI / 2).toDouble()).toFloat()
                        thirdDotAlpha = cos((it + Math.PI).toDouble()).toFloat()
                        // postInvalidate schedules the next onDraw with the new phases.
                        postInvalidate()
                    }
                }
            }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FF0596B3")
            style = Paint.Style.FILL
        }
    }

    /**
     * Start values equal the animator's phases at angle 0.
     */
    private var firstDotAlpha: Float = 1f
    private var secondDotAlpha: Float = 0f
    private var thirdDotAlpha: Float = 0f - 1f
    private var attached: Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true

        if (visibility == VISIBLE && !animator.isRunning) {
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false

        if (animator.isRunning) {
            animator.cancel()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Moving the origin to the centre lets dots be placed by offset: first to the right,
        // second in the middle, third to the left.
        canvas.translate(width / 2f, height / 2f)

        // Phase -1..1 maps to alpha 51..255: 1 gives 255, 0 gives 153, -1 gives 51, so no dot
        // fully disappears.
        paint.alpha = (255.0 * (0.6 + 0.4 * firstDotAlpha)).toInt()
        canvas.drawCircle(dotRadius + dotSpacing, 0f, dotRadius /2, paint)

        paint.alpha = (255.0 * (0.6 + 0.4 * secondDotAlpha)).toInt()
        canvas.drawCircle(0f, 0f, dotRadius /2, paint)

        paint.alpha = (255.0 * (0.6 + 0.4 * thirdDotAlpha)).toInt()
        canvas.drawCircle(-(dotRadius + dotSpacing), 0f, dotRadius /2, paint)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // The attached check stops a visibility change on a detached view from starting the
        // animator; every other case cancels it.
        if (visibility == VISIBLE && attached) {
            if (!animator.isRunning) {
                animator.start()
            }

        } else {
            if (animator.isRunning) {
                animator.cancel()
            }
        }
    }
}
