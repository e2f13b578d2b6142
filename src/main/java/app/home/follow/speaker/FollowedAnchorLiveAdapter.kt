/*
 * Lists live events from followed anchors. RecyclerFooterAdapter supplies the items through
 * getItem and calls the data-holder hooks defined here. Each row pairs the anchor's avatar and
 * name with the event's cover, title, start time, state label and hot value. Click listeners are
 * created once per holder and receive this adapter rather than the holder. Binding puts the
 * current item on the row, on the avatar under view_tag_data and on the name, so each clickable
 * view carries the item.
 */
package app.home.follow.speaker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.cache.ActionKeySource
import app.calendar.DateUtils
import app.common.CommonUtils
import app.live.nav.ColorRes2
import app.home.DrawableIds
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.home.StringRes2
import app.media.MediaHelper
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedAnchorLive

/**
 * pageSource is kept as a public property, so the click listeners can reach it through the adapter
 * they are given.
 */
class FollowedAnchorLiveAdapter(val pageSource: ActionKeySource) :
    RecyclerFooterAdapter<FollowedAnchorLive>() {

    inner class LiveViewHolder(view: View) : RecyclerFooterAdapter.RecyclerVH(view) {
        val itemRoot = view

        /**
         * Every lookup uses !!, so the item layout must contain all nine ids or holder creation
         * throws a NullPointerException.
         */
        val followAvatar: ImageView = itemView.findViewById<ImageView>(IdRes2.follow_avatar)!!
        val followName: TextView = itemView.findViewById<TextView>(IdRes2.follow_name)!!
        val followSpeakerName: TextView = itemView.findViewById<TextView>(IdRes2.follow_speaker_anchor_name)!!

        val liveIcon: ImageView = itemView.findViewById<ImageView>(IdRes2.live_icon)!!
        val liveName: TextView = itemView.findViewById<TextView>(IdRes2.live_name)!!
        val liveTime: TextView = itemView.findViewById<TextView>(IdRes2.live_time)!!

        val liveStateText: TextView = itemView.findViewById<TextView>(IdRes2.live_state)!!
        val liveLiveIndicator: View = itemView.findViewById<View>(IdRes2.live_live)!!
        val liveHotValue: TextView = itemView.findViewById<TextView>(IdRes2.live_hot_value)!!

        init {
            itemRoot.setOnClickListener(LiveHostClickListener(this@FollowedAnchorLiveAdapter))
            followAvatar.setOnClickListener(FollowedAnchorLiveClickListener(this@FollowedAnchorLiveAdapter))
            followName.setOnClickListener(AnchorLiveClickListener(this@FollowedAnchorLiveAdapter))
        }
    }

    override fun onCreateDataViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerFooterAdapter.RecyclerVH {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater
            .inflate(LayoutRes2.lib_home_item_list_follow_live, parent, false)
        return LiveViewHolder(view)
    }

    override fun onBindDataViewHolder(holder: RecyclerFooterAdapter.RecyclerVH, position: Int) {
        // When getItem returns null, or the holder is not a LiveViewHolder, this bind does nothing
        // and the row keeps its earlier content.
        getItem(position)?.also { item ->
            (holder as? LiveViewHolder)?.run {
                itemRoot.tag = item
                MediaHelper.loadCornerImage(
                    followAvatar,
                    item.anchorIconId,
                    5f,
                    DrawableIds.default_member_b,
                    DrawableIds.default_member_b
                )
                followName.text = item.anchorName
                followAvatar.setTag(IdRes2.view_tag_data, item)
                followName.tag = item
                // The speaker line is hidden on every bind, and no code here shows it.
                followSpeakerName.visibility = View.GONE

                // 1: upcoming, 2: live, 3: playback
                when (item.liveState) {
                    1 -> {
                        liveStateText.setText(StringRes2.lib_active_live_before)
                        liveStateText.setTextColor(ContextCompat.getColor(liveStateText.context, ColorRes2.lib_active_live_state_before))
                        liveStateText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.lib_active_live_state_preview, 0, 0,0)
                        liveLiveIndicator.visibility = View.GONE
                    }
                    2 -> {
                        liveStateText.setText(StringRes2.lib_active_live_live)
                        liveStateText.setTextColor(ContextCompat.getColor(liveStateText.context, ColorRes2.lib_active_live_state_live))
                        liveStateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,0)
                        liveLiveIndicator.visibility = View.VISIBLE
                    }
                    3 -> {
                        liveStateText.setText(StringRes2.lib_active_live_playback)
                        liveStateText.setTextColor(ContextCompat.getColor(liveStateText.context, ColorRes2.lib_active_live_state_playback))
                        liveStateText.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.lib_active_live_state_playback, 0, 0,0)
                        liveLiveIndicator.visibility = View.GONE
                    }
                    else -> {
                        liveLiveIndicator.visibility = View.GONE
                    }
                }
                MediaHelper.loadCornerImage(liveIcon, item.liveIconId, 2f, DrawableIds.live_bg_default_h, DrawableIds.live_bg_default_h)
                liveName.text = item.liveTitle
                liveTime.text = DateUtils.formatUtcTimeToday(item.liveStartTime, "yyyy-MM-dd HH:mm")

                // A hot value of 0 or less is hidden with INVISIBLE rather than GONE, so the row
                // keeps the space the text would use. For example, 0 is hidden, while 1500 is
                // shown as CommonUtils.formatCount renders it.
                if (item.liveHotValue > 0L) {
                    liveHotValue.visibility = View.VISIBLE
                    liveHotValue.text = CommonUtils.formatCount(item.liveHotValue)
                } else {
                    liveHotValue.visibility = View.INVISIBLE
                }
            }
        }
    }
}
