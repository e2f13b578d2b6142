/*
 * Feeds a ListView with rows for subtitle search results and tints the row whose item index equals
 * selectedIndex. getView either reuses a recycled row and the ViewHolder stored in its tag, or
 * inflates a new row and attaches a new holder. Either way, bind sets the background and the text
 * with a fixed line height. The owner fills items and sets selectedIndex, and the rows change only
 * when the list redraws them.
 */
package com.selmetix.midavex.live.room.ui.bottom.subtitle

import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.core.live.main.R
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.pui.text.W3CLineHeightSpan
import com.selmetix.midavex.live.subtitle.api.data.SubtitleSearchResultItem

class AiSubtitleSearchResultAdapter : BaseAdapter() {

    /**
     * Backs getCount and getItem; the owner clears and refills this same list rather than
     * replacing it.
     */
    val items = mutableListOf<SubtitleSearchResultItem>()

    private val lineHeight = SizeUtils.dp2px(29f)

    /**
     * Compared with each item's own index field, not with its list position; -1 leaves every row
     * untinted unless an item's index is -1.
     */
    @JvmField
    var selectedIndex = -1

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return convertView?.apply {
            (tag as? ViewHolder)?.bind(items[position])
        } ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.lib_live_item_list_subtitle_search_result, parent, false).apply {
                tag = ViewHolder(this).apply { bind(items[position]) }
            }
    }

    inner class ViewHolder(private val itemView: View) {

        private val contentView = itemView.findViewById<TextView>(R.id.tv_content)

        fun bind(item: SubtitleSearchResultItem) {
            itemView.setBackgroundResource(
                if (item.index == selectedIndex) R.color.color_f7 else R.color.translucent
            )
            // Falls back to the plain subtitle when spannableTitles is null or empty; wrapping the
            // text in a SpannableString copies any spans it already has, so highlights survive
            // alongside the added span.
            contentView.text = SpannableString(
                if (item.spannableTitles.isNullOrEmpty()) item.subtitle else item.spannableTitles
            ).apply {
                // Applies the 29dp line height, converted to pixels once in lineHeight, across the
                // whole text.
                setSpan(W3CLineHeightSpan(lineHeight), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

    }

}
