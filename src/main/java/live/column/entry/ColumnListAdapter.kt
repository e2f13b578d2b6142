/*
 * Binds column rows for a list whose sort mode is held in orderBy. Each row shows the cover,
 * title, introduction, an order-dependent info line, a new tag, the anchor name and avatar, and a
 * button for the column's recommended live. Holders are inflated from lib_live_item_list_column
 * and wired once with two click listeners that receive this adapter, while the bound bean is
 * stored as the tag of both the row and the button. Rows are recycled, so views that one branch
 * changes are reset in the other branches.
 */
package live.column.entry

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.cache.ActionKeySource
import app.calendar.DateUtils
import app.live.nav.DrawableRes2
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import app.media.MediaHelper
import app.common.CommonUtils
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter
import com.selmetix.midavex.live.column.api.data.ColumnListBean

class ColumnListAdapter(val pageSource: ActionKeySource) : RecyclerFooterAdapter<ColumnListBean.ListBean>() {
    /**
     * Expected to be DEGREE, SUBSCRIBE or PUBLISH, the same values as
     * ColumnListLoader.ORDER_OPTIONS. Any other value skips the info line, so a recycled row keeps
     * its previous text and icon.
     */
    var orderBy: String = "DEGREE"

    override fun onCreateDataViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerFooterAdapter.RecyclerVH {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(LayoutRes2.lib_live_item_list_column, parent, false)
        return ColumnItemHolder(view)
    }

    override fun onBindDataViewHolder(
        viewHolder: RecyclerFooterAdapter.RecyclerVH,
        i: Int
    ) {
        val data = getItem(i)
        if (data == null) return

        // Rows with no item, or holders of another type, are left unbound.
        val holder = viewHolder as? ColumnItemHolder ?: return
        // The row's bean is kept as its tag, next to the click listener attached in
        // ColumnItemHolder.
        holder.itemLayout.setTag(data)
        // The small logo is used when present; a null or empty smallLogoIconId falls back to
        // logoIconId.
        MediaHelper.loadCornerImage(
            holder.headImage,
            (if (TextUtils.isEmpty(data.smallLogoIconId))
                data.logoIconId
            else
                data.smallLogoIconId),
            2.0f,
            DrawableRes2.live_bg_default_v,
            DrawableRes2.live_bg_default_v
        )
        holder.titleText.setText(data.title)
        holder.subtitleText.setText(data.introduction)

        when (orderBy) {
            "DEGREE" -> {
                // When formatCount yields null or empty text, the line is the update string with
                // liveNum and an empty second argument, and no icon. Otherwise the hot string
                // built from that text becomes the second argument, and the hot icon is placed to
                // the right of the text.
                val hotDegree = CommonUtils.formatCount(data.hotDegreeIncrement)
                if (hotDegree == null || hotDegree.length == 0) {
                    holder.partsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    holder.partsText.setText(
                        holder.partsText.getContext().getString(
                            StringResources.lib_live_column_list_update,
                            data.liveNum, ""
                        )
                    )
                } else {
                    val iconHot: Int = DrawableRes2.lib_active_ic_hot
                    holder.partsText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        iconHot,
                        0
                    )
                    val hotData = holder.partsText.getContext()
                        .getString(StringResources.lib_live_column_list_hot, hotDegree)
                    holder.partsText.setText(
                        holder.partsText.getContext().getString(
                            StringResources.lib_live_column_list_update,
                            data.liveNum, hotData
                        )
                    )
                }
            }

            "SUBSCRIBE" -> {
                // Clearing the drawable matters because a recycled row may still carry the hot
                // icon from a bind made under DEGREE before orderBy changed.
                holder.partsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // A count of zero or less shows an empty line instead of the count string.
                if (data.subscribeNum > 0) {
                    holder.partsText.setText(
                        holder.partsText.getContext().getString(
                            StringResources.lib_live_column_list_subscribe_count,
                            data.subscribeNum
                        )
                    )
                } else {
                    holder.partsText.setText("")
                }
            }

            "PUBLISH" -> {
                holder.partsText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // Shows the latest-update string with the relative time of latestLiveTime, or
                // nothing when that time formats to null or empty.
                val latestUpdateTime = DateUtils
                    .formatRelativeTime(holder.partsText.getContext(), data.latestLiveTime)
                if (latestUpdateTime == null || latestUpdateTime.length == 0) {
                    holder.partsText.setText("")
                } else {
                    holder.partsText.setText(
                        holder.partsText.getContext()
                            .getString(StringResources.lib_live_column_list_latest_update, latestUpdateTime)
                    )
                }
            }
        }

        // The tag shows only when CommonUtils.hasTime accepts addTime, and is hidden otherwise so
        // that recycled rows do not keep it.
        if (CommonUtils.hasTime(data.addTime)) {
            holder.newTag.setVisibility(View.VISIBLE)
        } else {
            holder.newTag.setVisibility(View.GONE)
        }

        // An empty displayName hides the name and also clears its text.
        if (TextUtils.isEmpty(data.displayName)) {
            holder.anchorName.setVisibility(View.GONE)
            holder.anchorName.setText("")
        } else {
            holder.anchorName.setVisibility(View.VISIBLE)
            holder.anchorName.setText(data.displayName)
        }

        // The avatar is visible in both branches; with no anchorIconId it shows default_member_b
        // directly instead of loading an image.
        if (TextUtils.isEmpty(data.anchorIconId)) {
            holder.anchorLogo.setImageResource(
                DrawableRes2.default_member_b
            )
            holder.anchorLogo.setVisibility(View.VISIBLE)
        } else {
            holder.anchorLogo.setVisibility(View.VISIBLE)
            MediaHelper.loadCornerImage(
                holder.anchorLogo, data.anchorIconId, 2.0f,
                DrawableRes2.default_member_b, DrawableRes2.default_member_b
            )
        }

        // The button carries the same bean as the row does.
        holder.recommendLiveButton.setTag(data)
        // 1 upcoming, 2 live, 3 ended
        when (data.currentState) {
            // Each known state makes the button visible again and fills its text from a
            // state-specific string formatted with liveTitle; any other state hides the button.
            1 -> {
                holder.recommendLiveButton.setVisibility(View.VISIBLE)
                holder.recommendLiveText.setText(
                    holder.recommendLiveText.getContext()
                        .getString(StringResources.lib_live_column_item_prefix_upcoming, data.liveTitle)
                )
            }

            2 -> {
                holder.recommendLiveButton.setVisibility(View.VISIBLE)
                holder.recommendLiveText.setText(
                    holder.recommendLiveText.getContext().getString(
                        StringResources.lib_live_column_item_prefix_live,
                        data.liveTitle
                    )
                )
            }

            3 -> {
                holder.recommendLiveButton.setVisibility(View.VISIBLE)
                holder.recommendLiveText.setText(
                    holder.recommendLiveText.getContext()
                        .getString(StringResources.lib_live_column_item_prefix_hot, data.liveTitle)
                )
            }

            else -> holder.recommendLiveButton.setVisibility(View.GONE)
        }
    }

    /**
     * Inner so that its listeners can receive the enclosing adapter; views are looked up once per
     * holder rather than on each bind.
     */
    inner class ColumnItemHolder(v: View) : RecyclerFooterAdapter.RecyclerVH(v) {
        val itemLayout: View
        val headImage: ImageView
        val titleText: TextView
        val subtitleText: TextView
        val partsText: TextView
        val newTag: View
        val recommendLiveButton: View

        // 直播内容Tag
        val recommendLiveText: TextView

        // 主播信息
        val anchorLogo: ImageView
        val anchorName: TextView

        init {
            itemLayout = v
            headImage = v.findViewById<ImageView>(IdRes2.item_column_img_head)
            titleText = v.findViewById<TextView>(IdRes2.item_column_text_title)
            subtitleText = v.findViewById<TextView>(IdRes2.item_column_text_subtitle)
            partsText = v.findViewById<TextView>(IdRes2.item_column_text_parts)
            newTag = v.findViewById<View>(IdRes2.item_column_img_new)
            anchorLogo = v.findViewById<ImageView>(IdRes2.anchor_logo)
            anchorName = v.findViewById<TextView>(IdRes2.anchor_name)
            recommendLiveButton = v.findViewById<View>(IdRes2.item_column_recommend_live)
            recommendLiveText = v.findViewById<TextView>(IdRes2.item_column_recommend_live_text)
            // One listener instance per holder, created here rather than in onBindDataViewHolder.
            v.setOnClickListener(ColumnDetailClickListener(this@ColumnListAdapter))
            recommendLiveButton.setOnClickListener(LiveEntryClickListener(this@ColumnListAdapter))
        }
    }
}
