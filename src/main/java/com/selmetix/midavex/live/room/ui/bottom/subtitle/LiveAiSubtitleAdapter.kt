/*
 * Supplies AI subtitle rows to an AdapterView from the public items list, reusing row views
 * through a holder stored in each view's tag. getView either rebinds a recycled row's holder or
 * inflates a new row and creates one. The holder's bind writes the item into view tags, builds the
 * subtitle text with a fixed line height, shows or hides the speaker, and highlights the row whose
 * position equals selectedPosition. Clicks on a row's content area go to a
 * SubtitleItemClickListener built with this adapter.
 */
package com.selmetix.midavex.live.room.ui.bottom.subtitle

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.player.subtitle.bean.SubtitleItem
import com.selmetix.lib.pui.text.ChildLinkMovementMethod
import com.selmetix.lib.pui.text.W3CLineHeightSpan
import com.selmetix.lib.pui.utils.UITools
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import live.room.subtitle.listener.SubtitleItemClickListener

class LiveAiSubtitleAdapter : BaseAdapter() {
    /**
     * Line height in pixels, converted from 29dp. It is applied to the speaker view and, as a
     * span, to every subtitle text.
     */
    val lineHeight = SizeUtils.dp2px(29f)
    @JvmField
    val items = ArrayList<SubtitleItem>()
    @JvmField
    var itemClickListener: OnItemClickListener? = null
    @JvmField
    var selectedPosition: Int = -1

    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Any = items[position]
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var targetView = convertView
        // A recycled view already carries its holder in the tag and is only rebound. targetView
        // stays non-null after this, so the inflate branch below runs only when no view was passed
        // in.
        if (targetView != null) {
            val holder = (targetView.tag as? SubtitleViewHolder)
            holder?.bind(items[position], position)
        }
        if (targetView == null) {
            targetView = LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.lib_live_item_ai_subtitle, parent, false)
            val holder = SubtitleViewHolder(targetView)
            holder.bind(items[position], position)
            targetView.tag = holder
        }
        return targetView
    }

    interface OnItemClickListener {
        fun onItemClick(item: SubtitleItem)
    }

    inner class SubtitleViewHolder(v: View) {
        private val rootView = v
        private val contentView: TextView = v.findViewById(IdRes2.subtitle)
        private val speakerView: TextView = v.findViewById(IdRes2.speaker)
        private val contentWrap: View = v.findViewById(IdRes2.item_content_wrap)

        init {
            contentView.movementMethod = ChildLinkMovementMethod.getInstance()
            // The listener is attached once per holder. bind then keeps contentWrap's tag pointing
            // at the row's current item.
            contentWrap.setOnClickListener(SubtitleItemClickListener(this@LiveAiSubtitleAdapter))
            UITools.setLineHeight(speakerView, lineHeight)
        }

        fun bind(item: SubtitleItem, position: Int) {
            rootView.setTag(IdRes2.view_tag_data, item)
            contentWrap.setTag(IdRes2.view_tag_data, item)
            // Precomputed text in ss wins. When it is null or empty, the titles are joined one per
            // line, so titles "a" and "b" give "a\nb".
            val text: CharSequence = if (item.ss.isNullOrEmpty()) TextUtils.join("\n", item.titles) else item.ss
            val ss = SpannableString(text)
            // The span covers the whole text, from 0 to its length, so every line gets the same
            // height.
            ss.setSpan(W3CLineHeightSpan(lineHeight), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentView.text = ss

            if (item.speaker.isNullOrEmpty()) {
                speakerView.visibility = View.GONE
                // The text is cleared as well as hidden, so a recycled row never keeps an earlier
                // speaker name.
                speakerView.text = ""
            } else {
                speakerView.visibility = View.VISIBLE
                speakerView.text = item.speaker
            }
            if (position == selectedPosition) {
                contentView.setBackgroundColor(Color.parseColor("#ffc8e1fd"))
            } else {
                contentView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}
