/*
 * A vertical index bar that draws its letters in evenly spaced rows, centred in the view's height.
 * A touch's y is turned into a row index. On down or move, a change of row highlights that letter
 * and reports it to the listener. Lifting or cancelling clears the highlight.
 */
package com.selmetix.login.ui.country.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * The letter bar beside the country list: its index letters stand one under another, and touching
 * or sliding over one reports that letter and its index to the listener.
 */
class WaveSideBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface OnLetterChangeListener {
        fun scrollToLetter(index: Int, letter: String)
    }

    private var indexItems: Array<out String> = emptyArray()
    private var listener: OnLetterChangeListener? = null
    private var currentIndex = -1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    fun setIndexItems(vararg items: String) {
        indexItems = items
        requestLayout()
        invalidate()
    }

    fun setOnSelectIndexItemListener(l: OnLetterChangeListener?) {
        listener = l
    }

    /**
     * Each row is as tall as the paint's font spacing; measuring, drawing and touch all use this
     * height.
     */
    private fun itemHeight(): Float = paint.fontSpacing

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired width is twice the text size plus horizontal padding; resolveSize can
        // override it.
        val width = (paint.textSize * 2).toInt() + paddingLeft + paddingRight
        val height = (itemHeight() * indexItems.size).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // The empty space above the letters, which centres the column of rows.
        val top = (height - itemHeight() * indexItems.size) / 2
        indexItems.forEachIndexed { i, item ->
            paint.color = if (i == currentIndex) Color.parseColor("#e82318") else Color.GRAY
            // Row i's baseline is the bottom of its slot minus the paint's descent.
            canvas.drawText(item, width / 2f, top + itemHeight() * (i + 1) - paint.descent(), paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no letters, no touch is consumed.
        if (indexItems.isEmpty()) return false
        val top = (height - itemHeight() * indexItems.size) / 2
        // Clamped so touches above or below the column pick the first or last letter. With top
        // 100, row height 20 and y 145, the index is 2.
        val index = ((event.y - top) / itemHeight()).toInt().coerceIn(0, indexItems.size - 1)
        when (event.actionMasked) {
            // The listener hears a letter only on a change of row, so sliding within one row does
            // not repeat the call.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> if (index != currentIndex) {
                currentIndex = index
                invalidate()
                listener?.scrollToLetter(index, indexItems[index])
            }
            // Release clears the highlight without telling the listener.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentIndex = -1
                invalidate()
            }
        }
        // Returning true keeps the move and up events coming after the down.
        return true
    }
}
