package app.calendar

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text as a tag: the text in textColor on a rounded rectangle of backgroundColor (corner
 * radius in px), with half a radius of room on either side.
 */
class RoundedTagSpan(private val textColor: Int, private val backgroundColor: Int, private val radius: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return Math.round(paint.measureText(text, start, end) + radius)
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val color = paint.color
        val width = paint.measureText(text, start, end) + radius
        paint.color = backgroundColor
        canvas.drawRoundRect(RectF(x, y + paint.ascent(), x + width, y + paint.descent()), radius.toFloat(), radius.toFloat(), paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + radius / 2f, y.toFloat(), paint)
        paint.color = color
    }
}
