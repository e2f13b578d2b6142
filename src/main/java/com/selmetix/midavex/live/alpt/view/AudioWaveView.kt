/*
 * Draws an audio level strip: a light band, a vertical center line with a dot at each end, and one
 * gradient bar per entry in amplitudes. Callers fill the public amplitudes list, and onDraw
 * renders every entry. onSizeChanged must run before bars are drawn, because it installs the
 * gradient shader on barPaint and recomputes barCount for the new width.
 */
package com.selmetix.midavex.live.alpt.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.blankj.utilcode.util.SizeUtils

internal class AudioWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {
    /**
     * This value is both the bar stroke width and the gap between bars, so each bar occupies 2 ×
     * barSpacing horizontally.
     */
    private val barSpacing = SizeUtils.dp2px(4f).toFloat()
    /**
     * The tallest bar, and the gradient, span 80% of the view height.
     */
    private val barScale = 0.8f
    private val padding = SizeUtils.dp2px(8f).toFloat()
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = barSpacing
    }
    private val centerLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFC5C5C5")
        strokeWidth = SizeUtils.dp2px(1f).toFloat()
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFC5C5C5")
        style = Paint.Style.FILL
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FFFBFBFB")
    }
    /**
     * Index 0 is drawn just left of the center line, and higher indices step further left. A value
     * of 1.0 reaches the full 80% height.
     */
    @JvmField val amplitudes = mutableListOf<Float>()
    /**
     * Recomputed on each size change as the number of bars that fit left of center, plus two.
     */
    var barCount = 100

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制背景
        canvas.drawRect(0f, padding, width.toFloat(), height.toFloat() - padding, backgroundPaint)

        // 绘制中心线
        val centerX = (width / 2).toFloat()
        // The line runs between the centers of the top and bottom padding strips, where the two
        // dots sit outside the background band.
        canvas.drawLine(centerX, padding / 2f, centerX, height.toFloat() - padding / 2f, centerLinePaint)
        // 绘制顶部圆点
        canvas.drawCircle(centerX, padding / 2f, padding / 2f - 1f, dotPaint)
        // 绘制底部圆点
        canvas.drawCircle(centerX, height.toFloat() - padding / 2f, padding / 2f - 1f, dotPaint)
        // 如果没有数据，直接返回
        if (amplitudes.isEmpty()) return

        // 高度计算
        val heightMax = height * barScale

        // If barSpacing is 12px, bar 0 is at centerX − 6 and bar 1 is at centerX − 30, a pitch of
        // 24px.
        for (i in amplitudes.indices) {
            // 计算每条线的X坐标
            val x = centerX - (barSpacing / 2f + (barSpacing * 2 * i))
            // The 10px floor keeps silent samples visible. With height 300, heightMax is 240, so
            // amplitude 0.5 gives a 120px bar.
            val length = (amplitudes[i] * heightMax).coerceAtLeast(10f)
            // 垂直中点
            val midY = height / 2f
            canvas.drawLine(x, midY - length / 2f, x, midY + length / 2f, barPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val wHeight = h * barScale
        // The gradient covers the centered 80% band, for example y 30 to 270 when h is 300.
        // Shorter bars show only the middle colors, and CLAMP repeats the end colors outside the
        // band.
        val shader = LinearGradient(
            0f, (h - wHeight) / 2f, 0f, (h + wHeight) / 2f,
            intArrayOf(Color.parseColor("#FF71DDE0"), Color.parseColor("#FF276CD4")), null,
            Shader.TileMode.CLAMP
        )
        barPaint.shader = shader
        // 左边一组线的总宽度 = NumLeft * 2 * spacing + spacing/2
        barCount = ((w / 2) / (2 * barSpacing)).toInt() + 2
    }
}
