/*
 * Renders a list of recommended live sessions into a FlexboxLayout, as either a grid of cards or a
 * single-column list depending on the measured container width. The session list comes from an
 * activity-scoped LiveRoomViewModel and is observed for the view's lifetime. A one-shot pre-draw
 * listener measures the container, sets columnWidth and redraws any data already loaded.
 * renderList then clears the container and builds one view per item through one of two item
 * factories. It fills in the shared text, tag and state fields and attaches a click listener that
 * carries the item's index.
 */
package com.selmetix.midavex.live.detail.hd

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import app.core.feature.live.R
import app.live.footer.LiveRoomViewModel
import live.detail.layout.RecommendItemClickListener
import live.detail.layout.RecommendListObserver
import app.res.common.ResourceIds
import app.calendar.DateUtils
import app.media.MediaHelper
import app.cache.ActionKeySource
import app.cache.ActionKeys
import app.common.CommonUtils
internal class LiveDetailRecommendFragment : BaseLiveContentFragment(),
    ViewTreeObserver.OnPreDrawListener, ActionKeySource {

    companion object {
        private const val defaultMode = 0
    }

    /**
     * Target card width in pixels: the container is split into as many columns of this width as
     * fit, with a minimum of two.
     */
    private val baseItemWidth = SizeUtils.dp2px(170.toFloat())

    /**
     * Shared with the host activity, so the list observed here is the same instance other
     * fragments of that activity see.
     */
    val viewModel: LiveRoomViewModel by activityViewModels()

    // MATCH_PARENT means the container is too narrow for columns and the list layout is used
    @JvmField
    var columnWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Top padding is forced to 0 and only the bottom follows the inset, so list content can scroll
     * clear of a bottom overlay.
     */
    override fun onBottomInsetChanged(bottomInset: Int) {
        view?.findViewById<FlexboxLayout>(R.id.live_recommend_container)?.let {
            it.setPadding(it.paddingLeft, 0, it.paddingRight, bottomInset)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lib_live_fragment_detail_hd_recommend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        this.view?.findViewById<FlexboxLayout>(R.id.live_recommend_container)?.let {
            // Width is unknown until layout, so column sizing waits for the first pre-draw pass.
            it.viewTreeObserver?.addOnPreDrawListener(this)
        }

        // Bound to viewLifecycleOwner so the observer stops when the view is destroyed, not when
        // the fragment is.
        viewModel.dataList?.observe(viewLifecycleOwner, RecommendListObserver(this))
    }

    /**
     * Runs once: the listener removes itself before sizing the columns.
     */
    override fun onPreDraw(): Boolean {
        view?.findViewById<FlexboxLayout>(R.id.live_recommend_container)?.let {
            it.viewTreeObserver?.removeOnPreDrawListener(this)
        }

        view?.findViewById<FlexboxLayout>(R.id.live_recommend_container)?.let {
            it.viewTreeObserver.removeOnPreDrawListener(this)

            // Usable width is the container width minus 18dp.
            val containerWidth = it.width - SizeUtils.dp2px(18.toFloat())

            // Example at 1px per dp with base 170: width 250 gives 232, below 255, so the list
            // layout is used. Width 600 gives 582, so size 3 and columnWidth 194. Width 300 gives
            // 282, so size 1 is raised to 2 columns of 141, narrower than the base width.
            if (containerWidth < baseItemWidth * 1.5F) {
                columnWidth = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                val size = containerWidth / baseItemWidth
                val columnSize = if (2 < size) size else 2

                columnWidth = containerWidth / columnSize
            }

            // reRender
            if (!viewModel.dataList.value.isNullOrEmpty()) {
                renderList(viewModel.dataList.value)
            }
        }

        // Returning false cancels the current frame, so the first visible draw already uses the
        // new item views.
        return false
    }

    //region List
    private val gridItemFactory: (inflater: LayoutInflater, container: ViewGroup, LiveDataBean) -> View = { inflater: LayoutInflater, container: ViewGroup, data: LiveDataBean ->
        val itemView = inflater.inflate(R.layout.lib_live_item_gird_recommend, container, false)
        itemView.layoutParams.width = columnWidth

        itemView.findViewById<ImageView>(R.id.img)?.let {

            it.layoutParams.let { params ->
                val width = columnWidth - SizeUtils.dp2px(6.toFloat())

                params.width = width
                // The image takes the column width less 6dp, with a 16:9 height; 194 − 6 = 188
                // gives 188 × 9 / 16 = 105 after integer division.
                params.height = width * 9 / 16
            }
            MediaHelper.loadCornerImage(
                it,
                data.smallIconId.orEmpty().ifEmpty { data.iconId },
                4.toFloat(),
                R.drawable.live_bg_default_h,
                R.drawable.live_bg_default_h
            )
        }

        // narrow columns: hot degree moves beside the description in white
        if (columnWidth < baseItemWidth) {
            // In columns narrower than baseItemWidth, tv_hot is re-anchored to tv_desc's top and
            // bottom, with a white icon and white text.
            itemView.findViewById<TextView>(R.id.tv_hot)?.let {
                (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topToTop = R.id.tv_desc
                    bottomToBottom = R.id.tv_desc
                }?.let { params ->
                    it.layoutParams = params
                }
                it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_hot_white, 0, 0, 0)
                it.setTextColor(Color.WHITE)
            }
        }
        // time
        itemView.findViewById<TextView>(R.id.tv_time)?.let {
            // Grid cards use a short month-day format. A null or empty result hides the time view.
            val text = DateUtils.formatUtcTimeToday(data.startTime, "MM-dd HH:mm")

            if (text.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = text
            }
        }
        itemView
    }

    private val listItemFactory: (inflater: LayoutInflater, container: ViewGroup, LiveDataBean) -> View = { inflater: LayoutInflater, container: ViewGroup, data: LiveDataBean ->
        val itemView = inflater.inflate(R.layout.lib_live_item_list_recommend, container, false)

        itemView.findViewById<ImageView>(R.id.img)?.let {
            MediaHelper.loadCornerImage(
                it,
                data.smallIconId.orEmpty().ifEmpty { data.iconId },
                2.toFloat(),
                R.drawable.live_bg_default_h,
                R.drawable.live_bg_default_h
            )
        }
        // time
        itemView.findViewById<TextView>(R.id.tv_time)?.let {

            // List rows show the full year, unlike grid cards.
            val text = DateUtils.formatUtcTimeToday(data.startTime, "yyyy-MM-dd HH:mm")

            if (text.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.text = text
            }
        }
        itemView
    }

    fun renderList(dataList: List<LiveDataBean>?) {
        // A null list leaves the current views and label untouched. An empty list still clears the
        // container and shows the label.
        if (dataList == null) {
            return
        }
        view?.findViewById<TextView>(R.id.recommend_label)
            ?.visibility = View.VISIBLE

        view?.findViewById<FlexboxLayout>(R.id.live_recommend_container)?.let {
            // Every call rebuilds all item views from scratch rather than reusing them.
            it.removeAllViews()
            val inflater = LayoutInflater.from(it.context)
            // MATCH_PARENT is the marker onPreDraw sets when the container is too narrow for
            // columns.
            val aItemFactory = if (columnWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                listItemFactory
            } else {
                gridItemFactory
            }
            dataList.forEachIndexed { index, data ->
                val aItemView = aItemFactory(inflater, it, data)

                aItemView.findViewById<TextView>(R.id.tv_title)?.let { v ->
                    v.text = data.title
                }
                aItemView.findViewById<TextView>(R.id.tv_desc)?.let { v ->
                    if (data.anchorDisplayName.isNullOrEmpty()) {
                        v.visibility = View.GONE
                    } else {
                        // The anchor name is hidden when null or empty, so the row does not keep
                        // an empty gap.
                        v.text = data.anchorDisplayName
                        v.visibility = View.VISIBLE
                    }
                }

                aItemView.findViewById<TextView>(R.id.tagSubscribe)?.let { v ->
                    if (data.isWhiteLogo) {
                        v.setText(ResourceIds.live_private)
                        v.setBackgroundResource(R.drawable.bg_item_live_living_private)
                        v.visibility = View.VISIBLE
                    } else if (0 < data.hotRanking) {
                        v.setText(ResourceIds.live_hot)
                        v.setBackgroundResource(R.drawable.bg_item_live_living_hot)
                        v.visibility = View.VISIBLE
                    } else {
                        v.text = ""
                        v.visibility = View.GONE
                    }
                }
                aItemView.findViewById<TextView>(R.id.tv_hot)?.let { v ->
                    val ranking = data.hotDegree
                    // Non-positive hotDegree hides the count; positive values go through
                    // CommonUtils.formatCount.
                    if (0 < ranking) {
                        v.text = CommonUtils.formatCount(ranking)
                        v.visibility = View.VISIBLE
                    } else {
                        v.visibility = View.GONE
                    }
                }

                aItemView.findViewById<View>(R.id.ll_state).let { off ->
                    val live = off.findViewById<View>(R.id.live_live)
                    val stateTextView = off.findViewById<TextView>(R.id.tv_state)

                    // States 1 and 11 show the preview style, 2 shows the live style, and any
                    // other value falls to playback.
                    when (data.currentState) {
                        1, 11 -> {
                            off.visibility = View.VISIBLE
                            stateTextView?.setText(R.string.lib_active_live_before)
                            stateTextView?.setTextColor(ContextCompat.getColor(it.context, R.color.lib_active_live_state_before))
                            stateTextView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lib_active_live_state_preview, 0, 0, 0)

                            live?.visibility = View.GONE
                        }
                        2 -> {
                            off.visibility = View.VISIBLE
                            stateTextView?.setText(R.string.lib_active_live_live)
                            stateTextView?.setTextColor(ContextCompat.getColor(it.context, R.color.lib_active_live_state_live))
                            stateTextView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            live?.visibility = View.VISIBLE

                            // Runs after the factory filled tv_time, so live items never show a
                            // start time.
                            aItemView.findViewById<View>(R.id.tv_time)?.visibility = View.GONE
                        }
                        else -> {
                            off.visibility = View.VISIBLE
                            stateTextView?.setText(R.string.lib_active_live_playback)
                            stateTextView?.setTextColor(ContextCompat.getColor(it.context, R.color.lib_active_live_state_playback))
                            stateTextView?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lib_active_live_state_playback, 0, 0, 0)
                            live?.visibility = View.GONE
                        }
                    }
                }

                // The item's data is kept on the view. The listener gets the index and this
                // fragment.
                aItemView.tag = data
                aItemView.setOnClickListener(RecommendItemClickListener(index, this))
                it.addView(aItemView)
            }
        }
    }
    //endregion

    override fun getTitle(): String = "3C-RoadshowSummary"

    override fun getSuffix(): String = "Recommend"

    /**
     * The category key is built from this fragment by ActionKeys.buildKey.
     */
    override fun getCategory(): String = ActionKeys.buildKey(this)
}
