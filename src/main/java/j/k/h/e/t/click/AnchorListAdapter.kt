/*
 * Binds anchor rows for a recycler list with a footer. onCreateDataViewHolder inflates a row and
 * builds an AnchorViewHolder, whose init attaches one shared click listener to each of four views.
 * onBindDataViewHolder then fills the views from the AnchorItem at that position and stores row
 * data in view tags. The sortType field, taken from AnchorListLoader.SORT_ORDERS, decides what the
 * count line shows. updateSubscribe changes the follow state of one loaded item and redraws only
 * that row.
 */
package j.k.h.e.t.click

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.cache.ActionKeySource
import app.calendar.DateUtils
import app.common.CommonUtils
import app.live.R
import app.media.MediaHelper
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter.RecyclerVH
import com.selmetix.midavex.live.anchor.api.data.AnchorItem

class AnchorListAdapter(
        val pageSource: ActionKeySource
) : RecyclerFooterAdapter<AnchorItem>() {

    /**
     * Should hold one of the SORT_ORDERS strings, because onBindDataViewHolder matches it by
     * value. Nothing here notifies the list when it changes, so a new value only shows on rows
     * bound afterwards.
     */
    var sortType = AnchorListLoader.SORT_ORDERS[0]

    override fun onCreateDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerVH {

        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return AnchorViewHolder(inflater.inflate(R.layout.lib_live_item_list_main_anchor, parent, false))
    }

    override fun onBindDataViewHolder(holder: RecyclerVH, position: Int) {
        // A null item returns early and leaves the holder's views unchanged.
        val anchorItem = getItem(position) ?: return
        if (holder is AnchorViewHolder) {
            // Holders are reused, so every tag, text and visibility is set again on each bind. The
            // tags attach the current row's data to views whose shared listeners were set once in
            // the holder init.
            holder.rootView.tag = anchorItem
            holder.nameView.text = anchorItem.displayName

            MediaHelper.loadCornerImage(
                    holder.logoView, anchorItem.iconId, 8f,
                    R.drawable.default_member_b, R.drawable.default_member_b
            )

            // 简介
            val brief = anchorItem.brief
            // A null brief and an empty brief both hide the view. The text is also cleared so a
            // reused row keeps no old brief.
            if (brief.isNullOrEmpty()) {
                holder.briefView.visibility = View.GONE
                holder.briefView.text = ""
            } else {
                holder.briefView.visibility = View.VISIBLE
                holder.briefView.text = anchorItem.brief
            }

            // 栏目名称
            val labelVo = anchorItem.specialListLabelVo
            // A label counts only when its specialListId is positive. Otherwise its text and tag
            // are cleared, so the board tag is either null or this row's label.
            if (labelVo == null || labelVo.specialListId <= 0) {
                holder.boardView.text = ""
                holder.boardView.tag = null

                holder.boardView.visibility = View.GONE
            } else {
                holder.boardView.text = labelVo.labelName
                holder.boardView.tag = anchorItem.specialListLabelVo

                holder.boardView.visibility = View.VISIBLE
            }


            // 热度
            val sort = sortType
            holder.liveCountView.apply {
                // sort is matched by string value. Index 1 shows the fan count and index 2 the
                // relative time of the latest publish. Index 0 shows the hot degree with the
                // speaker and live counts. Each branch sets the drawables because a reused view
                // may still carry the hot icon.
                when (sort) {
                    AnchorListLoader.SORT_ORDERS[1] -> {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                        // A fan count of zero or less leaves the line empty.
                        if (anchorItem.subscribeNum > 0) {
                            text = context.getString(R.string.lib_live_anchor_fans, anchorItem.subscribeNum)
                        } else {
                            text = ""
                        }
                    }
                    AnchorListLoader.SORT_ORDERS[2] -> {
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                        val upd = DateUtils.formatRelativeTime(context, anchorItem.latestPublishTime)
                        // If DateUtils gives null or empty text, the line stays empty instead of
                        // showing the update format with nothing in it.
                        if (upd.isNullOrEmpty()) {
                            text = ""
                        } else {
                            text = context.getString(R.string.lib_live_anchor_update, upd)
                        }
                    }
                    AnchorListLoader.SORT_ORDERS[0] -> {
                        var hot = ""
                        // hot stays empty unless the formatted increment has text. The hot icon is
                        // shown only in that case.
                        val increment = CommonUtils.formatCount(anchorItem.hotDegreeIncrement)
                        if (increment.isNullOrEmpty()) {
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        } else {
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lib_active_ic_hot, 0)
                            hot = context.getString(R.string.lib_live_anchor_only_hot, increment)
                        }
                        // The format is chosen by which counts are positive, and hot is passed to
                        // each one. Example: speakerNum 3, liveNum 0 and a non-empty increment use
                        // the only-speaker format with 3 and hot. With both counts at 0 the line
                        // is just hot, which may be empty.
                        if (anchorItem.speakerNum > 0) {
                            if (anchorItem.liveNum > 0) {
                                text = context.getString(
                                        R.string.lib_live_anchor_speaker_count_live_count,
                                        anchorItem.speakerNum, anchorItem.liveNum, hot
                                )
                            } else {
                                text = context.getString(
                                        R.string.lib_live_anchor_only_speaker_count,
                                        anchorItem.speakerNum, hot
                                )
                            }
                        } else if (anchorItem.liveNum > 0) {
                            text = context.getString(R.string.lib_live_anchor_only_live_count, anchorItem.liveNum, hot)
                        } else {
                            text = hot
                        }
                    }
                }
            }


            // 关注
            holder.followView.apply {
                tag = anchorItem
                // Followed rows use the followed text, color_c6 and no icon. Other rows use the
                // follow text in the common red color, with the follow icon on the left.
                if (anchorItem.isSubscribe) {
                    setText(R.string.anchor_followed)
                    setTextColor(ContextCompat.getColor(context, R.color.color_c6))
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    setText(R.string.anchor_follow_new)
                    setTextColor(ContextCompat.getColor(context, R.color.midavex_common_red))
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.lib_live_ic_follow, 0, 0, 0)
                }
            }


            // 直播
            val liveBasicVo = anchorItem.liveBasicVo
            holder.liveView.apply {
                // The live view shows only for a positive liveId and a currentState of 1, 2 or 3,
                // and each state has its own title prefix string. The tag is set before the state
                // check, so it holds this row's live even when the state hides the view.
                if (liveBasicVo == null || liveBasicVo.liveId <= 0) {
                    visibility = View.GONE
                } else {
                    tag = liveBasicVo
                    when (anchorItem.liveBasicVo.currentState) {
                        1 -> {
                            visibility = View.VISIBLE
                            text = context.getString(R.string.lib_live_column_item_prefix_upcoming, anchorItem.liveBasicVo.liveTitle)
                        }
                        2 -> {
                            visibility = View.VISIBLE
                            text = context.getString(R.string.lib_live_column_item_prefix_live, anchorItem.liveBasicVo.liveTitle)
                        }
                        3 -> {
                            visibility = View.VISIBLE
                            text = context.getString(R.string.lib_live_column_item_prefix_hot, anchorItem.liveBasicVo.liveTitle)
                        }
                        else -> {
                            visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * This is an inner class so it can hand the adapter to LiveItemClick. Listeners are attached
     * once per holder, not on every bind.
     */
    inner class AnchorViewHolder(v: View) : RecyclerVH(v) {
        val rootView = v
        val nameView: TextView = v.findViewById(R.id.anchor_name)
        val logoView: ImageView = v.findViewById(R.id.anchor_logo)
        val followView: TextView = v.findViewById(R.id.anchor_follow)
        val briefView: TextView = v.findViewById(R.id.anchor_brief)
        val boardView: TextView = v.findViewById(R.id.board)
        val liveCountView: TextView = v.findViewById(R.id.anchor_live_count)
        val liveView: TextView = v.findViewById(R.id.anchor_live)

        init {
            rootView.setOnClickListener(AnchorProfileClick.INSTANCE)
            followView.setOnClickListener(AnchorFollowClick.INSTANCE)
            boardView.setOnClickListener(BoardItemClick.INSTANCE)
            liveView.setOnClickListener(LiveItemClick(this@AnchorListAdapter))
        }
    }

    /**
     * Does nothing if no loaded item matches, or if the match already has isSubState. Example:
     * with anchorIds 5, 7, 7, updateSubscribe(7, true) sets item 1 only if it was unsubscribed,
     * then calls notifyItemChanged(1) and leaves item 2 unchanged.
     */
    fun updateSubscribe(anchorId: Int, isSubState: Boolean) {
        val count = itemCount
        // An empty list returns before the scan.
        if (count <= 0) return
        var position = -1
        // only the first item with this anchor id is updated
        for (i in 0 until count) {
            val item = getItem(i)
            if (item != null && anchorId == item.anchorId) {
                position = i
                break
            }
        }
        if (position < 0 || position >= count) return

        getItem(position)?.let { item ->
            if (item.isSubscribe != isSubState) {
                item.isSubscribe = isSubState
                // Only this row is rebound, and the rebind reads isSubscribe again to restyle the
                // follow view.
                notifyItemChanged(position)
            }
        }
    }


    companion object {
        const val DEFAULT_TYPE = 0
    }
}
