/*
 * Fills a grid of recommended live items and reports which of them are shown. Each holder binds a
 * LiveDataBean onto a card and stores the bean and its adapter position as tags on the item view.
 * When a card is attached, those tags become a ReportPayload. The payload is registered in the
 * exposure handler's exposeViews map and queued in PendingTaskCache right away if most of the card
 * is visible. When the card is detached, the same payload is found by its view, removed from the
 * map and cancelled by id, and all of this tracking runs only while exposeHandler is set.
 */
package com.selmetix.midavex.live.detail.ui

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonUtils
import app.calendar.DateUtils
import app.log.LogFacade
import app.live.nav.ColorRes2
import app.live.nav.DrawableRes2
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import j.k.h.e.c0.expose.ExposeScrollListener
import app.live.detail.listener.RecommendItemClickListener
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.pui.clever.BaseCleverHolder
import com.selmetix.lib.pui.clever.CleverHeaderAdapter
import app.media.MediaHelper
import app.cache.PendingTaskCache
import app.cache.ReportPayload

class LiveInfoDetailRecommendGridAdapter(context: Context) :
    CleverHeaderAdapter<LiveDataBean>(context) {
    /**
     * This supplies recommendId, relatedItemId and the exposeViews map. While it is null, attach
     * and detach do nothing beyond logging.
     */
    var exposeHandler: ExposeScrollListener? = null
    val context = context
    private val inflater = LayoutInflater.from(context)

    @JvmField
    var itemClickListener: OnItemClickListener? = null

    /**
     * Builds one exposure payload per attached item and registers it in handler.exposeViews.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        LogFacade.error(TAG, "expose onViewAttachedToWindow")

        (holder as? RecommendHolder)?.let { dataHolder ->
            exposeHandler?.let { handler ->
                val view = dataHolder.itemView
                LogFacade.error("LiveDetailRecommendExposeHandler", "expose startWatch")
                // The bean comes from the tag set in setData, so a card that was never bound is
                // skipped.
                val data = view.tag as? LiveDataBean ?: return@let
                // If the position tag is missing, this falls back to 1, so Rank below reads "2".
                val position = view.getTag(IdRes2.lib_live_recommend_item_position) as? Int ?: 1
                val payload = ReportPayload()
                payload.function = "922603190645"
                payload.params = LinkedHashMap()
                payload.params["RecommendID"] = handler.recommendId
                payload.params["bhvtype"] = "exposure"
                payload.params["ItemID"] = data.liveId.toString()
                payload.params["Itemtype"] = "58"
                // Rank is one-based: position 0 is reported as "1".
                payload.params["Rank"] = (position + 1).toString()
                payload.params["RelatedItemID"] = handler.relatedItemId.toString()
                payload.params["RelatedItemtype"] = "58"
                // The map is keyed by payload, so on detach the entry has to be found by searching
                // its values for the view.
                handler.exposeViews[payload] = view
                // counted as exposed right away only when at least 67% of the item is visible
                val rect = Rect()
                // getGlobalVisibleRect returns false when none of the view is on screen. For
                // example, a 300 px tall card needs at least 201 visible px (300 × 0.67). A card
                // below that threshold is only registered in exposeViews, not queued.
                if (view.getGlobalVisibleRect(rect) && rect.height() >= view.measuredHeight * 0.67f) {
                    PendingTaskCache.enqueue(payload)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        LogFacade.error(TAG, "expose onViewDetachedFromWindow")

        (holder as? RecommendHolder)?.let { dataHolder ->
            exposeHandler?.let { handler ->
                val view = dataHolder.itemView
                LogFacade.error("LiveDetailRecommendExposeHandler", "expose stopWatch")
                // This is a linear search by view. A view that was never registered, such as one
                // without a bean tag at attach time, stops here.
                val entry = handler.exposeViews.entries.firstOrNull { it.value == view } ?: return@let
                val payload = entry.key
                handler.exposeViews.remove(payload)
                // Cancelling by the payload's id pairs with the enqueue made in
                // onViewAttachedToWindow.
                PendingTaskCache.cancel(payload.id)
            }
        }
    }

    override fun onBindDataHolder(holder: BaseCleverHolder<*>, position: Int) {
        // Positions outside 0 until dataSize() are ignored, so getItem is only called with a valid
        // data index.
        if (position < 0 || position >= dataSize()) {
            return
        }
        val data = getItem(position) as LiveDataBean?
        (holder as? RecommendHolder)?.let { recommendHolder ->
            data?.let {
                // save position
                recommendHolder.itemView.setTag(IdRes2.lib_live_recommend_item_position, position)
                recommendHolder.setData(it)
            }
        }
    }

    override fun onCreateDataHolder(parent: ViewGroup, viewType: Int): BaseCleverHolder<*> {
        return RecommendHolder(
            inflater.inflate(
                LayoutRes2.lib_live_item_grid_live,
                parent,
                false
            )
        )
    }

    inner class RecommendHolder(itemView: View) : BaseCleverHolder<LiveDataBean>(itemView) {
        val itemView = itemView
        val coverImage = itemView.findViewById<ImageView>(IdRes2.live_img)
        val anchorNameView = itemView.findViewById<TextView?>(IdRes2.live_anchor_name)
        val titleView = itemView.findViewById<TextView?>(IdRes2.live_title)
        val hotView = itemView.findViewById<TextView?>(IdRes2.live_hot)
        val liveBadge = itemView.findViewById<View?>(IdRes2.live_live)
        val stateView = itemView.findViewById<TextView?>(IdRes2.live_tv_state)
        val timeView = itemView.findViewById<TextView?>(IdRes2.live_time)

        init {
            // The click listener is attached once, when the holder is created, not on every bind,
            // and it is given the adapter itself.
            itemView.setOnClickListener(
                RecommendItemClickListener(
                    this@LiveInfoDetailRecommendGridAdapter
                )
            )
        }

        override fun setData(data: LiveDataBean) {
            // onViewAttachedToWindow reads this tag back to build the exposure payload.
            itemView.setTag(data)
            // smallIconId is preferred, and iconId is used only when smallIconId is null or empty,
            // since TextUtils.isEmpty checks both.
            val iconId = if (TextUtils.isEmpty(data.smallIconId)) {
                data.iconId
            } else {
                data.smallIconId
            }
            MediaHelper.loadCornerImageWithMargin(
                coverImage,
                iconId,
                4f,
                DrawableRes2.live_bg_default_h,
                DrawableRes2.live_bg_default_h
            )
            anchorNameView?.text = data.anchorDisplayName
            titleView?.text = data.title
            // The state label is made visible again on every bind, because the else branch hides
            // it and holders are recycled.
            stateView?.visibility = View.VISIBLE
            // States 1, 2 and 3 each set their own label and colour, and only state 2 shows
            // liveBadge. Any other value hides both the badge and the state label.
            when (data.currentState) {
                1 -> {
                    liveBadge?.visibility = View.GONE
                    stateView?.apply {
                        setText(StringResources.lib_active_live_before)
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                ColorRes2.lib_active_live_state_before
                            )
                        )
                    }
                }

                2 -> {
                    liveBadge?.visibility = View.VISIBLE
                    stateView?.apply {
                        setText(StringResources.lib_active_live_live)
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                ColorRes2.lib_active_live_state_live
                            )
                        )
                    }
                }

                3 -> {
                    liveBadge?.visibility = View.GONE
                    stateView?.apply {
                        setText(StringResources.lib_active_live_playback)
                        setTextColor(
                            ContextCompat.getColor(
                                context,
                                ColorRes2.lib_active_live_state_playback
                            )
                        )
                    }
                }

                else -> {
                    liveBadge?.visibility = View.GONE
                    stateView?.visibility = View.GONE
                }
            }
            // A zero or negative hotDegree hides the count instead of showing 0.
            if (data.hotDegree > 0L) {
                hotView?.visibility = View.VISIBLE
                hotView?.text = CommonUtils.formatCount(data.hotDegree)
            } else {
                hotView?.visibility = View.GONE
            }
            // The start time is formatted together with currentState, so the text can depend on
            // the item's state.
            timeView?.text = DateUtils.formatSmartTime(data.startTime, data.currentState)
        }
    }

    companion object {
        private val TAG: String = LiveInfoDetailRecommendGridAdapter::class.java.simpleName
    }

    /**
     * Receives the clicked bean, its view and its position. This adapter only holds the instance
     * in itemClickListener.
     */
    interface OnItemClickListener {
        fun onItemClick(data: LiveDataBean, view: View, position: Int)
    }
}
