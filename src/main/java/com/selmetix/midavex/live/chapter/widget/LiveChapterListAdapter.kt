/*
 * Binds LiveDigestItem entries to list rows that show the subtitle and the time. Row views are
 * reused through a ViewHolder kept in the view tag. Callers fill items directly and must call
 * notifyDataSetChanged afterwards.
 */
package com.selmetix.midavex.live.chapter.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.res.IdRes
import app.res.LayoutRes
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem

/**
 * 章节目录列表适配器.
 */
class LiveChapterListAdapter: BaseAdapter() {

    /**
     * Public and mutable; the adapter never copies it, so changes made by callers show only after
     * a notify.
     */
    val items: MutableList<LiveDigestItem> = ArrayList()

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so ids do not stay with an item when the list changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var holder: ViewHolder
        val view: View
        // A new row gets its holder stored in the tag, so findViewById runs once per row view, not
        // once per bind.
        if (null == convertView) {
            val context = parent.context
            view = LayoutInflater.from(context).inflate(LayoutRes.lib_live_item_list_chapter, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
            val item = items[position]
            holder.subtitleView.text = item.subTitle
            holder.timeView.text = item.time

        } else {
            view = convertView
            // A recycled view whose tag is not a ViewHolder is returned as is, without binding.
            holder = view.tag as? ViewHolder ?: return view
            val item = items[position]
            holder.subtitleView.text = item.subTitle
            holder.timeView.text = item.time
        }
        return view
    }

    /**
     * 章节列表项的视图持有者.
     */
    inner class ViewHolder(val rootView: View) {
        val subtitleView: TextView = rootView.findViewById(IdRes.chapter_content)
        val timeView: TextView = rootView.findViewById(IdRes.chapter_start_time)
    }
}
