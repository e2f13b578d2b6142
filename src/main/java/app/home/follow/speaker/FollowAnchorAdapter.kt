/*
 * Binds followed anchors to RecyclerView rows, each with an avatar, a name and either a live
 * marker or a follow button. Callers fill the public anchors list and must then call a notify
 * method, because the item count and binding read that list directly. Each holder looks up its
 * views once at creation. onBindViewHolder stores the bound anchor as a tag on the row, and on the
 * follow button when it is shown, so the listeners set on those views can read it back.
 */
package app.home.follow.speaker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.DrawableIds
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.media.MediaHelper
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.home.main.modules.follow.api.data.FollowedAnchor

class FollowAnchorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter reads this list in place and never copies it, so it should only change together
     * with a matching notify call.
     */
    val anchors: MutableList<FollowedAnchor> = mutableListOf()

    inner class AnchorViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val itemRoot: View = v
        // Every lookup uses !!, so the inflated layout must contain all four ids or holder
        // creation throws a NullPointerException.
        val anchorIcon: ImageView = itemView.findViewById<ImageView>(IdRes2.anchor_icon)!!
        val anchorName: TextView = itemView.findViewById<TextView>(IdRes2.anchor_name)!!.also {
            // The line height is set once per holder rather than on each bind, because it does not
            // depend on the anchor.
            TextViewCompat.setLineHeight(it, SizeUtils.dp2px(20f))
        }
        val followButton: ImageView = itemView.findViewById<ImageView>(IdRes2.anchor_status)!!
        val anchorLiveStatus: View = itemView.findViewById<View>(IdRes2.anchor_live_status)!!
        init {
            // This listener receives the holder and is set only at creation, so it stays attached
            // unchanged while the holder is recycled.
            itemView.setOnClickListener(FollowedAnchorClickListener(this))
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(group.context)
        val v = inflater.inflate(LayoutRes2.lib_home_item_list_follow_anchor, group, false)
        return AnchorViewHolder(v)
    }

    override fun getItemCount(): Int {
        return this.anchors.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AnchorViewHolder).run {
            val data: FollowedAnchor = anchors[position]
            itemRoot.tag = data
            // The position goes under its own tag key, so it does not overwrite the anchor stored
            // as the plain tag.
            itemRoot.setTag(IdRes2.view_tag_position, position)
            MediaHelper.loadCornerImage(
                anchorIcon,
                data.anchorIconId,
                6f,
                DrawableIds.default_member_b,
                DrawableIds.default_member_b
            )
            anchorName.text = data.anchorName
            // Rows are recycled, so every branch sets the button's visibility, tag and listener.
            // For example, a holder that last showed an unsubscribed anchor and is then rebound to
            // a living one would otherwise keep the old anchor as its tag and stay clickable.
            if (data.anchorLiving) {
                followButton.visibility = View.GONE
                followButton.tag = null
                followButton.setOnClickListener(null)
                anchorLiveStatus.visibility = View.VISIBLE
            } else {
                anchorLiveStatus.visibility = View.GONE
                if (!data.isSubscribe) {
                    followButton.visibility = View.VISIBLE
                    followButton.setImageResource(DrawableIds.lib_home_ic_follow_add)
                    followButton.tag = data
                    followButton.setOnClickListener(FollowedAnchorPlayClickListener.INSTANCE)
                } else {
                    followButton.visibility = View.GONE
                    followButton.tag = null
                    followButton.setOnClickListener(null)
                }
            }
        }
    }
}
