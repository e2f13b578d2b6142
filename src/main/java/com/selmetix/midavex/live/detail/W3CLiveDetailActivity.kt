/*
 * Hosts a live room screen. On creation it reads the screen's aspect ratio to choose a
 * large-screen or default detail fragment and wires that fragment's handler into one lazily built
 * CommonLiveHandle. For a non-negative liveId extra it then seeds the view models, media loading,
 * captions and a page-entry report; with no valid id it finishes. Every provider getter returns
 * that same handle, and the lifecycle callbacks drive its onAccept, onCancel and
 * reportTagsAndRelease. Back presses try fragment back-stack entries, then fullscreen exit, then
 * the top sheet, before default handling; later intents for another room are posted to
 * joinInfoData for the JoinLiveObserver.
 */
package com.selmetix.midavex.live.detail

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.selmetix.lib.active.background.MediaPlayerService
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.sheet.DrawerSheet
import com.selmetix.midavex.live.detail.def.LiveRoomDetailFragment
import com.selmetix.midavex.live.detail.hd.LiveRoomDetailHDFragment
import com.selmetix.midavex.live.room.api.data.JoinLiveInfo
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo
import app.paging.FullContentFragment
import app.clock.IntentReceiver
import app.clock.LiveContentListener
import app.log.LogFacade
import app.calendar.EncryptedPrefs
import app.prirobex.FloatWindowManager
import app.main.module.live.R
import app.live.caption.JoinLiveObserver
import app.live.caption.ImmersiveLayoutRunnable
import app.live.caption.MicStateListener
import app.live.caption.LivePresenter
import app.live.caption.PresenterProvider
import app.live.caption.FullscreenTask
import app.live.bottomsheet.ai.AiTipHandler
import app.live.player.fullscreen.listeners.FullScreenBackEvent
import app.live.player.fullscreen.listeners.FullScreenBackgroundEvent
import app.live.player.fullscreen.listeners.FullScreenLauncher
import app.live.detail.listener.PlayerCallback
import app.live.detail.listener.PlayerProvider
import app.live.footer.LiveContentProvider
import app.live.footer.LiveRoomViewModel
import j.k.h.e.o0.liveroom.LiveRoomView
import app.live.roadshow.member.state.LiveRoomManager
import j.k.h.e.subtitle.CaptionList
import app.live.cache.detail.listeners.LiveCacheMediaLoader
import app.common.CommonUtils
import app.cache.ActionReporter

class W3CLiveDetailActivity : MidavexSimpleActivity(), PresenterProvider, LiveContentProvider,
    PlayerProvider, MicStateListener {
    companion object {
        const val FLAG_NONE = 0
    }

    private val liveViewModel: LiveRoomViewModel by viewModels()

    /**
     * Built on first access, which is the liveHandle.onCreate() call in onCreate. From API 26 up
     * it is the V26 subclass. The fragment, LiveRoomManager and the provider getters all then
     * share this single instance.
     */
    val liveHandle: CommonLiveHandle by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            CommonLiveHandleV26(this) else CommonLiveHandle(this)
    }

    /**
     * Set once in onCreate from the configuration at that moment and only read there to pick the
     * fragment.
     */
    private var foldOpen = false
    /**
     * Lets onStart skip the first start, so onAccept runs only when the screen comes back after a
     * stop.
     */
    private var started = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        overridePendingTransition(0, 0)

        LiveRoomManager.getInstance().messageSource.fetchUserId(null)
        MediaPlayerService.stopPlayback(this)

        FloatWindowManager.SingletonHolder.INSTANCE.dismiss()

        // Called before any other use of the handle in this method, so the rest of onCreate works
        // on a set-up handle.
        liveHandle.onCreate()

        val config = resources.configuration
        val widthDp = config.screenWidthDp
        val heightDp = config.screenHeightDp
        // A wide aspect ratio in either orientation means the foldable screen is unfolded
        foldOpen = when (config.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // Example: a portrait 411x731 dp screen gives 0.56, which counts as closed, while
                // 673x841 dp gives 0.80, which counts as open. A height of 0 gives Infinity and
                // counts as open.
                if ((widthDp / heightDp.toDouble()) > 0.6) {
                    LogFacade.errorWithTag("Live/W3CLiveDetailActivity", "ORIENTATION_PORTRAIT Fold open")
                    true
                } else {
                    LogFacade.errorWithTag("Live/W3CLiveDetailActivity", "ORIENTATION_PORTRAIT Fold close")
                    false
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Landscape inverts the ratio (height over width), so the same 0.6 threshold
                // applies to the short side over the long side.
                if ((heightDp / widthDp.toDouble()) > 0.6) {
                    LogFacade.errorWithTag("Live/W3CLiveDetailActivity", "ORIENTATION_LANDSCAPE Fold open")
                    true
                } else {
                    LogFacade.errorWithTag("Live/W3CLiveDetailActivity", "ORIENTATION_LANDSCAPE Fold close")
                    false
                }
            }
            else -> false
        }

        LogFacade.errorWithTag("Live/W3CLiveDetailActivity", "onCreate foldOpen  ---> $foldOpen")
        LogFacade.errorWithTag("Live/W3CLiveDetailActivity", "onCreate screenLayout ---> ${resources.configuration.screenLayout}")

        // getIdentifier returns 0 when a style is missing, so the code tries the first name and
        // then the fallback. If neither exists it keeps the current theme. Setting the theme
        // before setContentView lets it apply to the inflated views.
        try {
            var identifier = resources.getIdentifier("W3C_AppTheme_white", "style", packageName)
            if (identifier > 0) {
                setTheme(identifier)
            } else {
                identifier = resources.getIdentifier("AppTheme_white", "style", packageName)
                if (identifier > 0) {
                    setTheme(identifier)
                }
            }
        } catch (e: Exception) {
            LogFacade.errorWithTag("Live/W3CLiveDetailActivity", e.message);
        }

        setContentView(R.layout.lib_live_activity_live_detail)

        // An unfolded foldable or a tablet (a large screen) gets the large-screen layout.
        val liveCommonLayout = if (foldOpen && CommonUtils.isTablet(this))
            LiveRoomDetailHDFragment() else LiveRoomDetailFragment()
        supportFragmentManager.beginTransaction().replace(
            R.id.live_detail_content, liveCommonLayout,
            "live_detail_content_tag"
        ).commit()
        // The transaction above has only been scheduled; the fragment's handler is made on first
        // use, so the room gets its sheet host before the fragment's view exists.
        liveHandle.roomView =
            liveCommonLayout.workHandle as AiTipHandler?
        liveCommonLayout.workHandle.attachActivity(this)

        liveHandle.runOnUiThread(ImmersiveLayoutRunnable(this))

        // A missing intent or missing extra leaves -1, which counts as invalid.
        var liveId = -1
        if (intent != null) {
            liveId = intent.getIntExtra("liveId", -1)
        }
        val invalidId = liveId < 0
        if (!invalidId) {
            liveViewModel.liveIdData.value = liveId

            // The loader reports back to the handle as its listener and is registered only for a
            // valid id.
            val mediaLoader = LiveCacheMediaLoader(liveHandle.host, liveId)
            liveHandle.mediaLoader = mediaLoader
            mediaLoader.listener = liveHandle
            mediaLoader.register()

            val roomViewModel = liveHandle.roomViewModel
            val joinInfo = JoinLiveInfo()
            joinInfo.liveId = liveId
            // The existing room info is reused when present. Assigning it back to the LiveData is
            // what notifies observers of the appended join info.
            val roomInfo = roomViewModel.roomInfo.value ?: LiveRoomInfo()
            roomInfo.addJoinLiveInfo(joinInfo)
            roomViewModel.roomInfo.value = roomInfo
            // Restore the AI language last chosen for this live room
            val aiLanguage = EncryptedPrefs.InstanceHolder.instance.getDecryptedString("live_ai_lang##${joinInfo.liveId}", "")
            if (!TextUtils.isEmpty(aiLanguage)) {
                roomViewModel.language.value = aiLanguage
            }

            liveHandle.captionList = CaptionList(liveId)
            liveHandle.loadRoomInfo()
            // A missing or empty page_source is reported as "Other".
            var pageSource = intent?.getStringExtra("page_source")
            if (TextUtils.isEmpty(pageSource)) {
                pageSource = "Other"
            }
            val properties = mutableMapOf(
                "Page" to "进入路演",
                "LiveID" to liveId.toString(),
                "page_source" to pageSource
            )
            if (pageSource != null) {
                try {
                    // Only a value with exactly one underscore adds fields: "home_banner" adds
                    // pagename "home" and section "banner", while "a_b_c" splits into three parts
                    // and adds nothing.
                    if (pageSource?.contains("_") == true) {
                        val splits = pageSource.split("_")
                        if (splits.size == 2) {
                            properties["pagename"] = splits[0]
                            properties["section"] = splits[1]
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    LogFacade.errorWithTag("Live/W3CLiveDetailActivity", "parse page source exception: ${e.message}")
                }
            }
            ActionReporter.reportAction("922603190092", properties)
        }
        // Everything above this point has already run, including the fragment commit, theme and
        // handle setup. Only the registrations below are skipped for an invalid id.
        if (invalidId) {
            finish()
            return  //直播传递的id非法，直接结束
        }
        LiveRoomManager.getInstance().roomView = liveHandle

        liveViewModel.joinInfoData.observe(this, JoinLiveObserver(this))

        FullScreenLauncher.fullScreenOpened = false
        // Each leftover fullscreen player view is played and then stopped before the map is
        // emptied, so no view carries over into this room.
        FullScreenLauncher.playerViews.let {
            it.values.forEach {
                it.play()
                it.stopPlayback()
            }
            it.clear()
        }
        // Makes this activity the pending fullscreen host; onDestroy clears it only if it is still
        // this instance.
        FullScreenLauncher.pending = this
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The identity check keeps a newer activity that has already replaced this one as pending
        // from being cleared.
        if (FullScreenLauncher.pending == this) {
            FullScreenLauncher.pending = null
        }
        MessageChannel.getDefault().unregister(this)

    }

    public override fun onResume() {
        super.onResume()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * This getter and the two presenter getters below all return the same handle.
     */
    override fun getPlayer(): PlayerCallback {
        return liveHandle
    }

    override fun getPresenter(): LiveRoomView? {
        return liveHandle
    }

    override val livePresenter: LivePresenter
        get() = liveHandle

    /**
     * paused is set only by interceptBackPress, so reportTagsAndRelease runs only when the user chose to quit.
     * finishAndRemoveTask below follows the same rule.
     */
    override fun finish() {
        super.finish()
        // Quitting through the back press reports and releases; a finish from an invalid id or any
        // other path skips this.
        if (liveHandle.paused) {
            liveHandle.reportTagsAndRelease()
        }
    }

    override fun finishAndRemoveTask() {
        super.finishAndRemoveTask()
        if (liveHandle.paused) {
            liveHandle.reportTagsAndRelease()
        }
    }

    /**
     * Enabling the mic posts a FullscreenTask and disabling it posts an ImmersiveLayoutRunnable,
     * both through the handle's UI-thread runner.
     */
    override fun onMicChanged(enable: Boolean) {
        if (enable) {
            liveHandle.runOnUiThread(FullscreenTask(this))
        } else {
            liveHandle.runOnUiThread(ImmersiveLayoutRunnable(this))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent or a missing view key posts nothing.
        if (requestCode == FullScreenLauncher.REQ_FULL_SCREEN) {
            if (data == null) {
                return
            }
            val viewKey = data.getStringExtra("liveVideoViewKey")
            viewKey?.let {
                MessageChannel.getDefault().post(FullScreenBackEvent(it))
            }
        }
    }

    /**
     * Hiding the keyboard does not consume the press; the checks below still run.
     */
    override fun onBackPressed() {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager != null && inputMethodManager.isActive) {
            CommonUtils.hideKeyboard(this)
        }
        // Stacked sheets and pages consume the back press before the live room does
        var handled = false
        val fragmentManager = supportFragmentManager
        // Entries are scanned from the bottom of the stack (index 0) upward, and the first
        // matching name wins. For a bottom-sheet entry, popBackStack pops the top entry rather
        // than the matched one. An ActionSheetStack entry whose fragment is not a DrawerSheet is
        // skipped, and the loop moves on.
        for (index in 0 until fragmentManager.backStackEntryCount) {
            val name = fragmentManager.getBackStackEntryAt(index).name
            if (TextUtils.isEmpty(name)) continue
            if (name?.startsWith("LIVE_BOTTOM_SHEET_STACK") == true) {
                fragmentManager.popBackStack()
                handled = true
                break
            }
            if (name?.startsWith("ActionSheetStack") == true) {
                val sheet = fragmentManager.findFragmentByTag(name)
                if (sheet is DrawerSheet) {
                    sheet.dismiss()
                    handled = true
                    break
                }
            }
            if (name?.startsWith("full_content_fragment_stack") == true) {
                val content = fragmentManager.findFragmentByTag(name)
                if (content is FullContentFragment) {
                    content.popBackStackIfPossible()
                } else {
                    fragmentManager.popBackStack()
                }
                handled = true
                break
            }
        }
        // Fullscreen is exited only when no stacked entry took the press.
        if (!handled && liveHandle.isFullscreen()) {
            liveHandle.setFullscreen(false)
            handled = true
        }
        if (!handled) {
            val sheetHandler = liveHandle.roomView as? AiTipHandler
            // A handle with no AiTipHandler, or a sheet controller that dismisses nothing, falls
            // through to the default back handling.
            if (sheetHandler?.sheetController?.dismissTopSheet() != true) {
                super.onBackPressed()
            }
        }
    }

    /**
     * Delivered on the main thread through the MessageChannel registration made in onCreate. It
     * cancels the room the same way onStop does, for when the app goes to background from
     * fullscreen.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onEnterBackgroundByFullscreen(event: FullScreenBackgroundEvent) {
        LogFacade.debugWithTag("Live/W3CLiveDetailActivity", "onAppBackground")
        liveHandle.onCancel()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A bring-to-front intent only surfaces the screen; fragments are not told and no room
        // change is posted.
        if (intent?.getBooleanExtra("live_room_bring_to_front", false) == true) {
            return
        }
        if (intent != null) {
            val fragments = supportFragmentManager.fragments
            for (fragment in fragments) {
                if (fragment is IntentReceiver && fragment.isAdded) {
                    fragment.onNewIntent(intent)
                }
            }
            val activityExtras = intent.extras
            if (activityExtras != null) {
                // A new join is posted only when the id differs from the current one or no id is
                // stored yet. Relaunching the same room therefore does nothing beyond the fragment
                // forwarding. An intent with extras but no liveId reads as -1 and also differs.
                val liveId = activityExtras.getInt("liveId", -1)
                val pageSource = activityExtras.getString("page_source", "Other")
                val currentLiveId = liveViewModel.liveIdData.value
                if (currentLiveId == null || liveId != currentLiveId) {
                    liveViewModel.joinInfoData.postValue(JoinLiveInfo().also {
                        it.liveId = liveId
                        it.pageSourceName = pageSource
                    })
                }
            }
        }
    }


    override fun onStart() {
        super.onStart()
        if (started) {
            LogFacade.debugWithTag("Live/W3CLiveDetailActivity", "onAppForeground")
            liveHandle.onAccept()
        } else {
            started = true
        }
    }

    override fun onStop() {
        super.onStop()
        // The room is cancelled on stop unless the user is quitting, isLiveStarted() is true, or
        // fullscreen is open; the fullscreen case is handled by onEnterBackgroundByFullscreen
        // instead.
        if (!liveHandle.paused && !liveHandle.isLiveStarted()
            && !FullScreenLauncher.fullScreenOpened)
        {
            LogFacade.debugWithTag("Live/W3CLiveDetailActivity", "onAppBackground")
            liveHandle.onCancel()
        }
    }

    override fun interceptBackPress(): Boolean {
        // The first LiveContentListener fragment whose onBackPressed returns true vetoes the quit,
        // and paused stays false.
        supportFragmentManager.fragments.forEach {
            if (it is LiveContentListener) {
                val veto = it.onBackPressed()
                if (veto) return true
            }
        }
        LogFacade.debugWithTag("CommonLiveHandle", "setUserTriggerQuit")
        // Returning false with paused set marks the exit as user-triggered, which finish and
        // finishAndRemoveTask check before releasing.
        liveHandle.paused = true
        return false
    }

}
