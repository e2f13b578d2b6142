/*
 * Builds the footer navigation bar of the media box as one inflated row per navigation item. Each
 * row's tag holds the item's naviType string, and the highlight, rename and selection methods find
 * rows through that tag. The naviItems list and the row tags must therefore be changed together,
 * as updateNaviType does. Observers on two activity-scoped view models drive later changes. When
 * the handle is a W3CBoxMediaHandleImpl, the fragment also listens to the bottom sheet's content
 * manager, which selects the row whose tag equals the opened content's path.
 */
package com.selmetix.midavex.live.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.log.LogFacade
import app.kit.live.main.R
import app.live.alice.listener.LiveAliceViewModel
import app.live.box.AiPathChangeObserver
import app.live.box.AliceIconObserver
import app.live.box.AliceNaviAddObserver
import app.live.box.BoxMediaViewModel
import app.live.box.FooterNaviClickListener
import app.live.box.NaviReadyObserver
import app.live.box.NaviStateObserver
import app.live.box.SecondaryNaviObserver
import app.live.box.SourceChangeObserver
import app.live.box.SubtitleNaviHighlightObserver
import live.content.LiveContentSheetManager
import com.selmetix.midavex.live.detail.hybrid.data.LiveContentOpenInfo
import com.selmetix.midavex.live.room.api.data.LiveFooterNavigationItem

class W3CBoxMediaFooterNaviFragment : W3CBoxMediaBaseFragment(),
    LiveContentSheetManager.OnContentChangeListener {

    val detailViewModel: LiveAliceViewModel by activityViewModels()
    val footerViewModel: BoxMediaViewModel by activityViewModels()
    /**
     * Holds the data behind each footer row, in display order, and is rebuilt each time the view
     * is created.
     */
    val naviItems = ArrayList<LiveFooterNavigationItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.lib_live_fragment_box_media_footer_navigation,
            container,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val bottomSheetManager = (handle as? W3CBoxMediaHandleImpl)
            ?.bottomSheetController
        bottomSheetManager?.contentManager?.listeners?.remove(this)
    }

    private fun buildNavigators() {
        LogFacade.debugWithTag("AMTG/FootNavi", "buildNavigators")
        // Clearing first keeps the list at three items when the view is recreated and
        // onViewCreated runs again.
        this.naviItems.clear()
        // 第1个内容(AI 分析与回答)
        val navigator1 = LiveFooterNavigationItem()
        navigator1.nameResId = R.string.lib_live_detail_label_ai_reader
        navigator1.iconResId = R.drawable.lib_live_detail_navi_summary_disable
        navigator1.naviType = "AIReaderAvi"
        navigator1.colorResId = R.color.color_c5
        this.naviItems.add(navigator1)
        //第2个内容（查看字幕）
        val navigator2 = LiveFooterNavigationItem()
        navigator2.nameResId = R.string.rtc_live_bottom_subtitle
        navigator2.iconResId = R.drawable.lib_live_detail_navi_subtitle_disable
        navigator2.naviType = "AISubTitlesAvi"
        navigator2.colorResId = R.color.color_c5
        this.naviItems.add(navigator2)
        // 第3个内容 (AI 数据)
        val navigator3 = LiveFooterNavigationItem()
        navigator3.nameResId = R.string.rtc_live_bottom_swift_data
        navigator3.iconResId = R.drawable.lib_live_detail_navi_swift_data_disable
        navigator3.naviType = "AIDataAvi"
        navigator3.colorResId = R.color.color_c5
        this.naviItems.add(navigator3)
    }

    /**
     * 高亮显示【AI 分析与回答】Tab 的图标和文字
     */
    fun highlightAiReaderNavi() {
        //获取AI分析与回答的tab
        val aiReaderNavi = this.naviItems.firstOrNull {
            // Accepts both type strings because updateNaviType can rename an item's naviType in
            // place. It returns quietly if no item matches, there is no view, or no row carries
            // that tag.
            it.naviType == "AIReaderAvi" || it.naviType == "AIReaderAMTG"
        } ?: return
        val container = view?.findViewById<LinearLayout>(R.id.media_bottom_navi_container) ?: return
        val aiReaderNaviItem = container.findViewWithTag<View>(aiReaderNavi.naviType) ?: return
        // Replaces the disabled icon and colour set in onViewCreated with a selector drawable and
        // a color state list, which resolve by view state such as the selected flag set in
        // onContentChanged.
        aiReaderNaviItem.findViewById<ImageView>(R.id.navi_item_icon).setImageResource(R.drawable.lib_live_selector_detail_navi_summary)
        aiReaderNaviItem.findViewById<TextView>(R.id.navi_item_label).setTextColor(ContextCompat.getColorStateList(aiReaderNaviItem.context, R.color.lib_live_selector_color_foot_navi))

    }

    /**
     * 高亮显示【AI 数据】Tab 的图标和文字
     */
    fun highlightAiDataNavi() {
        //获取AI数据的tab
        val aiSubtitleNavi = this.naviItems.firstOrNull {
            it.naviType == "AIDataAvi" || it.naviType == "AIDataAMTG"
        } ?: return
        val container = view?.findViewById<LinearLayout>(R.id.media_bottom_navi_container) ?: return
        val aiSubtitleNaviItem = container.findViewWithTag<View>(aiSubtitleNavi.naviType) ?: return
        // Same steps as highlightAiReaderNavi, applied to the first item whose type is either AI
        // data string.
        aiSubtitleNaviItem.findViewById<ImageView>(R.id.navi_item_icon).setImageResource(R.drawable.lib_live_selector_detail_navi_swift_data)
        aiSubtitleNaviItem.findViewById<TextView>(R.id.navi_item_label).setTextColor(
            ContextCompat.getColorStateList(
                aiSubtitleNaviItem.context,
                R.color.lib_live_selector_color_foot_navi
            )
        )
    }

    /**
     * @param oldNaviType 旧的naviType
     * @param naviType 新的naviType
     */
    fun updateNaviType(oldNaviType: String, naviType: String) {
        // 更新面板
        val oldNavigator = naviItems.firstOrNull {
            it.naviType == oldNaviType
        }
        oldNavigator?.also {
            it.naviType = naviType
        }
        val naviContainer = view?.findViewById<LinearLayout>(R.id.media_bottom_navi_container)
        // Retagging the row keeps findViewWithTag lookups and onContentChanged matching the new
        // type. Without it, the row would no longer match its own item.
        naviContainer?.findViewWithTag<View>(oldNaviType)?.also {
            it.tag = naviType
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 构建导航项
        buildNavigators()
        // 应用导航数据
        LogFacade.debugWithTag(
            "AMTG/FootNavi",
            "applyNavigators"
        )
        val container = view.findViewById<LinearLayout>(R.id.media_bottom_navi_container)
        // Without the container no rows are added, but the observers and content listener below
        // are still registered.
        if (container != null) {
            val inflater = LayoutInflater.from(container.context)
            val naviEntities = naviItems
            for (item in naviEntities) {
                val itemView = inflater.inflate(
                    R.layout.lib_live_item_live_foot_navi,
                    container,
                    false
                )
                itemView.findViewById<TextView>(R.id.navi_item_label)?.also {
                    it.setTextColor(ContextCompat.getColorStateList(it.context, item.colorResId))
                    it.setText(item.nameResId)
                }
                itemView.findViewById<ImageView>(R.id.navi_item_icon)?.also {
                    it.setImageResource(item.iconResId)
                }
                // This tag is the only link between a row and its item. The highlight, rename and
                // selection code all match rows by it.
                itemView.tag = item.naviType
                // Each row gets its own listener bound to this fragment; the row's tag tells the
                // rows apart.
                itemView.setOnClickListener(
                    FooterNaviClickListener(this)
                )
                container.addView(itemView)
            }
        }

        footerViewModel.loadState.observe(viewLifecycleOwner, AiPathChangeObserver(this))

        detailViewModel.aliceEnabled.observe(viewLifecycleOwner, AliceNaviAddObserver(this))

        detailViewModel.avatarBitmap.observe(viewLifecycleOwner, AliceIconObserver(this))

        detailViewModel.avatarPath.observe(viewLifecycleOwner, SourceChangeObserver(this))

        detailViewModel.authMeetingLive.observe(viewLifecycleOwner, NaviStateObserver(this))

        footerViewModel.loading.observe(viewLifecycleOwner, NaviReadyObserver(this))
        footerViewModel.ready.observe(viewLifecycleOwner, SubtitleNaviHighlightObserver(this))
        footerViewModel.processing.observe(viewLifecycleOwner, SecondaryNaviObserver(this))
        // The cast limits content change callbacks to W3CBoxMediaHandleImpl handles. The contains
        // check stops repeated view creation from adding this fragment twice, and onDestroyView
        // removes it again.
        val bottomSheetManager = (handle as? W3CBoxMediaHandleImpl)
            ?.bottomSheetController
        bottomSheetManager?.contentManager?.also {
            if (!it.listeners.contains(this)) {
                it.listeners.add(this)
            }
        }
    }

    override fun onContentChanged(live: LiveContentOpenInfo?) {
        val container = view?.findViewById<LinearLayout>(R.id.media_bottom_navi_container) ?: return
        val navigators = container.childCount
        for (i in 0 until navigators) {
            val navigatorView = container.getChildAt(i)
            // Selects exactly the rows whose tag equals the content path. For example, a path of
            // "AIDataAvi" selects the third row and clears the other two. A null info compares
            // against null, and every tag here is a String, so all rows are deselected.
            navigatorView.isSelected = navigatorView.tag == live?.path
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
