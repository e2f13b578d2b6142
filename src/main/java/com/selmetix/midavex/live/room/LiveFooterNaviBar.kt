/*
 * Builds the live room's bottom navigation bar as a row of five tab views, each tagged with a type
 * string, and keeps that row in step with shared activity-scoped view models. The view models are
 * observed through observer classes that receive this fragment. Selection and visibility are
 * driven from outside: a content-sheet listener marks the tab whose tag matches the opened path,
 * and a max-mode event hides the whole bar. Registrations made in onViewCreated are undone in
 * onDestroyView. The window-insets listener is installed only once the decor view is attached to a
 * window.
 */
package com.selmetix.midavex.live.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import app.core.lib.live.R
import app.live.alice.listener.LiveAliceViewModel
import live.chartform.ChartFormViewModel
import app.live.broadcast.control.BroadcastMaxModeEvent
import live.content.LiveContentSheetManager
import j.k.h.e.o0.liveroom.LiveRoomView
import app.live.footer.AiDataBadgeObserver
import app.live.footer.AliceButtonObserver
import app.live.footer.AliceIconObserver
import app.live.footer.AvatarSourceObserver
import app.live.footer.ControlButtonObserver
import app.live.footer.AiReaderObserver
import app.live.footer.LiveRoomViewModel
import app.live.footer.NavBarInsetsListener
import app.live.bottomsheet.ai.AiTipHandler
import app.live.footer.NaviTagClickListener
import app.live.footer.SubtitleInfoObserver
import live.room.ai.DigestViewModel
import live.room.subtitle.listener.AiSubtitleViewModel
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.midavex.live.detail.CommonLiveHandle
import com.selmetix.midavex.live.detail.hybrid.data.LiveContentOpenInfo
import com.selmetix.midavex.live.room.api.data.LiveFooterNavigationItem

/**
 * Acts as an attach-state listener only on the activity's decor view, and as a content-change
 * listener of the room's sheet manager.
 */
internal class LiveFooterNaviBar : BaseLiveContentFragment(),
    View.OnAttachStateChangeListener,
    LiveContentSheetManager.OnContentChangeListener {

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for this type gets
     * the same instance and the same LiveData.
     */
    val naviViewModel: LiveRoomViewModel by activityViewModels()

    val footerViewModel: LiveAliceViewModel by activityViewModels()

    private val aiViewModel: DigestViewModel by activityViewModels()

    private val realtimeViewModel: AiSubtitleViewModel by activityViewModels()

    private val detailViewModel: ChartFormViewModel by activityViewModels()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no activity or window there is no decor view, so the method returns and no insets
        // listener is ever installed.
        val decorView = activity?.window?.decorView ?: return
        // An attached decor view gets the insets listener now; otherwise it is installed later,
        // once, by onViewAttachedToWindow.
        if (decorView.isAttachedToWindow) {
            ViewCompat.setOnApplyWindowInsetsListener(decorView, NavBarInsetsListener(this))
        } else {
            decorView.addOnAttachStateChangeListener(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lib_live_fragment_live_footer_navigation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // List order becomes left-to-right order in the container, and each naviType becomes the
        // view tag that onContentChanged and updateSubtitleNaviItems match on.
        val items = mutableListOf<LiveFooterNavigationItem>()
        items.add(
            LiveFooterNavigationItem().also {
                // The first three items start with "disable" icons and the color_c5 text color;
                // updateSubtitleNaviItems later swaps the subtitle item to the selector styles.
                it.nameResId = R.string.lib_live_detail_label_ai_reader
                it.iconResId = R.drawable.lib_live_detail_navi_summary_disable
                it.naviType = "aireader"
                it.colorResId = R.color.color_c5
            }
        )
        items.add(
            LiveFooterNavigationItem().also {
                it.nameResId = R.string.rtc_live_bottom_subtitle
                it.iconResId = R.drawable.lib_live_detail_navi_subtitle_disable
                it.naviType = "AISubTitles"
                it.colorResId = R.color.color_c5
            }
        )
        items.add(
            LiveFooterNavigationItem().also {
                it.nameResId = R.string.rtc_live_bottom_swift_data
                it.iconResId =R.drawable.lib_live_detail_navi_swift_data_disable
                it.naviType = "AIData"
                it.colorResId = R.color.color_c5
            }
        )
        items.add(
            LiveFooterNavigationItem().also {
                // No colorResId is set here, so this item keeps whatever default
                // LiveFooterNavigationItem holds.
                it.nameResId = R.string.rtc_live_bottom_chat
                it.iconResId = R.drawable.lib_live_selector_detail_navi_comment
                it.naviType = "comment"
            }
        )
        items.add(
            LiveFooterNavigationItem().also {
                it.nameResId = R.string.rtc_share
                it.iconResId = R.drawable.lib_live_selector_detail_navi_share
                it.colorResId = R.color.lib_live_selector_color_foot_navi_press
                it.naviType = "share"
            }
        )
        // If the container is missing, no tabs are built, but the observers and registrations
        // below still run.
        val container = this.view?.findViewById<LinearLayout>(R.id.live_bottom_navi_container)
        if (container != null) {
            val inflater: LayoutInflater = LayoutInflater.from(container.context)
            for (item in items) {
                // The view is inflated with attachToRoot false so the container's layout params
                // apply, then it is added explicitly below.
                val itemView = inflater.inflate(R.layout.lib_live_item_live_foot_navi, container, false)
                itemView.findViewById<TextView>(R.id.navi_item_label)?.apply {
                    // A ColorStateList lets selector colors follow the view's selected and pressed
                    // states, which onContentChanged drives through isSelected.
                    setTextColor(ContextCompat.getColorStateList(context, item.colorResId))
                    setText(item.nameResId)
                }
                itemView.findViewById<ImageView>(R.id.navi_item_icon)?.apply {
                    setImageResource(item.iconResId)
                }
                itemView.tag = item.naviType
                itemView.setOnClickListener(NaviTagClickListener(this))
                container.addView(itemView)
            }
        }
        // Bound to viewLifecycleOwner, so these observers go away with the view and are added
        // again on each new view.
        naviViewModel.roomInfo.observe(viewLifecycleOwner, ControlButtonObserver(this))
        footerViewModel.avatarBitmap.observe(viewLifecycleOwner, AliceIconObserver(this))
        footerViewModel.aliceEnabled.observe(viewLifecycleOwner, AliceButtonObserver(this))
        footerViewModel.avatarPath.observe(viewLifecycleOwner, AvatarSourceObserver(this))
        aiViewModel.flagState.observe(viewLifecycleOwner, AiReaderObserver(this))
        realtimeViewModel.pendingSubtitle.observe(viewLifecycleOwner, SubtitleInfoObserver(this))
        detailViewModel.statusData.observe(viewLifecycleOwner, AiDataBadgeObserver(this))
        ((handle as? CommonLiveHandle)?.roomView as? AiTipHandler)?.sheetController?.sheetManager?.let {
            if (!it.listeners.contains(this)) {
                it.listeners.add(this)
            }
        }
        // Paired with unregister in onDestroyView; the @Receiver method below is delivered on the
        // main thread.
        MessageChannel.getDefault().register(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onLiveBroadcastMaxModeEvent(event: BroadcastMaxModeEvent) {
        // GONE, not INVISIBLE, so the hidden bar gives up its layout space while max mode is on.
        view?.visibility = if (event.flag) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ((handle as? CommonLiveHandle)?.roomView as? AiTipHandler)?.sheetController?.sheetManager?.listeners?.remove(this)
        MessageChannel.getDefault().unregister(this)
    }

    /**
     * Here v is the decor view, the only view this listener is added to; removing the listener
     * afterwards makes the install happen once.
     */
    override fun onViewAttachedToWindow(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v, NavBarInsetsListener(this))
        activity?.window?.decorView?.removeOnAttachStateChangeListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
    }

    /**
     * Hides or shows the whole bar the same way the max-mode event does.
     */
    fun setHidden(hidden: Boolean) {
        view?.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * Marks at most one tab as selected: with path "comment" only the comment tab is selected, and
     * with a null info or an unknown path every tab is deselected, because all tags are non-null
     * strings.
     */
    override fun onContentChanged(info: LiveContentOpenInfo?) {
        view?.findViewById<LinearLayout>(R.id.live_bottom_navi_container)?.apply {
            for (i in 0 until childCount) {
                val item = getChildAt(i)
                item.isSelected = item.tag == info?.path
            }
        }
    }

    /**
     * 将导航栏中字幕导航项的图标和文字颜色切换为可用样式
     */
    fun updateSubtitleNaviItems() {
        view?.findViewById<LinearLayout>(R.id.live_bottom_navi_container)?.apply {
            // findViewWithTag matches by equals on the tag and returns null when no view has it,
            // which the safe call then skips.
            val ai = findViewWithTag<View>("AISubTitles")
            ai?.apply {
                findViewById<ImageView>(R.id.navi_item_icon)
                    .setImageResource(R.drawable.lib_live_selector_detail_navi_subtitle)
                findViewById<TextView>(R.id.navi_item_label).setTextColor(
                    ContextCompat.getColorStateList(
                        context, R.color.lib_live_selector_color_foot_navi
                    )
                )
            }
            val rt = findViewWithTag<View>("aiRealtimeSubtitle")
            rt?.apply {
                findViewById<ImageView>(R.id.navi_item_icon)
                    .setImageResource(R.drawable.lib_live_selector_detail_navi_subtitle)
                findViewById<TextView>(R.id.navi_item_label).setTextColor(
                    ContextCompat.getColorStateList(
                        context, R.color.lib_live_selector_color_foot_navi
                    )
                )
            }
        }
    }

    companion object {

        const val INITIAL_INDEX: Int = 0
    }
}
