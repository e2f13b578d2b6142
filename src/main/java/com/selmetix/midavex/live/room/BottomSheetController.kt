/*
 * Routes a content type string from the live room to one of two kinds of bottom UI. The first is a
 * LiveBottomContentSheet, which is found through activity back stack entries named with
 * "ActionSheetStack". The second is a content panel opened by LiveContentSheetManager from
 * prebuilt LiveContentOpenInfo entries. showContent is the entry point: asking for the type
 * already on screen closes it, and asking for another type switches to it. dismissTopSheet closes
 * the bottom sheet before the panel and reports whether anything closed. The info entries are
 * shared and reused, and each open rewrites their query and extras.
 */
package com.selmetix.midavex.live.room

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.log.LogFacade
import app.core.live.main.R
import live.chartform.ChartFormViewModel
import live.content.LiveContentSheetManager
import app.live.detail.listener.LiveSnackBarFragment
import app.live.footer.LiveContentProvider
import app.live.footer.LiveRoomViewModel
import live.room.ai.DigestViewModel
import live.room.subtitle.listener.AiSubtitleViewModel
import com.selmetix.midavex.live.detail.hybrid.LiveContentSheetFragment
import com.selmetix.midavex.live.detail.hybrid.data.LiveContentOpenInfo
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet

/**
 * The view models come from host.viewModels, so they are scoped to the activity, shared with other
 * code of that activity asking for the same class, and created on first access.
 */
class BottomSheetController(@JvmField val host: AppCompatActivity) {

    /**
     * 房间ViewModel
     */
    val roomViewModel by host.viewModels<LiveRoomViewModel>()

    /**
     * 转译ViewModel
     */
    val contentViewModel by host.viewModels<AiSubtitleViewModel>()

    val controlViewModel by host.viewModels<DigestViewModel>()

    val chatViewModel by host.viewModels<ChartFormViewModel>()

    /**
     * 动作监听器
     */
    val actionHandler by lazy { (host as? LiveContentProvider)?.presenter }

    /**
     * 底部容器View
     */
    val bottomSlotView by lazy { host.findViewById<View>(R.id.live_summary) }

    /**
     * Lazy, so the height is read once on first use and never refreshed; a missing view gives 0,
     * and so does a footer that has not been laid out yet.
     */
    val footerHeight by lazy { host.findViewById<View>(R.id.footer_navigation)?.height ?: 0 }

    val sheetManager = LiveContentSheetManager(host)

    /**
     * Keyed by type string, and each key equals its entry's path; insertion order is kept, and the
     * same objects are mutated on every open.
     */
    private val contentInfoMap = LinkedHashMap<String, LiveContentOpenInfo>()

    /**
     * Titles are resolved once at construction; AIData and swift_data share one title string, and
     * only the three AI entries use source 1.
     */
    init {

        /**
         * AIReader
         */
        contentInfoMap["aireader"] = LiveContentOpenInfo().apply {
            this.source = 1
            this.path = "aireader"
            this.title = host.getString(R.string.lib_live_detail_label_ai_reader)
        }

        /**
         * AISubTitles
         */
        contentInfoMap["AISubTitles"] = LiveContentOpenInfo().apply {
            this.source = 1
            this.path = "AISubTitles"
            this.title = host.getString(R.string.lib_live_content_title_subtitle)
        }

        /**
         * AIData
         */
        contentInfoMap["AIData"] = LiveContentOpenInfo().apply {
            this.source = 1
            this.path = "AIData"
            this.title = host.getString(R.string.rtc_live_bottom_swift_data)
        }

        /**
         * Comment
         */
        contentInfoMap["comment"] = LiveContentOpenInfo().apply {
            this.source = 0
            this.path = "comment"
            this.title = host.getString(R.string.rtc_live_bottom_chat)
        }

        /**
         * Control
         */
        contentInfoMap["control"] = LiveContentOpenInfo().apply {
            this.source = 0
            this.path = "control"
            this.title = host.getString(R.string.rtc_live_bottom_control)
        }

        /**
         * AIRealtimeSubtitle
         */
        contentInfoMap["aiRealtimeSubtitle"] = LiveContentOpenInfo().apply {
            this.source = 0
            this.path = "aiRealtimeSubtitle"
            this.title = host.getString(R.string.lib_live_content_ai_realtime_subtitle)
        }

        /**
         * AI summary (the replay's digest)
         */
        contentInfoMap["ai_summary"] = LiveContentOpenInfo().apply {
            this.source = 0
            this.path = "ai_summary"
            this.title = host.getString(R.string.lib_live_content_title_ai_summary)
        }

        /**
         * Swift data (the live's chart forms)
         */
        contentInfoMap["swift_data"] = LiveContentOpenInfo().apply {
            this.source = 0
            this.path = "swift_data"
            this.title = host.getString(R.string.rtc_live_bottom_swift_data)
        }
    }

    /**
     * Checks the LiveBottomContentSheet first and the content panel second; returns true if either
     * was closed, false if neither is showing.
     */
    fun dismissTopSheet(): Boolean {
        val topSheet = findCurrentSheet()
        if (topSheet == null) {
            val contentSheet = findContentSheet()
            if (contentSheet != null) {
                // The panel is hidden through hideSheet rather than removed from the fragment
                // manager.
                contentSheet.hideSheet()
                LogFacade.i("Live/BottomSheetController", "dismiss with navi: $contentSheet")
            } else {
                return false
            }
        } else {
            topSheet.dismiss()
            LogFacade.i("Live/BottomSheetController", "dismiss with out navi: $topSheet")
        }
        return true
    }

    /**
     * Types missing from contentInfoMap are ignored. So "open" opens nothing here.
     */
    fun openContent(type: String, extras: Bundle?) {
        // Any tip from showTip is dismissed before a panel opens.
        LiveSnackBarFragment.dismiss(host.supportFragmentManager)
        contentInfoMap[type]?.let {
            // Each path group passes its own fixed string to setNickname; "control" and
            // "ai_summary" match no branch, and nothing runs when the host is not a
            // LiveContentProvider.
            when (it.path) {
                "aireader" -> {
                    actionHandler?.setNickname("922603190581")
                }
                "AISubTitles",
                "aiRealtimeSubtitle" -> {
                    actionHandler?.setNickname("922603190556")
                }
                "AIData", "swift_data" -> {
                    actionHandler?.setNickname("922603190597")
                }
                "comment" -> {
                    actionHandler?.setNickname("922603190609")
                }
            }
            // A liveIdData with no value writes "0", so liveId is always present in the query.
            it.query["liveId"] = "${roomViewModel.liveIdData.value ?: 0}"
            // The info object is reused, so clearing it keeps keys from an earlier open out of
            // this one.
            it.extras.clear()
            extras?.let { bundle -> it.extras.putAll(bundle) }
            sheetManager.open(it)
        }
    }

    /**
     * Scans from the oldest entry (index 0) and returns the first one whose name contains
     * "ActionSheetStack" and whose fragment, looked up by that name as its tag, is a
     * LiveBottomContentSheet.
     */
    fun findCurrentSheet() : LiveBottomContentSheet? {
        val count: Int = host.supportFragmentManager.backStackEntryCount
        if (count > 0) {
            for (i in 0 until count) {
                val backStackEntry = host.supportFragmentManager.getBackStackEntryAt(i)
                if (backStackEntry.name?.contains("ActionSheetStack") == true) {
                    val fragment = host.supportFragmentManager.findFragmentByTag(backStackEntry.name)
                    LogFacade.i("Live/BottomSheetController", "findCurrentSheetWithoutNavi: $fragment")
                    if (fragment is LiveBottomContentSheet) {
                        return fragment
                    }
                }
            }
        }
        return null
    }

    fun findContentSheet(): LiveContentSheetFragment? {
        // Delegates to sheetManager; null means no content panel is visible.
        return sheetManager.findVisibleSheet()
    }

    fun showContent(type: String, extras: Bundle?) {
        when (type) {
            // The room's share entries (footer, player) open the share-only more sheet.
            "share" -> LiveMoreVerticalSheet.newInstance().show(host.supportFragmentManager)

            /**
             * 底部内容弹层展示
             */
            "column",
            "single_document",
            "document",
            "chapters",
            "alice" -> {
                // Toggle: a different type switches the existing sheet's content in place, and the
                // same type closes it. result is null when no LiveBottomContentSheet is found.
                val result = findCurrentSheet()?.let {
                    if (it.getContentType() != type) {
                        it.showContent(type, extras)
                    } else {
                        dismissTopSheet()
                    }
                }
                if (result == null) {
                    LiveSnackBarFragment.dismiss(host.supportFragmentManager)
                    // Example: a 300 px bottom slot and a 120 px footer give content_height 420; a
                    // missing slot counts as 0.
                    val contentHeight = (bottomSlotView?.height ?: 0) + footerHeight
                    val sheet = LiveBottomContentSheet()
                    sheet.arguments = Bundle().apply {
                        putInt("content_height", contentHeight)
                        putString("content_type", type)
                        if (extras != null) {
                            putBundle("content_extras", extras)
                        }
                    }
                    // Extras are nested under content_extras only when given.
                    sheet.show(host.supportFragmentManager)
                }
            }

            /**
             * 内容面板展示
             */
            "aireader",
            "AISubTitles",
            "open",
            "aiRealtimeSubtitle",
            "swift_data",
            "comment",
            "control",
            "AIData",
            "ai_summary" -> {
                // A bottom content sheet is closed without animation before any panel work, so the
                // two kinds are not shown together.
                findCurrentSheet()?.dismissImmediately()
                val result = findContentSheet()?.let {
                    if (it.getContentPath() != type) {
                        // One pop is requested from the top of the activity stack for each entry
                        // whose name contains LIVE_BOTTOM_SHEET_STACK.
                        val count: Int = host.supportFragmentManager.backStackEntryCount
                        if (count > 0) {
                            for (i in 0 until count) {
                                val backStackEntry = host.supportFragmentManager.getBackStackEntryAt(i)
                                if (backStackEntry.name?.contains("LIVE_BOTTOM_SHEET_STACK") == true) {
                                    host.supportFragmentManager.popBackStack()
                                }
                            }
                        }
                        // The same happens inside the panel's child fragment manager, scanning
                        // from the newest entry to the oldest.
                        val childCount: Int = it.childFragmentManager.backStackEntryCount
                        if (childCount > 0) {
                            for (i in childCount - 1 downTo 0) {
                                val backStackEntry = it.childFragmentManager.getBackStackEntryAt(i)
                                if (backStackEntry.name?.contains("LIVE_BOTTOM_SHEET_STACK") == true) {
                                    it.childFragmentManager.popBackStack()
                                }
                            }
                        }
                        // After popping, the new path is opened through sheetManager in place of
                        // the current one.
                        openContent(type, extras)
                    } else {
                        // Requesting the path already shown closes it, the same toggle as above.
                        dismissTopSheet()
                    }
                }
                if (result == null) {
                    // No visible panel, so one is opened directly.
                    openContent(type, extras)
                }
            }
        }
    }

    /**
     * 展示toast
     */
    fun showTip(tip: String, canDismiss: Boolean = false, duration: Int = 0) {
        // The tip is placed into the bottom_content container. By default it cannot be dismissed
        // and duration is 0. openContent and the bottom sheet branch of showContent remove it.
        LiveSnackBarFragment.newInstance(
            tip,
            canDismiss,
            duration
        ).show(host.supportFragmentManager, R.id.bottom_content)
    }
}
