/*
 * Binds each LiveDataBean to one row of a vertical timeline: cover image, title, anchor name, hot
 * count, local start time and tags. How a row is drawn depends on its position. The connecting
 * line is cut at the dot on the first and last data rows, and the background is a single, first,
 * last or plain white shape. When showFooter is set, the footer from RecyclerFooterAdapter takes
 * one extra adapter slot, which shifts which position counts as the last data row. The view holder
 * looks up every child view once and installs a click listener built from the adapter.
 */
package app.home.calendar.live

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter
import app.cache.ActionKeySource
import app.calendar.DateUtils
import app.common.CommonUtils
import app.live.nav.ColorRes2
import app.home.DrawableIds
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.home.StringRes2
import app.media.MediaHelper
import app.util.AppUtils2
import java.text.ParseException
import java.util.TimeZone

class LiveCalendarAdapter(val pageSource: ActionKeySource) :
    RecyclerFooterAdapter<LiveDataBean>() {

    override fun onBindDataViewHolder(holder: RecyclerFooterAdapter.RecyclerVH, position: Int) {
        val live = getItem(position) ?: return
        val vh = holder as? CalendarViewHolder ?: return
        // The tag holds the bound bean and is replaced on every bind, because holders are recycled
        // between rows.
        vh.rootView.tag = live
        // A non-empty smallIconId is preferred, and a null or empty one falls back to iconId.
        val iconUrl = if (TextUtils.isEmpty(live.smallIconId)) live.iconId else live.smallIconId
        val placeholder = DrawableIds.live_bg_default_h
        MediaHelper.loadCornerImage(
            vh.liveIconView,
            iconUrl,
            2f,
            placeholder,
            placeholder
        )
        vh.titleView.text = live.title
        vh.anchorNameView.text = live.anchorDisplayName
        // A zero or negative value hides the view and also clears its text, so a recycled holder
        // never shows the previous row's count.
        if (live.hotDegree > 0) {
            vh.hotValueView.visibility = View.VISIBLE
            vh.hotValueView.text = CommonUtils.formatCount(live.hotDegree)
        } else {
            vh.hotValueView.visibility = View.GONE
            vh.hotValueView.text = ""
        }

        // start time arrives as UTC "yyyy-MM-dd HH:mm:ss" and is shown as local "HH:mm"
        val startTime = live.startTime
        // Stays empty when startTime is null, empty or fails to parse, so the time view is blanked
        // rather than left with a recycled value.
        var startText = ""
        if (!TextUtils.isEmpty(startTime)) {
            // Parsing in UTC and then formatting in the device zone shifts the time, e.g. 12:30
            // UTC is shown as 20:30 on a device at UTC+8; the zone is set back to UTC before every
            // parse.
            val format = DateUtils.cachedFormat("yyyy-MM-dd HH:mm:ss")
            format.timeZone = TimeZone.getTimeZone("UTC")
            try {
                val date = format.parse(startTime)
                format.timeZone = TimeZone.getDefault()
                format.applyPattern("HH:mm")
                startText = format.format(date)
            } catch (e: ParseException) {
                // A parse failure only prints the stack trace, so startText stays empty.
                e.printStackTrace()
            }
        }
        vh.timeView.text = startText

        // the footer, when shown, takes the last adapter position
        val footerCount = if (showFooter) 2 else 1
        // The line and the spacer are only adjusted when the line sits in a ConstraintLayout, and
        // otherwise both steps are skipped.
        val lp = vh.lineView.layoutParams as? ConstraintLayout.LayoutParams
        if (lp != null) {
            // On the first row the line starts at the dot instead of the row top, so nothing is
            // drawn above the first entry; other rows clear the 10dp padding a recycled first row
            // may have left.
            if (position == 0) {
                lp.topToTop = vh.dotView.id
                vh.rootView.setPadding(0, SizeUtils.dp2px(10f), 0, 0)
            } else {
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                vh.rootView.setPadding(0, 0, 0, 0)
            }
            // This picks the last data row, e.g. 5 adapter items with the footer shown give 5 - 2
            // = 3, and 4 items without it give 4 - 1 = 3; that row ends the line at the dot and
            // uses an 18dp spacer instead of 30dp.
            if (position == itemCount - footerCount) {
                lp.bottomToBottom = vh.dotView.id
                val spaceLp = vh.spaceView.layoutParams
                spaceLp.height = SizeUtils.dp2px(18f)
                vh.spaceView.layoutParams = spaceLp
            } else {
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                val spaceLp = vh.spaceView.layoutParams
                spaceLp.height = SizeUtils.dp2px(30f)
                vh.spaceView.layoutParams = spaceLp
            }
            // Assigning the params back makes the view lay out again with the changed constraints.
            vh.lineView.layoutParams = lp
        }

        // A lone data row makes itemCount equal footerCount, and it is tested first so that row
        // gets the single shape rather than the first-row one.
        if (itemCount == footerCount) {
            vh.rootView.setBackgroundResource(DrawableIds.lib_home_shape_calendar_item_bg_single)
        } else if (position == 0) {
            vh.rootView.setBackgroundResource(DrawableIds.lib_home_shape_calendar_item_bg_first)
        } else if (position == itemCount - footerCount) {
            vh.rootView.setBackgroundResource(DrawableIds.lib_home_shape_calendar_item_bg_last)
        } else {
            vh.rootView.setBackgroundColor(Color.WHITE)
        }

        if (live.isSubscribe) {
            vh.tagView.setText(StringRes2.lib_home_discovery_live_tag_subscribe)
            vh.tagView.visibility = View.VISIBLE
        } else {
            vh.tagView.text = ""
            vh.tagView.visibility = View.GONE
        }

        // isWhiteLogo takes priority, so a row with both flags shows only the private label.
        if (live.isWhiteLogo) {
            vh.privateTagView.setText(StringRes2.live_private)
            vh.privateTagView.setBackgroundResource(DrawableIds.bg_item_live_living_private)
            vh.privateTagView.visibility = View.VISIBLE
        } else if (live.hotRanking > 0) {
            vh.privateTagView.setText(StringRes2.live_hot)
            vh.privateTagView.setBackgroundResource(DrawableIds.bg_item_live_living_hot)
            vh.privateTagView.visibility = View.VISIBLE
        } else {
            vh.privateTagView.text = ""
            vh.privateTagView.visibility = View.GONE
        }

        // only states 1, 2 and 6 are drawn at full opacity
        val currentState = live.currentState
        val isActive =
            currentState == 1 ||
                    currentState == 2 ||
                    currentState == 6
        // Each branch sets all five alphas and the title colour, because a recycled holder may
        // still carry the other state's values.
        if (isActive) {
            vh.liveIconView.alpha = 1f
            vh.anchorNameView.alpha = 1f
            vh.hotValueView.alpha = 1f
            vh.privateTagView.alpha = 1f
            vh.maskView.alpha = 1f
            vh.titleView.setTextColor(
                ContextCompat.getColor(
                    vh.titleView.context,
                    ColorRes2.color_33
                )
            )
        } else {
            vh.liveIconView.alpha = 0.65f
            vh.anchorNameView.alpha = 0.65f
            vh.hotValueView.alpha = 0.65f
            vh.privateTagView.alpha = 0.65f
            vh.maskView.alpha = 0.65f
            vh.titleView.setTextColor(
                ContextCompat.getColor(
                    vh.titleView.context,
                    ColorRes2.color_c5
                )
            )
        }
    }

    /**
     * The view type i is not used; every data row inflates the same calendar layout without
     * attaching it to the parent, as RecyclerView requires.
     */
    override fun onCreateDataViewHolder(parent: ViewGroup, i: Int): RecyclerFooterAdapter.RecyclerVH {
        val inflater = AppUtils2.getLayoutInflater(parent, "parent")
        val view = inflater.inflate(LayoutRes2.lib_home_item_discovery_calendar, parent, false)
        return CalendarViewHolder(view)
    }

    /**
     * Lookups run once per holder, and each !! makes a layout that lacks one of these ids fail
     * when the holder is created.
     */
    inner class CalendarViewHolder(itemView: View) : RecyclerFooterAdapter.RecyclerVH(itemView) {
        val rootView: View = itemView
        val lineView: View = itemView.findViewById<View>(IdRes2.line)!!
        val dotView: View = itemView.findViewById<View>(IdRes2.dot)!!
        val timeView: TextView = itemView.findViewById<TextView>(IdRes2.time)!!
        val liveIconView: ImageView = itemView.findViewById<ImageView>(IdRes2.live_icon)!!
        val anchorNameView: TextView = itemView.findViewById<TextView>(IdRes2.live_anchor_name)!!
        val hotValueView: TextView = itemView.findViewById<TextView>(IdRes2.live_hot_value)!!
        val titleView: TextView = itemView.findViewById<TextView>(IdRes2.live_title)!!
        val tagView: TextView = itemView.findViewById<TextView>(IdRes2.live_tag)!!
        val privateTagView: TextView = itemView.findViewById<TextView>(IdRes2.private_tag)!!
        val spaceView: View = itemView.findViewById<View>(IdRes2.space)!!
        val maskView: View = itemView.findViewById<View>(IdRes2.mask)!!

        init {
            // The listener receives the adapter, not the holder, and is set once here rather than
            // on every bind.
            itemView.setOnClickListener(LiveItemClickListener(this@LiveCalendarAdapter))
        }
    }
}
