package com.selmetix.midavex.live.research

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import app.calendar.RoundedTagSpan
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.lib.pui.clever.CleverHeaderAdapter
import app.live.nav.ColorRes2
import app.live.nav.DrawableRes2
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import com.selmetix.midavex.live.research.api.LiveResearchItem

/**
 * Each row shows the title with an online or offline tag, an unread marker and an audit status.
 */
class ResearchListAdapter(val context: Context) : CleverHeaderAdapter<LiveResearchItem>(context) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    inner class ResearchHolder(v: View) : BaseCleverHolder<LiveResearchItem>(v) {

        // Last bound item. It stays null until setData receives a non-null value.
        private var item: LiveResearchItem? = null

        private val tagView: ImageView = itemView.findViewById(IdRes2.item_research_tag)
        private val titleView: TextView = itemView.findViewById(IdRes2.item_research_title)
        private val statusView: TextView = itemView.findViewById(IdRes2.item_research_status)
        private val memberView: TextView = itemView.findViewById(IdRes2.item_research_member)

        init {
            itemView.setOnClickListener(ResearchSurveyClickListener(this, itemView))
        }

        override fun setData(data: LiveResearchItem?) {
            super.setData(data)
            // A null item changes nothing, so the row keeps the views of its previous binding.
            data?.also {
                this.item = data

                memberView.text = data.anchorName

                val onlineText = StringUtils.getString(StringResources.lib_live_tag_online)

                val color = ColorUtils.getColor(ColorRes2.rtc_red)
                val translucentRed = ColorUtils.getColor(ColorRes2.rtc_red_12)
                val tagRadius = SizeUtils.dp2px(4f)

                val targetText = data.activityTitle

                // activityType 0 means offline. Any other value, including unknown ones, is shown
                // as online.
                val tag = if (data.activityType == 0) {
                    StringUtils.getString(StringResources.lib_live_tag_offline)
                } else {
                    onlineText
                }

                // For example, title "Q3 Survey" with tag text "Online" gives "Q3 Survey Online",
                // and the tag spans 10 to 16.
                val text = "$targetText $tag"

                // Draws each tag inside the title as a rounded label with its own text size
                val tagTextSize = SizeUtils.dp2px(14f)
                val builder = SpannableStringBuilder(text)
                var end = 0
                for (tagText in arrayOf(tag)) {
                    // Searching from the previous end keeps several tags in order. indexOf takes
                    // the first match from there.
                    val start = text.indexOf(tagText, end)
                    end = tagText.length + start
                    builder.setSpan(RoundedTagSpan(color, translucentRed, tagRadius), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.setSpan(AbsoluteSizeSpan(tagTextSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                titleView.text = builder

                // Unread items show the marker image.
                if (data.isRead) {
                    tagView.visibility = View.GONE
                } else {
                    tagView.visibility = View.VISIBLE
                }

                when (data.auditStates) {
                    0 -> {
                        statusView.setText(StringResources.lib_live_audit_status_todo)
                        statusView.setBackgroundResource(DrawableRes2.lib_live_shape_audit_status_todo)
                        statusView.setTextColor(ContextCompat.getColor(context, ColorRes2.lib_live_audit_status_todo))
                        statusView.visibility = View.VISIBLE
                    }
                    1 -> {
                        statusView.setText(StringResources.lib_live_audit_status_pass)
                        statusView.setBackgroundResource(DrawableRes2.lib_live_shape_audit_status_pass)
                        statusView.setTextColor(ContextCompat.getColor(context, ColorRes2.lib_live_audit_status_pass))
                        statusView.visibility = View.VISIBLE
                    }
                    2 -> {
                        statusView.setText(StringResources.lib_live_audit_status_reject)
                        statusView.setBackgroundResource(DrawableRes2.lib_live_shape_audit_status_reject)
                        statusView.setTextColor(ContextCompat.getColor(context, ColorRes2.lib_live_audit_status_reject))
                        statusView.visibility = View.VISIBLE
                    }
                    else -> {
                        statusView.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onBindDataHolder(holder: BaseCleverHolder<*>, position: Int) {
        // Only ResearchHolder rows are bound here. Other holder types are left untouched.
        if (holder is ResearchHolder) {
            holder.setData(getItem(position))
        }
    }

    override fun onCreateDataHolder(parent: ViewGroup, viewType: Int): BaseCleverHolder<*> {
        return ResearchHolder(inflater.inflate(LayoutRes2.lib_live_item_research, parent, false))
    }
}
