/*
 * Binds followed speakers to RecyclerView rows showing an avatar, a name, a company line and
 * either a live marker or a follow button. Callers fill the public speakers list and must notify
 * the adapter afterwards, because the item count and binding read it directly. Binding stores each
 * speaker as the plain tag of the row, and of the follow button when that button is shown, for the
 * listeners set on those views.
 */
package app.home.follow.speaker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.DrawableIds
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.media.MediaHelper
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedSpeaker

class FollowSpeakerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val speakers: MutableList<FollowedSpeaker> = mutableListOf()

    inner class SpeakerViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val itemRoot: View = v
        // All five lookups use !!, so the item layout must define every id or holder creation
        // throws a NullPointerException.
        val speakerIcon: ImageView = itemView.findViewById<ImageView>(IdRes2.speaker_icon)!!
        val speakerName: TextView = itemView.findViewById<TextView>(IdRes2.speaker_name)!!
        val speakerCompany: TextView = itemView.findViewById<TextView>(IdRes2.speaker_company)!!
        val followButton: ImageView = itemView.findViewById<ImageView>(IdRes2.speaker_status)!!
        val liveStatus: View = itemView.findViewById<View>(IdRes2.speaker_live_status)!!

        init {
            // One shared listener instance is set on every row and receives no holder, unlike the
            // per-holder listener in FollowAnchorAdapter.
            itemView.setOnClickListener(SpeakerItemClickListener.INSTANCE)
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)
        val v = inflater
            .inflate(LayoutRes2.lib_home_item_list_follow_speaker, group, false)
        return SpeakerViewHolder(v)
    }

    override fun getItemCount(): Int {
        return this.speakers.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpeakerViewHolder).run {
            val data: FollowedSpeaker = speakers[position]
            itemRoot.tag = data
            // The position goes under its own tag key, so it does not replace the speaker stored
            // as the plain tag.
            itemRoot.setTag(IdRes2.view_tag_position, position)
            MediaHelper.loadTopCornerImage(
                speakerIcon,
                data.speakerIconId,
                6f,
                DrawableIds.default_member_b,
                DrawableIds.default_member_b
            )
            speakerName.text = data.speakerName
            // The company line is filled from the speaker's anchorName field.
            speakerCompany.text = data.anchorName
            // A live speaker shows the marker and hides the button. A speaker who is not live and
            // not subscribed shows the add button. One who is not live but subscribed hides both.
            // Each branch resets visibility, tag and listener, because holders are reused for
            // other speakers.
            if (data.speakerLiving) {
                followButton.visibility = View.GONE
                followButton.tag = null
                followButton.setOnClickListener(null)
                liveStatus.visibility = View.VISIBLE
            } else {
                liveStatus.visibility = View.GONE
                if (!data.isSubscribe) {
                    followButton.visibility = View.VISIBLE
                    followButton.setImageResource(DrawableIds.lib_home_ic_follow_add)
                    followButton.tag = data
                    followButton.setOnClickListener(FollowedSpeakerClickListener.INSTANCE)
                } else {
                    followButton.visibility = View.GONE
                    followButton.tag = null
                    followButton.setOnClickListener(null)
                }
            }
        }
    }
}
