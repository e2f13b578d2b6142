/*
 * Binds a list of speakers to rows with a rounded avatar, name, title and a follow button whose
 * text, color and left icon show the subscription state. Each bind stores the SpeakerInfo as the
 * tag of the row and of the follow button, so the ItemClickListener and FollowListener built with
 * this adapter can get the item from the clicked view. Both listeners are set once when a holder
 * is created, not on each bind.
 */
package com.selmetix.midavex.live.analyst

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.modules.feature.live.R
import app.modules.feature.live.speaker.FollowListener
import app.modules.feature.live.speaker.ItemClickListener
import app.modules.util.ext.loadRoundImage
import com.selmetix.midavex.live.room.api.data.RoomMeta

class LiveDetailSpeakerAdapter(
    private val context: Context,
    data: List<RoomMeta.SpeakerInfo>
) : RecyclerView.Adapter<LiveDetailSpeakerAdapter.SpeakerViewHolder>() {

    var onItemClickListener: ((item: RoomMeta.SpeakerInfo) -> Unit)? = null

    /**
     * The list is held by reference; row count and positions follow it, and changes need a
     * RecyclerView notify call.
     */
    private val speakers = data

    private val inflater by lazy {
        LayoutInflater.from(context)
    }

    override fun getItemCount(): Int {
        return speakers.size
    }

    override fun onBindViewHolder(holder: SpeakerViewHolder, position: Int) {
        // Retagging on every bind keeps a recycled row pointing at its current item.
        val speakerInfo = speakers[position].also {
            holder.view.tag = it
        }
        val bgRoundRect = R.drawable.default_member_speaker
        holder.icon.loadRoundImage(
            speakerInfo.icon, 2f, bgRoundRect,
            bgRoundRect
        )
        holder.nameText.text = speakerInfo.name
        holder.titleText.text = speakerInfo.title
        // Both branches set text, color and drawable, so a recycled row never keeps the other
        // state.
        if (speakerInfo.isSubscribe) {
            holder.followButton.setText(R.string.anchor_followed)
            val disableColor = ContextCompat.getColor(context, R.color.color_99)
            holder.followButton.setTextColor(disableColor)
            // 清空drawable left、top、right、bottom
            holder.followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            holder.followButton.setText(R.string.anchor_follow_new)
            val enableColor = ContextCompat.getColor(context, R.color.midavex_common_red)
            holder.followButton.setTextColor(enableColor)
            val leftDrawable = R.drawable.lib_live_ic_follow_small
            holder.followButton.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0)
        }
        // Lets the follow click see which speaker the button currently shows.
        holder.followButton.tag = speakerInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeakerViewHolder {
        // Row click listener is set once per holder and reads the item from the tag at click time.
        return SpeakerViewHolder(
            inflater.inflate(R.layout.lib_live_item_live_speaker, parent, false)
        ).also { holder ->
            holder.itemView.setOnClickListener(ItemClickListener(this))
        }
    }

    inner class SpeakerViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val view: View = v
        val icon: ImageView = v.findViewById(R.id.item_speaker_icon)
        val nameText: TextView = v.findViewById(R.id.item_speaker_name)
        val titleText: TextView = v.findViewById(R.id.item_speaker_title)
        /**
         * Set in the holder's initializer, so each inflated row gets one FollowListener for its
         * whole life.
         */
        val followButton: TextView = v.findViewById<TextView>(R.id.item_speaker_follow).apply {
            setOnClickListener(FollowListener(this@LiveDetailSpeakerAdapter))
        }
    }
}
