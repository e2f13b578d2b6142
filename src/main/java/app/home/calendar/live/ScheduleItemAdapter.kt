/*
 * Binds schedule entries into timeline rows of a list that can show a footer. Each row gets an
 * icon, anchor name, heat count, time, title, a dot coloured by type, a private tag and a vertical
 * line. The line's ends attach to the dot on the first and last rows. The background also differs
 * for single, first and last rows. When showFooter is set, the last data row is taken as one
 * position earlier. Entries whose state is not 1, 2 or 6 are drawn dimmed.
 */
package app.home.calendar.live

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.live.nav.ColorRes2
import app.home.DrawableIds
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.home.StringRes2
import app.common.CommonUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.pui.list.adapter.RecyclerFooterAdapter
import com.selmetix.midavex.home.schedule.api.data.ScheduleItem
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.media.MediaHelper
import app.cache.ActionKeySource
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class ScheduleItemAdapter(val pageSource: ActionKeySource) : RecyclerFooterAdapter<ScheduleItem?>() {
  override fun onCreateDataViewHolder(group: ViewGroup, viewType: Int): RecyclerVH {
    val itemView = LayoutInflater.from(group.context).inflate(LayoutRes2.lib_home_item_discovery_calendar, group, false)
    return ScheduleItemViewHolder(itemView)
  }

  /**
   * Null entries are skipped, so their row keeps whatever it last showed. Most views below are set
   * in both branches of each condition because rows are recycled and would otherwise keep an
   * earlier entry's look.
   */
  override fun onBindDataViewHolder(holder: RecyclerVH, position: Int) {
    val item = getItem(position)
    item?.let { bean ->
      val vh = if (holder is ScheduleItemViewHolder) holder else null
      vh?.let { viewHolder ->
        viewHolder.itemView.tag = bean
        // MEETING rows show a bundled meeting icon chosen by language and hide the anchor name,
        // mask and heat. Other types load the entry's own image and show those views.
        if (bean.type == "MEETING") {
          val iconId = if (CommonUtils.isEnglish()) {
            DrawableIds.lib_home_ic_calendar_meeting_en
          } else {
            DrawableIds.lib_home_ic_calendar_meeting
          }

          val iconView = bean.run { viewHolder.iconView }
          iconView?.apply {
            // The icon is loaded only when MediaHelper reports the view's context as usable;
            // otherwise it keeps its previous image.
            if (!MediaHelper.isContextInvalid(this)) {
              Glide.with(this.context)
                .load(iconId)
                .transform(CenterCrop(), RoundedCorners(SizeUtils.dp2px(2f)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(this)
            }
          }

          bean.run { viewHolder.anchorNameView }.text = ""
          bean.run { viewHolder.anchorNameView }.visibility = View.GONE

          bean.run { viewHolder.maskView }.visibility = View.GONE

          // The heat visibility set here is decided again by the hotDegree check below, which runs
          // for every type, so a MEETING row with a positive hotDegree still shows its count.
          bean.run { viewHolder.hotValueView }.visibility = View.GONE
        } else {
          // The small icon is used when present; a null or empty smallIconId falls back to iconId.
          val iconId = if (TextUtils.isEmpty(bean.smallIconId)) {
            bean.iconId
          } else {
            bean.smallIconId
          }
          val iconView = bean.run { viewHolder.iconView }
          iconView?.apply {
            MediaHelper.loadCornerImage(this, iconId, 2f, DrawableIds.live_bg_default_h, DrawableIds.live_bg_default_h)
          }
          bean.run { viewHolder.anchorNameView }.text = bean.anchorDisplayName
          bean.run { viewHolder.anchorNameView }.visibility = View.VISIBLE

          bean.run { viewHolder.maskView }.visibility = View.VISIBLE

          bean.run { viewHolder.hotValueView }.visibility = View.VISIBLE
        }
        if (bean.hotDegree > 0) {
          viewHolder.hotValueView.visibility = View.VISIBLE
          viewHolder.hotValueView.text = CommonUtils.formatCount(bean.hotDegree)
        } else {
          viewHolder.hotValueView.visibility = View.GONE
          viewHolder.hotValueView.text = ""
        }

        viewHolder.timeView.text = bean.time
        viewHolder.titleView.text = bean.title

        // The last row is position itemCount - marginOffset. With showFooter set and itemCount 6,
        // that is position 4; without the footer it is position 5.
        var marginOffset = 1
        if (showFooter) {
          marginOffset = 2
        }
        // The safe cast leaves the line as it is if its params are not ConstraintLayout ones.
        val lineParams: ConstraintLayout.LayoutParams? = viewHolder.lineView.layoutParams as? ConstraintLayout.LayoutParams
        lineParams?.apply {
          // The first row starts its line at the dot and gets 10dp top padding, while other rows
          // run the line from the parent's top with no padding.
          if (position == 0) {
            lineParams.topToTop = viewHolder.dotView.id
            viewHolder.itemView.setPadding(0, SizeUtils.dp2px(10f), 0, 0)
          } else {
            lineParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            viewHolder.itemView.setPadding(0, 0, 0, 0)
          }
          // The last row ends its line at the dot with an 18dp spacer, while other rows run to the
          // parent's bottom with a 30dp spacer. The line therefore stops at the first and last
          // dots.
          if (position == itemCount - marginOffset) {
            lineParams.bottomToBottom = viewHolder.dotView.id
            val spaceParams = viewHolder.spaceView.layoutParams
            spaceParams.height = SizeUtils.dp2px(18f)
            viewHolder.spaceView.layoutParams = spaceParams
          } else {
            lineParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            val spaceParams = viewHolder.spaceView.layoutParams
            spaceParams.height = SizeUtils.dp2px(30f)
            viewHolder.spaceView.layoutParams = spaceParams
          }

          viewHolder.lineView.layoutParams = this
        }


        // This is checked first so that a lone row, which is both first and last, gets the single
        // background. For example, one entry with the footer shown gives itemCount 2, which equals
        // marginOffset.
        if (itemCount == marginOffset) {
          viewHolder.itemView.setBackgroundResource(DrawableIds.lib_home_shape_calendar_item_bg_single)
        } else if (position == 0) {
          viewHolder.itemView.setBackgroundResource(DrawableIds.lib_home_shape_calendar_item_bg_first)
        } else if (position == itemCount - marginOffset) {
          viewHolder.itemView.setBackgroundResource(DrawableIds.lib_home_shape_calendar_item_bg_last)
        } else {
          viewHolder.itemView.setBackgroundColor(Color.WHITE)
        }

        if (bean.isWhiteLogo) {
          viewHolder.privateTagView.setText(StringRes2.live_private)
          viewHolder.privateTagView.setBackgroundResource(DrawableIds.bg_item_live_living_private)
          viewHolder.privateTagView.visibility = View.VISIBLE
        } else {
          viewHolder.privateTagView.setText("")
          viewHolder.privateTagView.visibility = View.GONE
        }

        // LIVE, MEETING and SURVEY choose red, blue and golden dots; other types leave the dot
        // background unchanged.
        when (bean.type) {
          "LIVE" -> viewHolder.dotView.setBackgroundResource(DrawableIds.lib_home_shape_red_dot)
          "MEETING" -> viewHolder.dotView.setBackgroundResource(DrawableIds.lib_home_shape_blue_dot)
          "SURVEY" -> viewHolder.dotView.setBackgroundResource(DrawableIds.lib_home_shape_golden_dot)
          else -> {
          }
        }

        // Items outside states 1, 2 and 6 are shown dimmed
        if (bean.state != 2 && bean.state != 1 && bean.state != 6) {
          viewHolder.iconView.alpha = 0.65f
          viewHolder.anchorNameView.alpha = 0.65f
          viewHolder.hotValueView.alpha = 0.65f
          viewHolder.privateTagView.alpha = 0.65f
          viewHolder.maskView.alpha = 0.65f
          // The title is not faded with alpha; it switches between color_c5 when dimmed and
          // color_33 when active.
          viewHolder.titleView.setTextColor(ContextCompat.getColor(viewHolder.titleView.context, ColorRes2.color_c5))
        } else {
          viewHolder.iconView.alpha = 1f
          viewHolder.anchorNameView.alpha = 1f
          viewHolder.hotValueView.alpha = 1f
          viewHolder.privateTagView.alpha = 1f
          viewHolder.maskView.alpha = 1f
          viewHolder.titleView.setTextColor(ContextCompat.getColor(viewHolder.titleView.context, ColorRes2.color_33))
        }
      }
    }
  }

  /**
   * Each row view is looked up once, and the !! assertions make a layout that lacks any of these
   * ids fail when the holder is created.
   */
  inner class ScheduleItemViewHolder(view: View) : RecyclerVH(view) {
    val lineView: View = view.findViewById<View>(IdRes2.line)!!
    val dotView: View = view.findViewById<View>(IdRes2.dot)!!
    val timeView: TextView = view.findViewById<TextView>(IdRes2.time)!!
    val titleView: TextView = view.findViewById<TextView>(IdRes2.live_title)!!
    val iconView: ImageView = view.findViewById<ImageView>(IdRes2.live_icon)!!
    val anchorNameView: TextView = view.findViewById<TextView>(IdRes2.live_anchor_name)!!
    val hotValueView: TextView = view.findViewById<TextView>(IdRes2.live_hot_value)!!
    val privateTagView: TextView = view.findViewById<TextView>(IdRes2.private_tag)!!
    val spaceView: View = view.findViewById<View>(IdRes2.space)!!
    val maskView: View = view.findViewById<View>(IdRes2.mask)!!

    init {
      // The listener gets the adapter, not the entry; the bound entry is reachable through
      // itemView.tag, which onBindDataViewHolder sets.
      view.setOnClickListener(ScheduleItemClickListener(this@ScheduleItemAdapter))
    }
  }
}
