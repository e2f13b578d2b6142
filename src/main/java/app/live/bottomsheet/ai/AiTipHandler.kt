/*
 * Decides what a live room shows when a bottom sheet is requested: for each sheet type, showDialog
 * either opens content or shows a tip through a BottomSheetController. attachActivity must run
 * first, because it stores the activity and creates the controller that every display method goes
 * through. hideLoading drops both, and after that those methods do nothing. For AIData and
 * aireader, checks run in this order: an authorisation flag, a fuse state, a numeric status, then
 * the action handler's screen-sharing, recording, speaking and host tests. Other types try the
 * left drawer first and fall back to the bottom sheet.
 */
package app.live.bottomsheet.ai

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.auth.verifyResult
import app.live.caption.LiveRoomListener
import app.live.caption.LiveView
import j.k.h.e.o0.liveroom.LiveRoomView
import app.live.nav.StringResources
import app.log.LogFacade
import live.room.subtitle.listener.AiSubtitleViewModel
import channel.ChannelConfig
import com.selmetix.midavex.live.room.BottomSheetController
import live.detail.layout.HostActivityHolder
import java.util.Locale

/**
 * The LiveView callbacks for listeners and onCreate are empty here, so the class only reacts to
 * orientation, dialog, toast and dismiss calls.
 */
class AiTipHandler : LiveView {

    /**
     * This is null until attachActivity runs and again after hideLoading. Every `?.` call on it
     * turns into a silent no-op while it is null.
     */
    var sheetController: BottomSheetController? = null

    /** The large-screen room's left drawer (LiveRoomDetailHDFragment sets it): the types it has a page for open there. */
    var leftSheetController: HostActivityHolder? = null
    /**
     * This is the last value passed to setFullScreen, and isActive reports it.
     */
    private var landscape: Boolean = false
    /**
     * This is kept only so setFullScreen can change the orientation. It is cleared by hideLoading.
     */
    private var host: AppCompatActivity? = null
    override fun onCreate() {

    }

    override fun isActive(): Boolean {
        return landscape
    }

    /**
     * Each attach builds a new controller for the given activity and replaces any earlier one, so
     * sheets tracked by the old controller are no longer reachable from here.
     */
    override fun attachActivity(host: AppCompatActivity) {
        this.host = host
        sheetController = BottomSheetController(host)
    }

    /**
     * The flag is stored even when no activity is attached, but the orientation only changes if
     * host is set.
     */
    override fun setFullScreen(landscape: Boolean) {
        this.landscape = landscape
        host?.run {
            requestedOrientation = if(landscape) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /**
     * Tips and content go through sheetController, so nothing happens at all if it is null. The
     * type string is matched exactly and is case-sensitive, so "aireader" and "AIData" are
     * distinct keys.
     */
    override fun showDialog(provider: LiveRoomView, type: String, bundle: Bundle) {
        sheetController?.run {
            when (type) {
                "AIData" -> {
                    // Only a true flag counts as authorised. A null verifyResult leads to the
                    // no-permission tips below.
                    if (verifyResult?.isAuthAliceMeeting == true) {
                        // A fused state takes priority over everything else. Its own message is
                        // shown, or the default fuse text if that message is null.
                        if (chatViewModel.fuseData.value?.isFused == true) {
                            val reason = chatViewModel.fuseData.value?.message
                                ?: host.getString(StringResources.lib_live_fuse_enter_meeting)
                            showTip(reason)
                        } else {
                            // A null status counts as 0, because the elvis operator binds tighter
                            // than the comparison. Only values above 128 open the panel directly;
                            // for example, 129 opens it, and 128 or null falls through to the
                            // handler checks.
                            if (chatViewModel.statusData.value ?: 0 > 128) {
                                showContent(type, bundle)
                            } else {

                                (actionHandler?.let { c ->
                                    if (c.isScreenSharing()) {
                                        host.getString(StringResources.lib_live_ai_tip_data_live_before)
                                            .also { showTip(it) }
                                        // Each branch ends in Unit so that the let yields a
                                        // non-null value. That way the trailing elvis fallback
                                        // only shows its tip when actionHandler itself is null.
                                        Unit
                                    } else if (!c.isRecording()) {
                                        host.getString(StringResources.lib_live_ai_tip_data_live_broadcasting)
                                            .also { showTip(it) }
                                        Unit
                                    } else if (!c.isSpeaking()) {
                                        host.getString(StringResources.lib_live_ai_tip_data_end_not_support)
                                            .also { showTip(it) }
                                        Unit
                                    } else {
                                        // Reaching this point needs no screen sharing, active
                                        // recording and speaking. Only the host then gets the
                                        // with-video tip and a data load.
                                        if (!c.isHost()) {
                                            host.getString(StringResources.lib_live_ai_tip_data_end_not_support)
                                                .also { showTip(it) }
                                            Unit
                                        } else {
                                            host.getString(StringResources.lib_live_ai_tip_data_end_with_video)
                                                .also { showTip(it) }
                                            // The load only runs if a live id is present. It is
                                            // triggered after the tip has been queued.
                                            roomViewModel.liveIdData.value?.let {
                                                chatViewModel.loadData(it)
                                                Unit
                                            }
                                        }
                                    }
                                }
                                    ?: host.getString(StringResources.lib_live_ai_tip_data_end_not_support)
                                        .also { showTip(it) })
                            }
                        }
                    } else {
                        // The channel name is upper-cased with the default locale before the
                        // comparison. The two branches pass tip types 2 and 1 respectively, each
                        // with the highlight flag set.
                        if ("WFT" == ChannelConfig.getInstance().channel.uppercase(Locale.getDefault())) {
                            showTip(host.getString(StringResources.lib_live_ai_tip_no_permission_apply), true, 2)
                        } else {
                            showTip(host.getString(StringResources.lib_live_ai_tip_no_permission_open), true, 1)
                        }
                    }
                }
                "AISubTitles" -> {
                    // This is an unchecked cast, so it throws if contentViewModel is not an
                    // AiSubtitleViewModel.
                    val viewModule = contentViewModel as AiSubtitleViewModel
                    // A pending subtitle opens the panel straight away, without the authorisation
                    // or fuse checks used by the other AI types (in the large-screen room's left drawer).
                    if (viewModule.pendingSubtitle.value != null) {
                        // The left drawer is tried first. The bottom sheet is used only when the
                        // drawer does not return true, and a null drawer counts as not returning
                        // true.
                        if (leftSheetController?.showContent(type, bundle) != true) showContent(type, bundle)
                    } else {
                        // This runs before the state checks, so it is applied whether or not the
                        // handler then leads to a tip.
                        actionHandler?.setNickname("922603190556")
                        (actionHandler?.let { c ->
                            if (c.isScreenSharing()) {
                               host.getString(StringResources.lib_live_ai_tip_subtitle_live_before) .also { showTip(it) }
                                Unit
                            } else if (!c.isRecording()) {
                              host.getString(StringResources.lib_live_ai_tip_subtitle_live_broadcasting)  .also { showTip(it) }
                                Unit
                            } else {
                                // Unlike AIData, no data is loaded here, even for the host. Both
                                // outcomes only show a tip.
                                if (c.isSpeaking()) {
                                    if (!c.isHost()) {
                                        host.getString(StringResources.lib_live_ai_tip_subtitle_end_not_support)
                                            .also { showTip(it) }
                                        Unit
                                    } else {
                                        host.getString(StringResources.lib_live_ai_tip_subtitle_end_with_video)
                                            .also { showTip(it) }
                                        Unit
                                    }
                                } else {
                                    host.getString(StringResources.lib_live_ai_tip_subtitle_end_not_support)
                                        .also { showTip(it) }
                                    Unit
                                }
                            }
                        }
                            ?: host.getString(StringResources.lib_live_ai_tip_subtitle_end_not_support)
                                .also { showTip(it) })
                    }
                }
                "aireader" -> {
                    // This mirrors AIData, but reads the fuse and status state from
                    // controlViewModel and loads an AI digest instead of chat data.
                    if (verifyResult?.isAuthAliceMeeting == true) {
                        if (controlViewModel.fuseResult.value?.isFused == true) {
                            val reason = controlViewModel.fuseResult.value?.message
                                ?: host.getString(StringResources.lib_live_fuse_enter_meeting)
                            showTip(reason)
                        } else {
                            // The same precedence applies here: a null flagState becomes 0, and
                            // only values above 128 open the panel directly.
                            if (controlViewModel.flagState.value ?: 0 > 128) {
                                showContent(type, bundle)
                            } else {
                                (actionHandler?.let { c ->
                                    if (c.isScreenSharing()) {
                                       host.getString(StringResources.lib_live_ai_tip_reader_live_before)
                                            .also { showTip(it) }
                                        Unit
                                    } else if (!c.isRecording()) {
                                        host.getString(StringResources.lib_live_ai_tip_reader_live_broadcasting)
                                            .also { showTip(it) }
                                        Unit
                                    } else if (!c.isSpeaking()) {
                                        host.getString(StringResources.lib_live_ai_tip_reader_end_not_support)
                                            .also { showTip(it) }
                                        Unit
                                    } else {
                                        if (!c.isHost()) {
                                             host.getString(StringResources.lib_live_ai_tip_reader_end_not_support)
                                                .also { showTip(it) }
                                            Unit
                                        } else {
                                            host.getString(StringResources.lib_live_ai_tip_reader_end_with_video)
                                                .also { showTip(it) }
                                            roomViewModel.liveIdData.value?.let {
                                                // The digest uses the room language as read at the moment
                                                // of this call.
                                                controlViewModel.loadAiDigest(
                                                    it,
                                                    roomViewModel.getLanguage()
                                                )
                                                Unit
                                            }
                                        }
                                    }
                                }
                                    ?: host.getString(StringResources.lib_live_ai_tip_reader_end_not_support)
                                        .also { showTip(it) })
                            }
                        }
                    } else {
                        if ("WFT" == ChannelConfig.getInstance().channel.uppercase(Locale.getDefault())) {
                            showTip(host.getString(StringResources.lib_live_ai_tip_no_permission_apply), true, 2)
                        } else {
                            showTip(host.getString(StringResources.lib_live_ai_tip_no_permission_open), true, 1)
                        }
                    }
                }
                else -> {
                    // For every other type, the drawer gets the first chance to open the type. The
                    // bottom sheet is the fallback.
                    if (leftSheetController?.showContent(type, bundle) != true) {
                        showContent(type, bundle)
                    }
                }
            }
        }
    }

    override fun addListener(child: LiveRoomListener) {
    }

    override fun removeListener(child: LiveRoomListener) {

    }

    /**
     * The arguments are passed through unchanged. The call is dropped if no controller is
     * attached.
     */
    override fun showToast(tip: String, highlight: Boolean, tipType: Int) {
        sheetController?.showTip(tip, highlight, tipType)
    }

    /**
     * Dismisses the sheet currently shown, or the content sheet if there is none.
     */
    override fun showLoading() {
       // Only one sheet is dismissed per call. The content sheet is looked up only when
       // findCurrentSheet returns null.
       sheetController?.run {
           val dialog = findCurrentSheet()
           if(dialog == null) {
               findContentSheet()?.run {
                   dismissImmediately()
                   LogFacade.infoWithTag("Live/BottomSheetController", "dismiss with navi: $this")
               }
           } else {
               dialog.run {
                   dismissImmediately()
                   LogFacade.infoWithTag("Live/BottomSheetController", "dismiss with out navi: $dialog")
               }
           }
       }
    }

    /**
     * This clears the references to the activity and controller. showDialog, showToast,
     * showLoading and orientation changes then do nothing until attachActivity is called again.
     */
    override fun hideLoading() {
        host = null
        sheetController = null
    }
}
