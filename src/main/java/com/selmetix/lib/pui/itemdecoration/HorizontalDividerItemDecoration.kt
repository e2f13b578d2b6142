/*
 * Reserves space under rows and paints a divider there. getItemOffsets adds size px below each row
 * except the adapter's last item. onDraw fills a rectangle of that height from the bottom of each
 * such visible child, spanning the list's width less its padding and margin on each side. The
 * Builder starts at light grey, 1 px and no margin.
 */
package com.selmetix.lib.pui.itemdecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A line of [size] px and [color] under every row but the last, inset by [margin] on both sides. */
class HorizontalDividerItemDecoration(val color: Int, val size: Int, val margin: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = this@HorizontalDividerItemDecoration.color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no offset, and neither does the last item, so no
        // line is left under the list.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = size
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            val top = child.bottom.toFloat()
            // E.g. width 1080, no padding and margin 16: the line runs from x 16 to 1064.
            c.drawRect((parent.paddingLeft + margin).toFloat(), top,
                (parent.width - parent.paddingRight - margin).toFloat(), top + size, paint)
        }
    }

    class Builder(val context: Context?) {
        private var color = Color.LTGRAY
        private var size = 1
        private var margin = 0

        fun color(color: Int) = apply { this.color = color }
        fun size(size: Int) = apply { this.size = size }
        fun margin(margin: Int) = apply { this.margin = margin }
        fun build() = HorizontalDividerItemDecoration(color, size, margin)
    }
}
