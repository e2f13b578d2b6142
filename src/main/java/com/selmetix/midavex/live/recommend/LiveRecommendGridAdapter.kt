/*
 * Binds recommended live streams into a grid of cards, each showing a cover, title, start time,
 * anchor name, heat count and a status tag. Callers fill the public items list and notify the
 * adapter themselves. Every card uses one layout. Each holder sizes its cover and attaches its
 * click handler once, when it is created.
 */
package com.selmetix.midavex.live.recommend

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.DateUtils
import app.core.module.live.R
import live.recommend.GridItemClickListener
import app.common.CommonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.active.live.api.LiveDataBean
import app.media.MediaHelper
import app.core.module.live.R as CommonR

class LiveRecommendGridAdapter(private val ctx: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<LiveDataBean>()

    var onItemClickListener: OnItemClickListener? = null

    private val inflater: LayoutInflater = LayoutInflater.from(ctx)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = inflater.inflate(R.layout.lib_live_item_grid_recommend_live, parent, false)
        return LiveItemHolder(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as LiveItemHolder
        val item = items[position]

        itemHolder.view.tag = item
        // Falls back to iconId when smallIconId is null or empty.
        val smallIcon = if (TextUtils.isEmpty(item.smallIconId)) item.iconId else item.smallIconId
        MediaHelper.loadCornerImage(itemHolder.iconView, smallIcon, 2f, R.drawable.live_bg_default_h, R.drawable.live_bg_default_h)
        itemHolder.nameView.text = item.title
        itemHolder.timeView.text = DateUtils.formatUtcPatternToday(item.startTime, "yyyy-MM-dd HH:mm")
        // Prefers the display name. Otherwise it uses the first anchor's trimmed name, or an empty
        // string when there are no anchors.
        if (!TextUtils.isEmpty(item.anchorDisplayName)) {
            itemHolder.anchorView.text = item.anchorDisplayName.trim()
        } else {
            itemHolder.anchorView.text = item.anchors?.firstOrNull()?.let { it.name.trim() } ?: ""
        }
        // The heat count is hidden when it is zero or negative.
        if (item.hotDegree > 0L) {
            itemHolder.hotView.text = CommonUtils.formatCount(item.hotDegree)
            itemHolder.hotView.visibility = View.VISIBLE
        } else {
            itemHolder.hotView.visibility = View.GONE
        }
        // A private stream's tag takes precedence over a hot ranking. Each branch sets the tag's
        // visibility, so a recycled holder never keeps the previous item's tag.
        if (item.isWhiteLogo) {
            itemHolder.tagView.setText(CommonR.string.live_private)
            itemHolder.tagView.setBackgroundResource(CommonR.drawable.bg_item_live_living_private)
            itemHolder.tagView.visibility = View.VISIBLE
        } else if (item.hotRanking > 0) {
            itemHolder.tagView.setText(CommonR.string.live_hot)
            itemHolder.tagView.setBackgroundResource(CommonR.drawable.bg_item_live_living_hot)
            itemHolder.tagView.visibility = View.VISIBLE
        } else {
            itemHolder.tagView.text = ""
            itemHolder.tagView.visibility = View.GONE
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: LiveDataBean)
    }

    inner class LiveItemHolder(v: View) : RecyclerView.ViewHolder(v) {
        val view: View = v

        val iconView: ImageView = itemView.findViewById(R.id.live_icon)

        val nameView: TextView = itemView.findViewById(R.id.live_name)

        val timeView: TextView = itemView.findViewById(R.id.live_time)

        val anchorView: TextView = itemView.findViewById(R.id.live_anchor)

        val hotView: TextView = itemView.findViewById(R.id.live_hot)

        val tagView: TextView = itemView.findViewById(R.id.live_tag)

        init {
            val lp = iconView.layoutParams
            if (lp != null) {
                // Two columns share the screen width minus 38dp of spacing, and the cover keeps a
                // 16:9 ratio. For example, a 1080px screen at 3x density gives (1080 - 114) / 2 =
                // 483, and a height of 483 * 9 / 16 = 271px after integer division.
                val itemWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(38f)) / 2
                lp.height = itemWidth * 9 / 16
            }
            // Set once per holder rather than on every bind, so the listener gets the holder and
            // adapter instead of a bound item.
            v.setOnClickListener(GridItemClickListener(this, this@LiveRecommendGridAdapter))
        }
    }
}
