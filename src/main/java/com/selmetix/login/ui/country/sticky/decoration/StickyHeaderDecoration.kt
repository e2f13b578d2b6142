/*
 * Decorates a RecyclerView by drawing one header view for each run of rows that share a header id,
 * with the headers coming from StickyHeaderProvider. An id of -1 means the row has no header.
 * Unless renderInline, getItemOffsets inserts space above each run's first row. drawHeaders paints
 * either under the rows (onDraw) or over them (onDrawOver), as drawOrder selects. dataObserver,
 * once registered on the adapter, clears the provider's cached headers on any change.
 */
package com.selmetix.login.ui.country.sticky.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selmetix.login.ui.country.ui.stickyheader.DrawOrder

/**
 * Draws a header above the first row of each header id, and keeps the header of the top row stuck
 * to the list's top until the next header pushes it up. Unless renderInline, each first row is
 * moved down by its header's height.
 */
class StickyHeaderDecoration(
    private val provider: StickyHeaderProvider,
    private val renderInline: Boolean,
    private val drawOrder: DrawOrder
) : RecyclerView.ItemDecoration() {

    /** Drops the kept headers whenever the adapter's data change. */
    val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = provider.invalidate()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = provider.invalidate()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = provider.invalidate()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = provider.invalidate()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = provider.invalidate()
    }

    private fun hasHeader(position: Int): Boolean {
        val id = provider.getHeaderId(position)
        // A row starts a group when its id is not -1 and differs from the row above. With ids
        // 5,5,7 that is positions 0 and 2.
        return id != -1L && (position == 0 || provider.getHeaderId(position - 1) != id)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (!renderInline && position != RecyclerView.NO_POSITION && hasHeader(position)) {
            // Reserves exactly the header's measured height above the row.
            outRect.top = provider.getHeader(position).height
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (drawOrder == DrawOrder.UnderItems) drawHeaders(c, parent)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (drawOrder == DrawOrder.OverItems) drawHeaders(c, parent)
    }

    private fun drawHeaders(c: Canvas, parent: RecyclerView) {
        // Remembers the last id drawn, so each id is drawn at most once per pass.
        var drawnId = -1L
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val id = provider.getHeaderId(position)
            // The top visible child draws its group's header even in the middle of a group, which
            // keeps the header stuck. Other rows draw only where a group starts.
            if (id == -1L || id == drawnId || (i != 0 && !hasHeader(position))) continue
            val header = provider.getHeader(position)
            // The header sits just above its row, or over the row itself when inline.
            var top = child.y.toInt() - (if (renderInline) 0 else header.height)
            if (i == 0) {
                // Clamping at 0 keeps the header pinned to the list's top while its group scrolls
                // underneath.
                top = maxOf(top, 0)
                // the next group's header pushes the stuck one up
                for (j in 1 until parent.childCount) {
                    val next = parent.getChildAt(j)
                    val nextPosition = parent.getChildAdapterPosition(next)
                    if (nextPosition == RecyclerView.NO_POSITION || !hasHeader(nextPosition)) continue
                    val nextTop = next.y.toInt() - (if (renderInline) 0 else provider.getHeader(nextPosition).height)
                    // The first visible group start below pushes the header up. With a 40 px
                    // header and the next header's top at 30, top becomes min(0, -10) = -10.
                    top = minOf(top, nextTop - header.height)
                    break
                }
            }
            c.save()
            c.translate(child.left.toFloat(), top.toFloat())
            header.draw(c)
            c.restore()
            drawnId = id
        }
    }
}
