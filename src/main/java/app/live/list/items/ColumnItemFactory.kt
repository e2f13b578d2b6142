/*
 * Builds one column row from a ColumnListBean.ListBean. The row shows a cover image, title,
 * introduction, a count line with an optional hot increment, a new badge, the author's name and
 * avatar, and a recommended-live strip. The bean is stored as the tag of both the row and the
 * strip. The row and the strip each get a click listener that receives the bean, the row view and
 * this factory.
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
import com.selmetix.midavex.live.column.api.data.ColumnListBean

class ColumnItemFactory(val pageSource: ActionKeySource)
    : ViewCreator<ColumnListBean.ListBean> {

    override fun createView(container: ViewGroup, inflater: LayoutInflater, data: ColumnListBean.ListBean): View {
        val itemView = inflater.inflate(LayoutRes2.lib_live_item_list_column, container, false)

        val headImg = itemView.findViewById<ImageView>(IdRes2.item_column_img_head)
        val titleView = itemView.findViewById<TextView>(IdRes2.item_column_text_title)
        val subtitleView = itemView.findViewById<TextView>(IdRes2.item_column_text_subtitle)
        val partsView = itemView.findViewById<TextView>(IdRes2.item_column_text_parts)
        val newV = itemView.findViewById<View>(IdRes2.item_column_img_new)
        val authorLogoV = itemView.findViewById<ImageView>(IdRes2.anchor_logo)
        val authorNameV = itemView.findViewById<TextView>(IdRes2.anchor_name)
        val liveV = itemView.findViewById<View>(IdRes2.item_column_recommend_live)
        val liveTitleV = itemView.findViewById<TextView>(IdRes2.item_column_recommend_live_text)
        // The tag lets code that holds only the view recover the bound bean.
        itemView.tag = data
        // Prefers smallLogoIconId and falls back to logoIconId only when the small id is null or
        // empty.
        val headUrl = if (TextUtils.isEmpty(data.smallLogoIconId)) {
            data.logoIconId
        } else {
            data.smallLogoIconId
        }
        MediaHelper.loadCornerImage(headImg, headUrl, 2F,
            DrawableRes2.live_bg_default_v, DrawableRes2.live_bg_default_v)

        titleView.text = data.title
        subtitleView.text = data.introduction

        // 展示直播数量和热度
        val incrementOfShows = CommonUtils.formatCount(data.hotDegreeIncrement)
        // interval is the hot suffix for the update string. When the formatted increment is empty,
        // it is empty and there is no trailing icon. Otherwise it is lib_live_column_list_hot with
        // that count, and the hot icon is drawn at the end.
        var interval: String
        if (TextUtils.isEmpty(incrementOfShows)) {
            partsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            interval = ""
        } else {
            partsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes2.lib_active_ic_hot, 0)
            interval = partsView.context.getString(StringResources.lib_live_column_list_hot,
                incrementOfShows)
        }
        // The count line is always filled; liveNum is formatted even when it is 0, followed by the
        // suffix.
        partsView.text = partsView.context.getString(StringResources.lib_live_column_list_update,
            data.liveNum, interval)
        // The new badge's visibility follows CommonUtils.hasTime(addTime) alone.
        if (CommonUtils.hasTime(data.addTime)) { // 当前表明数据是新增
            newV.visibility = View.VISIBLE
        } else {
            newV.visibility = View.GONE
        }

        // 展示作者头像和昵称
        if (TextUtils.isEmpty(data.displayName)) {
            // An empty display name both hides and clears the name view.
            authorNameV.visibility = View.GONE
            authorNameV.text = ""
        } else {
            authorNameV.visibility = View.VISIBLE
            authorNameV.text = data.displayName
        }
        // The avatar stays visible either way; an empty anchorIconId sets the default member
        // drawable directly instead of loading an image.
        if (TextUtils.isEmpty(data.anchorIconId)) {
            authorLogoV.setImageResource(DrawableRes2.default_member_b)
            authorLogoV.visibility = View.VISIBLE
        } else {
            authorLogoV.visibility = View.VISIBLE
            MediaHelper.loadCornerImage(authorLogoV, data.anchorIconId, 2F,
                DrawableRes2.default_member_b, DrawableRes2.default_member_b)
        }
        // show live if needed
        liveV.tag = data
        // currentState picks the prefix string for liveTitle: 1 is upcoming, 2 is live and 3 is
        // hot. Any other value hides the strip.
        when (data.currentState) {
            1 -> {
                liveV.visibility = View.VISIBLE
                liveTitleV.text = liveTitleV.context.getString(
                    StringResources.lib_live_column_item_prefix_upcoming, data.liveTitle
                )
            }
            2 -> {
                liveV.visibility = View.VISIBLE
                liveTitleV.text = liveTitleV.context.getString(
                    StringResources.lib_live_column_item_prefix_live, data.liveTitle)

            }
            3 -> {
                liveV.visibility = View.VISIBLE
                liveTitleV.text = liveTitleV.context.getString(
                    StringResources.lib_live_column_item_prefix_hot, data.liveTitle)
            }
            else -> {
                liveV.visibility = View.GONE
            }
        }

        // This listener is attached whatever the state, including when the strip is GONE.
        liveV.setOnClickListener(ColumnStateClickListener(data, itemView, this))
        itemView.setOnClickListener(ColumnEnterClickListener(this, itemView, data))
        return itemView
    }

}
