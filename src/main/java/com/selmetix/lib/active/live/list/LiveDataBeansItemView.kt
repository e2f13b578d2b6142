/*
 * Binds one live-room entry to a card row: anchor name, title, cover image, start time, a private
 * or hot tag, a heat count and a live-state badge. It then makes the whole row clickable with the
 * bound entry. setData is the only entry point and overwrites the views on each call, so a
 * recycled row can be rebound with a new entry. The bound entry is kept in bean; setData does not
 * read the public type and pageSource fields.
 */
package com.selmetix.lib.active.live.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.CommonUtils.formatCount
import app.res.common.ColorIds
import app.res.common.DrawableIds
import app.res.common.LayoutIds
import app.res.common.ResourceIds
import app.res.common.ViewIds
import app.live.adapter.LiveItemClickListener
import app.calendar.DateUtils
import app.log.LogFacade
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.pui.widget.LivingView
import app.media.MediaHelper
import app.site.config.SiteConfig.buildSourceUrl
import app.cache.ActionKeySource

/**
 * @Description: 默认类型
 */
class LiveDataBeansItemView(ctx: Context, set: AttributeSet?) : FrameLayout(ctx, set) {

    /**
     * Last entry passed to setData; null until the first bind.
     */
    var bean: LiveDataBean? = null
    var type : Int
    var pageSource : ActionKeySource? = null

    init {
        inflate(context, LayoutIds.item_live_room_refactor, this)
        // 12dp padding on each side and a 6dp bottom gap between rows, with no top padding.
        setPadding(SizeUtils.dp2px(12f), 0, SizeUtils.dp2px(12f), SizeUtils.dp2px(6f))
        // -1 until a caller assigns a type.
        type = -1
    }

    @SuppressLint("CheckResult")
    fun setData(bean: LiveDataBean) {
        this.bean = bean
        // The first anchor's name wins, trimmed, or "" if it has no name. anchorDisplayName is
        // used only when there is no first anchor. If that is also null, tv_desc keeps its earlier
        // text.
        bean.anchors?.firstOrNull()?.let { user ->
            findViewById<TextView>(ViewIds.tv_desc).text = user.name?.trim() ?: ""
        } ?: run {
            bean.anchorDisplayName?.let {
                name -> findViewById<TextView>(ViewIds.tv_desc).text = name.trim()
            }
        }

        findViewById<TextView>(ViewIds.tv_title).text = bean.title
        LogFacade.error("Glide url: ${bean.iconId}")

        // The small icon is preferred; a null or empty smallIconId falls back to iconId before the
        // id is turned into a URL. A 2f radius is passed, with the same default drawable for both
        // trailing drawable arguments.
        MediaHelper.loadCornerImage(
            findViewById<ImageView>(ViewIds.img),
            buildSourceUrl(if (bean.smallIconId.isNullOrEmpty()) bean.iconId else bean.smallIconId),
            2f,
            DrawableIds.live_bg_default_h,
            DrawableIds.live_bg_default_h
        )

        // A start time that fails to format is only printed, so the tag, heat and state below are
        // still bound; tv_time is then cleared.
        try {
            // A null or empty start time clears the field instead of being formatted.
            if (bean.startTime.isNullOrEmpty()) {
                findViewById<TextView>(ViewIds.tv_time).text = ""
            } else {
                // Formats the UTC start time with the pattern yyyy-MM-dd HH:mm through DateUtils.
                findViewById<TextView>(ViewIds.tv_time).text =
                    DateUtils.formatUtcTimeToday(bean.startTime, "yyyy-MM-dd HH:mm")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            findViewById<TextView>(ViewIds.tv_time).text = ""
        }
        when {
            // Private takes priority, so an entry that is both private and ranked shows only the
            // private tag.
            bean.isWhiteLogo -> {
                findViewById<TextView>(ViewIds.tagSubscribe).setText(ResourceIds.live_private)
                findViewById<TextView>(ViewIds.tagSubscribe).setBackgroundResource(DrawableIds.bg_item_live_living_private)
                findViewById<TextView>(ViewIds.tagSubscribe).setVisibility(View.VISIBLE)
            }
            bean.hotRanking > 0 -> {
                findViewById<TextView>(ViewIds.tagSubscribe).setText(ResourceIds.live_hot)
                findViewById<TextView>(ViewIds.tagSubscribe).setBackgroundResource(DrawableIds.bg_item_live_living_hot)
                findViewById<TextView>(ViewIds.tagSubscribe).setVisibility(View.VISIBLE)

            }
            else -> {
                // The text is cleared as well as hidden, so no stale tag text stays behind.
                findViewById<TextView>(ViewIds.tagSubscribe).setText("")
                findViewById<TextView>(ViewIds.tagSubscribe).setVisibility(View.GONE)
            }
        }
        // Heat is shown, formatted by formatCount, only when it is positive; zero or a negative
        // value hides it.
        if (bean.hotDegree > 0) {
            findViewById<TextView>(ViewIds.tv_hot).text = formatCount(bean.hotDegree)
            findViewById<TextView>(ViewIds.tv_hot).setVisibility(View.VISIBLE)
        } else {
            findViewById<TextView>(ViewIds.tv_hot).setVisibility(View.GONE)
        }

        when (bean.currentState) {
            // States 1 and 11 share the "before" badge with the preview icon and hide the living
            // animation.
            1, 11 -> {
                findViewById<LinearLayout>(ViewIds.ll_state).setVisibility(View.VISIBLE)
                findViewById<TextView>(ViewIds.tv_state).setText(ResourceIds.lib_active_live_before)
                findViewById<TextView>(ViewIds.tv_state).setTextColor(ContextCompat.getColor(context, ColorIds.lib_active_live_state_before))
                findViewById<TextView>(ViewIds.tv_state).setCompoundDrawablesWithIntrinsicBounds(
                    DrawableIds.lib_active_live_state_preview,
                    0,
                    0,
                    0
                )
                findViewById<LivingView>(ViewIds.live_live).setVisibility(View.GONE)
            }
            // State 2 shows the live badge with no left icon and shows LivingView.
            2 -> {
                findViewById<LinearLayout>(ViewIds.ll_state).setVisibility(View.VISIBLE)
                findViewById<TextView>(ViewIds.tv_state).setText(ResourceIds.lib_active_live_live)
                findViewById<TextView>(ViewIds.tv_state).setTextColor(ContextCompat.getColor(context, ColorIds.lib_active_live_state_live))
                findViewById<TextView>(ViewIds.tv_state).setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                findViewById<LivingView>(ViewIds.live_live).setVisibility(View.VISIBLE)

            }
            else -> {
                // Any other state shows the playback badge only when isPlayback is true; otherwise
                // the whole state row is hidden.
                when(bean.isPlayback) {
                    true -> {
                        findViewById<LinearLayout>(ViewIds.ll_state).setVisibility(View.VISIBLE)
                        findViewById<TextView>(ViewIds.tv_state).setText(ResourceIds.lib_active_live_playback)
                        findViewById<TextView>(ViewIds.tv_state).setTextColor(ContextCompat.getColor(context, ColorIds.lib_active_live_state_playback))
                        findViewById<TextView>(ViewIds.tv_state).setCompoundDrawablesWithIntrinsicBounds(
                            DrawableIds.lib_active_live_state_playback,
                            0,
                            0,
                            0
                        )

                        findViewById<LivingView>(ViewIds.live_live).setVisibility(View.GONE)
                    }
                    else -> {
                        findViewById<LinearLayout>(ViewIds.ll_state).setVisibility(View.GONE)
                    }
                }
            }
        }
        // Set last, with the bean just bound, so a click refers to the current entry.
        setOnClickListener(LiveItemClickListener(this, bean))
    }
}
