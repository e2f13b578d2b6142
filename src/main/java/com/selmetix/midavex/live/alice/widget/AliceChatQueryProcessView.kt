/*
 * Draws a rounded rectangle filled with a diagonal gradient whose color stops sweep toward the far
 * corner and back while the view is attached and visible. A ValueAnimator writes the current stop
 * offsets into the positions array and requests a redraw. onDraw then builds a fresh
 * LinearGradient from those offsets on each frame. Attaching or becoming VISIBLE starts the
 * animator, while detaching, INVISIBLE and GONE cancel it, so it runs only while the view can be
 * seen.
 */
package com.selmetix.midavex.live.alice.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.blankj.utilcode.util.SizeUtils
import app.log.LogFacade
import kotlin.math.sin

class AliceChatQueryProcessView : View {

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * Last value of sin(angle), kept in 0..1 because the angle spans 0 to PI; 0 leaves the stops
     * at STOPS, and 1 pushes every stop after the first to 1.
     */
    private var phase: Float = 0f

    /**
     * Owned by this instance. It must stay the same length as COLORS and STOPS.
     */
    private val positions = FloatArray(COLORS.size)

    /**
     * Width and height are read on first access, during the first draw after layout, and the rect
     * is reset to the current size on every draw.
     */
    private val rect by lazy {
        RectF(0F, 0F, width.toFloat(), height.toFloat())
    }

    private val cornerRadius = SizeUtils.dp2px(8f).toFloat()

    /**
     * One sweep lasts 3000 ms and repeats forever, and the accelerate interpolator makes each pass
     * start slowly and end fast. A repeat jumps the angle from PI back to 0, and both give a phase
     * of about 0, so the gradient shows no jump at the restart.
     */
    private val animation by lazy {
        // 渐变位置随 sin 曲线在原始位置与 1 之间往返
        ValueAnimator.ofFloat(0F, Math.PI.toFloat()).apply {
            duration = 3000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                (it.animatedValue as? Float)?.let { angle ->
                    phase = sin(angle)
                    STOPS.forEachIndexed { index, position ->
                        if (index != 0) {
                            // Moves the stop the fraction phase of the way toward 1: stop 0.3 at
                            // phase 0.5 becomes 0.3 + 0.7 * 0.5 = 0.65.
                            positions[index] = position + (1 - position) * phase
                        } else {
                            // The first stop stays pinned at 0, so the first color always begins
                            // at the top-left corner.
                            positions[index] = position
                        }
                    }
                    // Schedules the redraw for the next display frame, which reads the updated
                    // positions.
                    postInvalidateOnAnimation()
                }
            }
            addListener(AnimationLogListener())
        }
    }

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A new gradient is built on every draw because positions change on each animation tick
        // and the end point follows the current size; MIRROR reflects the colors beyond the ends.
        paint.shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            COLORS,
            positions,
            Shader.TileMode.MIRROR
        )
        rect.set(0F, 0F, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(
            rect,
            cornerRadius,
            cornerRadius,
            paint
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts only when the view itself is VISIBLE; otherwise onVisibilityChanged starts it
        // later.
        if (visibility == VISIBLE && !animation.isRunning) {
            animation.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops further updates and redraw requests once the view leaves the
        // window.
        animation.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(
        changedView: View,
        visibility: Int
    ) {
        super.onVisibilityChanged(
            changedView,
            visibility
        )
        // Android also calls this when an ancestor changes visibility, and then the value passed
        // is the ancestor's new visibility.
        when (visibility) {
            VISIBLE -> {
                LogFacade.warnWithTag(
                    TAG,
                    "VISIBLE"
                )
                LogFacade.warnWithTag(
                    TAG,
                    "startAnimation"
                )
                // The isRunning check keeps a repeated VISIBLE callback from restarting a sweep
                // that is already in progress.
                if (!animation.isRunning) {
                    animation.start()
                }
            }

            INVISIBLE -> {
                LogFacade.warnWithTag(
                    TAG,
                    "INVISIBLE"
                )
                animation.cancel()
            }

            GONE -> {
                LogFacade.warnWithTag(
                    TAG,
                    "GONE"
                )
                animation.cancel()
            }
        }
    }

    companion object {
        private const val TAG = "AliceChatQueryProcessView"

        /**
         * Five colors paired index by index with STOPS; the two arrays must stay the same length.
         */
        private val COLORS = intArrayOf(
            Color.parseColor("#FF3862ED"),
            Color.parseColor("#FF274CDA"),
            Color.parseColor("#FF00AEC7"),
            Color.parseColor("#FF17D9CB"),
            Color.parseColor("#FFB388E8"),
        )

        private val STOPS = arrayOf(
            0F,
            0.05F,
            0.15f,
            0.3f,
            1F,
        )
    }
}
