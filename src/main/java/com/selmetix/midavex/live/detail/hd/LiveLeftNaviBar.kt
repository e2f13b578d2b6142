/*
 * Shows a live room's navigation bar: it builds a list of items from room state and inflates one
 * tagged, clickable view per item into a container that stays hidden until rendering succeeds.
 * onViewCreated attaches observers to activity-scoped view models, registers a fragment-lifecycle
 * callback and registers with MessageChannel. The callback keeps the bar in step with other
 * fragments: when a fragment whose tag equals an item's naviType gets a view, that item is
 * selected, and it is deselected when the view goes. onDestroyView undoes the callback and
 * MessageChannel registrations.
 */
package com.selmetix.midavex.live.detail.hd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.live.alice.listener.LiveAliceViewModel
import app.live.footer.LiveRoomViewModel
import app.live.nav.ColorRes2
import app.live.nav.DrawableRes2
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import app.clock.LiveContentListener
import app.media.MediaHelper
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import com.selmetix.midavex.live.room.api.data.LiveFooterNavigationItem
import live.detail.layout.AliceIconObserver
import live.detail.layout.NaviBarAliceClickListener
import live.detail.layout.NaviBarBackClickListener
import live.detail.layout.NaviBarRefreshObserver
import live.detail.layout.NaviBarRoomInfoObserver
import live.detail.layout.NaviBarSourceObserver
import live.detail.layout.NaviBarStateObserver
import live.detail.layout.NaviBarTagClickListener
import live.detail.layout.NaviBarToggleObserver
import live.qa.LiveQaViewModel

class LiveLeftNaviBar : BaseLiveContentFragment(), LiveContentListener {

    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity; room
     * info, live status and net state are read from it here.
     */
    val roomViewModel: LiveRoomViewModel by activityViewModels()
    private val controlViewModel: LiveQaViewModel by activityViewModels()
    val aliceViewModel: LiveAliceViewModel by activityViewModels()

    /**
     * Kept so onDestroyView can unregister exactly the instance registered in onViewCreated; null
     * while nothing is registered.
     */
    private var naviCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    companion object {
        const val defaultIndex = 0

        /**
         * Looks up the child of the item container whose tag equals the given naviType; does
         * nothing when the view is gone or no child has that tag, e.g. "control" for a
         * non-speaker.
         */
        @JvmStatic
        fun selectNaviItem(bar: LiveLeftNaviBar, tag: String) {
            bar.view?.findViewById<LinearLayout>(IdRes2.navi_item_container)
                ?.findViewWithTag<View>(tag)?.isSelected = true
        }

        /**
         * Same lookup as selectNaviItem, but clears the selected state.
         */
        @JvmStatic
        fun deselectNaviItem(bar: LiveLeftNaviBar, tag: String) {
            bar.view?.findViewById<LinearLayout>(IdRes2.navi_item_container)
                ?.findViewWithTag<View>(tag)?.isSelected = false
        }
    }

    /**
     * Without removing the callbacks, the activity's fragment manager would keep calling into this
     * fragment after its view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MessageChannel.getDefault().unregister(this)
        naviCallbacks?.let { activity?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(it) }
        naviCallbacks = null
    }


    /**
     * Consumes back in two cases: if audio is on, it is switched off; otherwise a real speaker
     * (isSpeakerRole true and isFakeSpeakRole not true) in a broadcast room is asked to confirm
     * exiting. Returning false leaves back to default handling, e.g. audio off and a listener
     * role.
     */
    override fun onBackPressed(): Boolean {
        if (handle?.isAudioEnabled() == true) {
            handle?.setAudio(false)
            return true
        }
        // A null roomInfo counts as not a speaker, so the method falls through to false.
        if (roomViewModel.roomInfo.value?.isSpeakerRole == true
            && roomViewModel.roomInfo.value?.isFakeSpeakRole != true) {
            if (roomViewModel.liveStatus.value?.isBroadcastRoom() == true) {
                handle?.showExitConfirm()
                return true
            }
        }
        return false
    }


    /**
     * Items come in display order: "open" first, "share" last, the middle chosen by currentState.
     * State 3 gives open, ai_summary, AISubTitles, swift_data, share; state 1 or 2 gives open,
     * control (speakers only), comment, share; any other or null state gives open, share. The
     * naviType strings later serve as view tags and must match the fragment tags checked in
     * onViewCreated.
     */
    fun buildNaviItems(): MutableList<LiveFooterNavigationItem> {
        val naviItems = mutableListOf<LiveFooterNavigationItem>()
        // Open
        val item = LiveFooterNavigationItem()
        item.nameResId = StringResources.rtc_live_bottom_open
        item.iconResId = DrawableRes2.lib_live_selector_detail_navi_open
        item.naviType = "open"
        naviItems.add(item)

        // A null anywhere in the chain leaves liveState null, which matches neither branch.
        val liveState = roomViewModel.roomInfo.value?.liveMeta?.liveInfo?.currentState
        if (liveState == 3) {
            // AI summary
            val item2 = LiveFooterNavigationItem()
            item2.nameResId = StringResources.rtc_live_bottom_ai_summary
            item2.iconResId = DrawableRes2.lib_live_selector_detail_navi_summary
            item2.naviType = "ai_summary"
            naviItems.add(item2)

            // subTitle
            val item3 = LiveFooterNavigationItem()
            item3.nameResId = StringResources.rtc_live_bottom_subtitle
            item3.iconResId = DrawableRes2.lib_live_selector_detail_navi_subtitle
            item3.naviType = "AISubTitles"
            naviItems.add(item3)

            // SwiftData
            val item4 = LiveFooterNavigationItem()
            item4.nameResId = StringResources.rtc_live_bottom_swift_data
            item4.iconResId = DrawableRes2.lib_live_selector_detail_navi_swift_data
            item4.naviType = "swift_data"
            naviItems.add(item4)

        } else if (liveState == 1
            || liveState == 2) {
            // Control, only for real speakers
            val isTeacher = roomViewModel.roomInfo.value?.isSpeakerRole == true
                    && roomViewModel.roomInfo.value?.isFakeSpeakRole != true
            if (isTeacher) {
                val item1 = LiveFooterNavigationItem()
                item1.nameResId = StringResources.rtc_live_bottom_control
                item1.iconResId = DrawableRes2.lib_live_selector_detail_navi_control
                item1.naviType = "control"
                naviItems.add(item1)
            }
            // Comment
            val item2 = LiveFooterNavigationItem()
            item2.nameResId = StringResources.rtc_live_bottom_chat
            item2.iconResId = DrawableRes2.lib_live_selector_detail_navi_comment
            item2.naviType = "comment"
            naviItems.add(item2)
        }

        // Share
        val item3 = LiveFooterNavigationItem()
        item3.nameResId = StringResources.rtc_share
        item3.iconResId = DrawableRes2.lib_live_selector_detail_navi_share
        // Only the share item sets colorResId here; the others keep the value
        // LiveFooterNavigationItem starts with, and renderNaviBar applies colorResId to every
        // label.
        item3.colorResId = ColorRes2.lib_live_selector_color_foot_navi_press
        item3.naviType = "share"
        naviItems.add(item3)

        return naviItems
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<ImageView>(IdRes2.icon_back)
            ?.setOnClickListener(NaviBarBackClickListener(this))
        // Hidden until renderNaviBar shows it; INVISIBLE keeps the space it takes in the layout.
        this.view?.findViewById<LinearLayout>(IdRes2.navi_item_container)?.visibility = View.INVISIBLE
        // Bound to viewLifecycleOwner so these observers stop when the view is destroyed and are
        // not duplicated when it is recreated.
        roomViewModel.roomInfo.observe(viewLifecycleOwner, NaviBarRoomInfoObserver(this))
        controlViewModel.hasUnread.observe(viewLifecycleOwner, NaviBarStateObserver(this))
        aliceViewModel.aliceEnabled.observe(viewLifecycleOwner, NaviBarRefreshObserver(this))
        aliceViewModel.avatarBitmap.observe(viewLifecycleOwner, AliceIconObserver(this))
        // Keep the navigation item selected while the fragment tagged with it has a view
        naviCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment,
                                                   v: View, savedInstanceState: Bundle?) {
                    super.onFragmentViewCreated(fm, fragment, v, savedInstanceState)
                    // Matches on the fragment's manager tag; "share" has no branch, so its item is
                    // never selected this way, and untagged or other fragments are ignored.
                    when (fragment.tag) {
                        "ai_summary" -> selectNaviItem(this@LiveLeftNaviBar, "ai_summary")
                        "AISubTitles" -> selectNaviItem(this@LiveLeftNaviBar, "AISubTitles")
                        "swift_data" -> selectNaviItem(this@LiveLeftNaviBar, "swift_data")
                        "comment" -> selectNaviItem(this@LiveLeftNaviBar, "comment")
                        "control" -> selectNaviItem(this@LiveLeftNaviBar, "control")
                        "open" -> selectNaviItem(this@LiveLeftNaviBar, "open")

                        else -> {}
                    }
                }

                // Mirror of onFragmentViewCreated; deselects only for the same six tags.
                override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
                    super.onFragmentViewDestroyed(fm, fragment)
                    when (fragment.tag) {
                        "ai_summary" -> deselectNaviItem(this@LiveLeftNaviBar, "ai_summary")
                        "AISubTitles" -> deselectNaviItem(this@LiveLeftNaviBar, "AISubTitles")
                        "swift_data" -> deselectNaviItem(this@LiveLeftNaviBar, "swift_data")
                        "comment" -> deselectNaviItem(this@LiveLeftNaviBar, "comment")
                        "control" -> deselectNaviItem(this@LiveLeftNaviBar, "control")
                        "open" -> deselectNaviItem(this@LiveLeftNaviBar, "open")

                        else -> {}
                    }
                }
            }.also { activity?.supportFragmentManager?.registerFragmentLifecycleCallbacks(it, true) }

        // observe alice
        aliceViewModel.aliceEnabled.observe(viewLifecycleOwner, NaviBarToggleObserver(this))
        aliceViewModel.avatarPath.observe(viewLifecycleOwner, NaviBarSourceObserver(this))

        // Registered last; unregistered in onDestroyView.
        MessageChannel.getDefault().register(this)
    }


    /**
     * Inflated without attaching; the fragment manager adds the view to its container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.lib_live_fragment_left_navi, container, false)
    }

    /**
     * Rebuilds every item view only when netState is 0; for any other value the container and
     * alice icon are left unchanged, so on a first call the items stay INVISIBLE.
     */
    fun renderNaviBar(naviItems: List<LiveFooterNavigationItem>) {

        if (roomViewModel.netState.value == 0) {
            val rv =  this@LiveLeftNaviBar.view?.findViewById<LinearLayout>(IdRes2.navi_item_container)
            rv?.visibility = View.VISIBLE
            val container = view?.findViewById<LinearLayout>(IdRes2.navi_item_container)
            container?.let {
                // Clearing first keeps repeated renders from duplicating items; the new views
                // start unselected until a matching fragment's view is created again.
                it.removeAllViews()
                val inflater = LayoutInflater.from(it.context)
                naviItems.forEach {
                    val item1 = inflater.inflate(LayoutRes2.lib_live_item_live_foot_navi_horizontal, container, false)
                    item1.findViewById<TextView>(IdRes2.navi_item_label)?.apply {
                        this.setTextColor(ContextCompat.getColorStateList(this.context, it.colorResId))
                        this.setText(it.nameResId)
                    }
                    item1.findViewById<ImageView>(IdRes2.navi_item_icon)?.let { imageView ->
                        imageView.setImageResource(it.iconResId)
                    }
                    // This tag is what selectNaviItem and deselectNaviItem search for.
                    item1.tag = it.naviType
                    item1.setOnClickListener(NaviBarTagClickListener(this))
                    container.addView(item1)
                }
            }

            // A null aliceEnabled counts as false and hides the icon; when enabled, a cached
            // avatarBitmap is used, otherwise the default drawable is loaded through MediaHelper.
            if (aliceViewModel.aliceEnabled.value == true) {
                view?.findViewById<ImageView>(IdRes2.alice_icon)?.visibility = View.VISIBLE
                if (aliceViewModel.avatarBitmap.value != null) {
                    view?.findViewById<ImageView>(IdRes2.alice_icon)?.setImageBitmap(aliceViewModel.avatarBitmap.value)
                } else {
                    MediaHelper.loadCircleImage(
                        view?.findViewById<ImageView>(IdRes2.alice_icon),
                        4f,
                        DrawableRes2.lib_live_alice_icon
                    )
                }
                view?.findViewById<ImageView>(IdRes2.alice_icon)?.setOnClickListener(NaviBarAliceClickListener(this))
            } else {
                view?.findViewById<ImageView>(IdRes2.alice_icon)?.visibility = View.GONE
            }
        }
    }

}
