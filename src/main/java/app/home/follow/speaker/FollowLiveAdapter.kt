/*
 * Binds followed-speaker live entries into list rows. Each row shows the speaker's avatar and
 * name, an optional anchor name, and the live cover, title, start time, state and heat value. Row
 * views are looked up once per holder into fields. Every bind rewrites those fields from the
 * current item, hiding or clearing views the item leaves empty, because holders are recycled
 * across positions. Click listeners are attached once per holder, and each bind refreshes the item
 * tags on the row, avatar and name.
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
import app.home.R
import app.media.MediaHelper
import app.common.CommonUtils
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeakerLive

/**
 * RecyclerFooterAdapter supplies getItem and the RecyclerVH holder type; this class only creates
 * and binds data rows.
 */
class FollowLiveAdapter(val pageSource: ActionKeySource)
    : RecyclerFooterAdapter<FollowedSpeakerLive>() {

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.lib_home_item_list_follow_live, parent, false)
        return LiveViewHolder(v)
    }

    override fun onBindDataViewHolder(holder: RecyclerVH, position: Int) {
        // A missing item or a holder of another type leaves the row unchanged.
        val item = getItem(position) ?: return
        val viewHolder = holder as? LiveViewHolder ?: return

        // The row, avatar and name carry the current item as a tag, overwritten on each bind so a
        // recycled row never keeps the previous entry; the avatar stores it under the
        // view_tag_data key instead of the plain tag.
        viewHolder.v.tag = item

        MediaHelper.loadTopCornerImage(viewHolder.avatarView, item.speakerIconId,
                5f, R.drawable.default_member_b, R.drawable.default_member_b);
        viewHolder.avatarView.setTag(R.id.view_tag_data, item)

        viewHolder.nameView.setTag(item)
        viewHolder.nameView.setText(item.speakerName)

        // Null and empty anchor names both hide the view, and the text is cleared so a recycled
        // row carries no stale name.
        if (item.anchorName.isNullOrEmpty()) {
            viewHolder.anchorNameView.setVisibility(View.GONE)
            viewHolder.anchorNameView.setText("")
        } else {
            viewHolder.anchorNameView.setVisibility(View.VISIBLE)
            viewHolder.anchorNameView.setText(item.anchorName)
        }

        // State 1 uses the before-live text, colour and preview icon; state 2 uses the live text
        // and colour with no icon; state 3 uses the playback text, colour and icon. Only state 2
        // shows the badge.
        when (item.liveState) {
            1 -> {
                viewHolder.liveStateView.setText(R.string.lib_active_live_before)
                viewHolder.liveStateView.setTextColor(ContextCompat
                        .getColor(viewHolder.liveStateView.context,
                                R.color.lib_active_live_state_before))
                viewHolder.liveStateView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.lib_active_live_state_preview, 0, 0, 0)

                viewHolder.liveBadgeView.setVisibility(View.GONE)
            }
            2 -> {
                viewHolder.liveStateView.setText(R.string.lib_active_live_live)
                viewHolder.liveStateView.setTextColor(ContextCompat
                        .getColor(viewHolder.liveStateView.context,
                                R.color.lib_active_live_state_live))
                // Passing 0 for all four sides removes any icon left by an earlier state-1 or
                // state-3 bind of this holder.
                viewHolder.liveStateView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0)

                viewHolder.liveBadgeView.setVisibility(View.VISIBLE)
            }
            3 -> {
                viewHolder.liveStateView.setText(R.string.lib_active_live_playback)
                viewHolder.liveStateView.setTextColor(ContextCompat
                        .getColor(viewHolder.liveStateView.context,
                                R.color.lib_active_live_state_playback))
                viewHolder.liveStateView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.lib_active_live_state_playback, 0, 0, 0)

                viewHolder.liveBadgeView.setVisibility(View.GONE)
            }
            else -> {
                // Any other state value only hides the badge, leaving the state view's text,
                // colour and icon as they were.
                viewHolder.liveBadgeView.setVisibility(View.GONE)
            }
        }

        MediaHelper.loadCornerImage(viewHolder.liveIconView, item.liveIconId, 2f,
                R.drawable.live_bg_default_h, R.drawable.live_bg_default_h)

        viewHolder.liveTitleView.setText(item.liveTitle)

        viewHolder.liveTimeView.setText(DateUtils
                .formatUtcTimeToday(item.liveStartTime, "yyyy-MM-dd HH:mm"))

        // 热度不大于0时隐藏
        if (item.liveHotValue > 0) {
            // Zero or negative heat makes the view INVISIBLE rather than GONE, so the row keeps
            // its layout space; for example 0 hides it, while 1500 is shown through
            // CommonUtils.formatCount.
            viewHolder.hotValueView.setVisibility(View.VISIBLE)
            viewHolder.hotValueView.setText(CommonUtils.formatCount(item.liveHotValue))
        } else viewHolder.hotValueView.setVisibility(View.INVISIBLE)
    }

    /**
     * Declared inner so the row listener can be given the enclosing adapter.
     */
    inner class LiveViewHolder(val v: View) : RecyclerVH(v) {

        /**
         * Each lookup is asserted non-null, so a layout missing any of these ids throws when the
         * holder is created, not at bind time.
         */
        val avatarView: ImageView = v.findViewById<ImageView>(R.id.follow_avatar)!!
        val nameView: TextView = v.findViewById<TextView>(R.id.follow_name)!!
        val anchorNameView: TextView = v.findViewById<TextView>(R.id.follow_speaker_anchor_name)!!

        val liveIconView: ImageView = v.findViewById<ImageView>(R.id.live_icon)!!
        val liveTitleView: TextView = v.findViewById<TextView>(R.id.live_name)!!
        val liveTimeView: TextView = v.findViewById<TextView>(R.id.live_time)!!
        val liveStateView: TextView = v.findViewById<TextView>(R.id.live_state)!!
        val liveBadgeView: View = v.findViewById<View>(R.id.live_live)!!
        val hotValueView: TextView = v.findViewById<TextView>(R.id.live_hot_value)!!

        init {
            // Listeners are set once per holder, not per bind; the row listener receives the
            // adapter, while the avatar and name share singleton instances.
            v.setOnClickListener(SpeakerLiveClickListener(this@FollowLiveAdapter))
            avatarView.setOnClickListener(SpeakerLiveTagClickListener.INSTANCE)
            avatarView.setBackgroundResource(R.drawable.transparent)
            nameView.setOnClickListener(SpeakerLiveCardClickListener.INSTANCE)
        }
    }
}
