/*
 * Builds one anchor row for a list from an AnchorItem. It inflates the layout, fills in the name
 * and logo, and composes one stats line from the speaker count, live count and hot-degree
 * increment. A live-status line is shown only for a recognised state of liveBasicVo. Click
 * handling is attached last: the whole row always gets an AnchorDataClickListener. The status line
 * gets an AnchorLiveClickListener, which receives this factory, only when that line is shown;
 * otherwise its listener is cleared.
 */
package app.live.list.items

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.cache.ActionKeySource
import app.common.CommonUtils
import app.live.nav.DrawableRes2
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import app.media.MediaHelper
import com.selmetix.midavex.live.anchor.api.data.AnchorItem

/**
 * Implements ViewCreator for AnchorItem; pageSource is a public property, and the factory itself
 * is handed to AnchorLiveClickListener.
 */
class AnchorItemFactory(val pageSource: ActionKeySource) : ViewCreator<AnchorItem> {

    override fun createView(container: ViewGroup, inflater: LayoutInflater, data: AnchorItem): View {
        val view = inflater.inflate(LayoutRes2.lib_live_item_list_main_anchor, container, false)
        val nameView = view.findViewById<TextView>(IdRes2.anchor_name)
        val logoV = view.findViewById<ImageView>(IdRes2.anchor_logo)
        val followV = view.findViewById<TextView>(IdRes2.anchor_follow)
        val briefV = view.findViewById<TextView>(IdRes2.anchor_brief)
        val boardV = view.findViewById<TextView>(IdRes2.board)
        val hotAndPostV = view.findViewById<TextView>(IdRes2.anchor_live_count)
        val liveOrUpcomingV = view.findViewById<TextView>(IdRes2.anchor_live)
        // The follow button is hidden in every anchor row built here.
        followV.visibility = View.GONE
        nameView.text = data.displayName
        MediaHelper.loadCornerImage(logoV, data.iconId, 8F,
            DrawableRes2.default_member_b, DrawableRes2.default_member_b)

        // 列表中不展示简介
        briefV.visibility = View.GONE
        // The text is cleared as well as hidden, so the row never carries a brief.
        briefV.text = ""

        // 不展示版块名称
        boardV.visibility = View.GONE

        // 主讲人数、直播数和热度
        val incrementOfShows = CommonUtils.formatCount(data.hotDegreeIncrement)
        // incrementRequire is the hot suffix passed as the last format argument to every stats
        // string. When the formatted increment is empty, it is empty and the trailing hot icon is
        // removed. Otherwise it holds the formatted lib_live_anchor_only_hot string, and the icon
        // is drawn in the end (right) slot.
        val incrementRequire: String
        if (TextUtils.isEmpty(incrementOfShows)) {
            hotAndPostV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            incrementRequire = ""
        } else {
            hotAndPostV.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes2.lib_active_ic_hot, 0)
            incrementRequire = hotAndPostV.context.getString(StringResources.lib_live_anchor_only_hot,
                incrementOfShows)
        }
        // Four cases, chosen by which counts are positive. For example, speakerNum 3 with liveNum
        // 0 picks only_speaker_count with the arguments (3, suffix). If both counts are 0, the
        // line is just the suffix, which may be empty.
        if (data.speakerNum > 0) {
            if (data.liveNum > 0) {
                // 同时有主讲人和直播
                hotAndPostV.text = hotAndPostV.context.getString(
                    StringResources.lib_live_anchor_speaker_count_live_count,
                    data.speakerNum, data.liveNum, incrementRequire)
            } else {
                // 仅主讲人
                hotAndPostV.text = hotAndPostV.context.getString(
                    StringResources.lib_live_anchor_only_speaker_count, data.speakerNum, incrementRequire)
            }
        } else {
            if (data.liveNum > 0) {
                // 仅直播
                hotAndPostV.text = hotAndPostV.context.getString(
                    StringResources.lib_live_anchor_only_live_count, data.liveNum, incrementRequire)
            } else {
                // 什么也没有
                hotAndPostV.text = incrementRequire
            }
        }

        // liveBasicVo must be non-null and have a positive liveId before its state is examined;
        // otherwise the status line is hidden.
        val liveIsShowAble = data.liveBasicVo != null && data.liveBasicVo!!.liveId > 0
        // 仅在展示直播状态时可点击
        var liveIsClickable = false
        if (liveIsShowAble) {
            // States 1, 2 and 3 differ only in the prefix string (upcoming, live, hot) applied to
            // liveTitle. Any other state hides the line and leaves it non-clickable.
            when (data.liveBasicVo!!.currentState) {
                1 -> {
                    liveOrUpcomingV.visibility = View.VISIBLE
                    liveOrUpcomingV.text = liveOrUpcomingV.context.getString(
                        StringResources.lib_live_column_item_prefix_upcoming, data.liveBasicVo!!.liveTitle
                    )
                    liveIsClickable = true
                }
                2 -> {
                    liveOrUpcomingV.visibility = View.VISIBLE
                    liveOrUpcomingV.text = liveOrUpcomingV.context.getString(
                        StringResources.lib_live_column_item_prefix_live, data.liveBasicVo!!.liveTitle)
                    liveIsClickable = true
                }
                3 -> {
                    liveOrUpcomingV.visibility = View.VISIBLE
                    liveOrUpcomingV.text = liveOrUpcomingV.context.getString(
                        StringResources.lib_live_column_item_prefix_hot, data.liveBasicVo!!.liveTitle)
                    liveIsClickable = true
                }
                else -> {
                    liveOrUpcomingV.visibility = View.GONE
                }
            }
        } else {
            liveOrUpcomingV.visibility = View.GONE
        }

        // In the other branch the listener is set to null explicitly, so a hidden status line
        // never reacts to clicks.
        if (liveIsClickable) {
            liveOrUpcomingV.setOnClickListener(AnchorLiveClickListener(data, this))
        } else {
            liveOrUpcomingV.setOnClickListener(null)
        }
        view.setOnClickListener(AnchorDataClickListener(data))
        return view
    }

}
