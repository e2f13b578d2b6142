/*
 * Adapter for the list of frequently joined rooms. Each row shows the room nickname and a
 * corner-rounded icon, and gets a click listener built from this adapter and that row's bean.
 * `rooms` is replaced wholesale and its setter does not notify the view, so notifying after
 * assignment is up to the caller. `itemClickListener` starts as a no-op, so calling it never needs
 * a null check.
 */
package com.selmetix.midavex.meeting.join

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.meeting.listener2.DrawableIds
import app.live.nav.IdRes2
import app.res.common.MeetingLayouts
import meeting.join.input.JoinItemClickListener
import com.selmetix.midavex.meeting.join.api.data.FrequentlyJoinRoomsBean
import app.media.MediaHelper

class FrequentlyAdapter constructor(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    var rooms: List<FrequentlyJoinRoomsBean> = ArrayList()
    @JvmField
    var itemClickListener: ((view: View, itemBean: FrequentlyJoinRoomsBean) -> Unit) = { _, _ -> }

    override fun getItemCount(): Int {
        return rooms.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FrequentlyViewHolder).apply {
            // Positions at or past rooms.size leave the holder as it was. For example, position 3
            // with three rooms binds nothing.
            if (position < rooms.size) {
                rooms[position].also {
                    this.nameView.text = it.nickName
                    // Uses a 2.0f corner radius and passes the same default-member drawable in
                    // both fallback slots.
                    MediaHelper.loadCornerImageWithRadius(logo, it.iconUrl, 2.0f, DrawableIds.default_member_b, DrawableIds.default_member_b)
                    // A new listener is built on every bind, so a recycled row always refers to
                    // the room it currently shows.
                    this.itemView.setOnClickListener(JoinItemClickListener(this@FrequentlyAdapter, it))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FrequentlyViewHolder(mInflater.inflate(MeetingLayouts.item_frequently_room, parent, false))
    }

    inner class FrequentlyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The `!!` makes holder creation throw right away if the item layout lacks either id.
         */
        val nameView: TextView = itemView.findViewById<TextView>(IdRes2.room_name)!!
        var logo: ImageView = itemView.findViewById<ImageView>(IdRes2.room_logo)!!
    }

}
