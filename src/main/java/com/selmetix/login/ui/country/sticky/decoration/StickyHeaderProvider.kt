/*
 * Produces header views for StickyHeaderDecoration. getHeader asks the handler to create and bind
 * a holder for the row, then measures and lays out its view to the list's inner width. With
 * cacheHeaders, the holder is kept by header id, so every row of a group reuses one view until
 * invalidate clears the cache.
 */
package com.selmetix.login.ui.country.sticky.decoration

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.login.country.adapter.sticky.StickyHeaderHandler

/**
 * Makes the header view of a row from the handler, measured to the list's width, and keeps it per
 * header id when cacheHeaders is set.
 */
class StickyHeaderProvider(
    private val recyclerView: RecyclerView,
    private val handler: StickyHeaderHandler,
    private val cacheHeaders: Boolean
) {
    private val headers = HashMap<Long, RecyclerView.ViewHolder>()

    fun getHeaderId(position: Int): Long = handler.getHeaderId(position)

    fun getHeader(position: Int): View {
        val id = getHeaderId(position)
        // The cache is read only when enabled, and is keyed by header id, not by position.
        val cached = if (cacheHeaders) headers[id] else null
        if (cached != null) {
            return cached.itemView
        }
        val holder = handler.onCreateViewHolder(recyclerView, position)
        handler.onBindViewHolder(holder, position)
        val header = holder.itemView
        // A default MATCH_PARENT/WRAP_CONTENT is set so the measure below has params to read.
        if (header.layoutParams == null) {
            header.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The width is exact and the height unbounded, so the header takes its natural height. A
        // 1080 px list with 16 px padding on each side gives 1048.
        val width = recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight
        header.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Laid out at the origin, because the decoration positions the header by translating the
        // canvas.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        if (cacheHeaders) {
            headers[id] = holder
        }
        return header
    }

    fun invalidate() {
        headers.clear()
    }
}
