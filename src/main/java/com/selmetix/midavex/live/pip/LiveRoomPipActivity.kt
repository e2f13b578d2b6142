/*
 * Plays a live or replay stream in a picture-in-picture window, using a player view handed over
 * through PlayerCache. onCreate takes the cached W3CPlayerView by live id and moves it into this
 * activity's container. It then listens to that view's player for progress and posts PipEnterTask;
 * if no view is cached it shows a toast and finishes. The PiP window's buttons come from
 * buildRemoteActions as broadcast PendingIntents, and playbackReceiver handles them by toggling
 * playback or seeking by 15_000. Message channel events and leaving PiP either reset the player
 * view and finish or schedule PipCloseTask, and onDestroy undoes the listener and both
 * registrations.
 */
package com.selmetix.midavex.live.pip

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle

import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.pui.toast.PUIToast

import app.player.core.superplayer.SuperPlayer
import app.player.core.superplayer.SuperPlayerImpl
import app.log.LogFacade
import app.util.AppUtils2
import app.platform.live.room.R
import app.fm.model2.ValueHolder
import app.broadcast.register
import app.broadcast.unregister
import app.store.local.progress.PlayProgressStore
import live.pip.action.PipEnterTask
import live.pip.action.PipCloseTask
import live.pip.action.PipParamsTask
import live.pip.action.PlayerCache
import j.k.h.e.box.state.BooleanState
import live.cache.player.CachePlayOpenEvent
import app.legacy.PrivateMeetingOpenEvent
import app.cache.ActionReporter
import app.media.MediaHelper
import app.common.CommonUtils
import kotlin.math.abs

@RequiresApi(Build.VERSION_CODES.O)
class LiveRoomPipActivity : MidavexSimpleActivity(), SuperPlayer.RoomListener {
    var playerView: W3CPlayerView? = null
    /**
     * Falls back to DEFAULT_LIVE_ID (0) when the intent is null or has no extra. This value is the
     * PlayerCache key and is sent with every tracked event.
     */
    val liveId by lazy {
        intent?.getIntExtra(INTENT_KEY_LIVE_ID, DEFAULT_LIVE_ID) ?: DEFAULT_LIVE_ID
    }
    private val liveTitle by lazy {
        intent?.getStringExtra(INTENT_KEY_LIVE_TITLE) ?: ""
    }
    /**
     * Decides which controls exist: when true, only the play/pause action is built and only its
     * broadcast is registered.
     */
    val isLive by lazy {
        intent?.getBooleanExtra(INTENT_KEY_IS_LIVE, false) ?: false
    }
    /**
     * Created once on first use, so every read gets the same builder instance.
     */
    val pictureInPictureParamsBuilder by lazy {
        PictureInPictureParams.Builder()
    }
    /**
     * Fades this view out on leaving PiP and back in on entering it.
     */
    private var mainContainer: View? = null
    /**
     * Shown until the first progress callback, then hidden for good.
     */
    private var posterView: ImageView? = null
    private var playerContainer: ViewGroup? = null

    companion object {
        private const val TAG = "LiveRoomPipActivity"
        private const val DEFAULT_LIVE_ID = 0
        private const val INTENT_KEY_LIVE_ID = "liveId"
        private const val INTENT_KEY_LIVE_TITLE = "live_title"
        private const val INTENT_KEY_IS_LIVE = "is_live"
        private const val INTENT_KEY_LIVE_POSTER = "live_poster"
        private const val ACTION_REMOTE_PAUSE = "_ACTION_REMOTE_PAUSE"
        private const val ACTION_REMOTE_BACKWARD = "_ACTION_REMOTE_BACKWARD"
        private const val ACTION_REMOTE_FORWARD = "_ACTION_REMOTE_FORWARD"
        private const val REQUEST_CODE_BACKWARD = 1
        private const val REQUEST_CODE_FORWARD = 2
        private const val REQUEST_CODE_PAUSE_PLAY = 3
        private const val REQUEST_CODE_PAUSE_PAUSE = 4

        /**
         * Adds the LiveID entry to the caller's map before reporting, so the map passed in is
         * changed.
         */
        private fun trackEvent(
            activity : LiveRoomPipActivity, eventId: String, params: MutableMap<String, String>
        ) {
            params += "LiveID" to activity.liveId.toString()
            ActionReporter.reportAction(eventId, params)
        }
    }

    private val playbackReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing action becomes an empty string, which matches no branch below and so falls
            // to else.
            val action = intent?.action ?: ""
            LogFacade.debugWithTag(TAG, "receiver onReceive: $action")
            if (context == null) {
                return
            }
            when (action) {
                context.packageName + ACTION_REMOTE_PAUSE -> {
                    playerView?.let {
                        // W3CPlayerView's play() pauses and pause() resumes.
                        if (it.isPlaying()) {
                            it.play()
                        } else {
                            it.pause()
                        }
                    }
                    // Posted after the toggle, so the task runs once the playing state has
                    // changed.
                    handler.post(PipParamsTask(this@LiveRoomPipActivity))
                    trackEvent(this@LiveRoomPipActivity, "922603190243", mutableMapOf("Page" to "路演-播放-小窗播放-暂停"))
                }
                context.packageName + ACTION_REMOTE_BACKWARD -> {
                    playerView?.let {
                        // Seeks back by 15_000, clamped at zero. For example, a position of 10_000
                        // goes to 0, not -5_000.
                        val dest = (it.currentPosition - 15_000).coerceAtLeast(0L)
                        it.seekTo(dest)
                    }
                    trackEvent(this@LiveRoomPipActivity, "922603190245", mutableMapOf("Page" to "路演-播放-小窗播放-倒退"))
                }
                context.packageName + ACTION_REMOTE_FORWARD -> {
                    playerView?.let {
                        // Seeks forward by 15_000 but stops 1000 short of the end. For example, at
                        // 50_000 of 60_000 it goes to min(65_000, 59_000) = 59_000. If the
                        // duration is 1000 or less, dest is not positive and no seek happens.
                        val dest = (it.currentPosition + 15_000).coerceAtMost(it.duration - 1000)
                        if (dest > 0) {
                            it.seekTo(dest)
                        }
                    }
                    trackEvent(this@LiveRoomPipActivity, "922603190244", mutableMapOf("Page" to "路演-播放-小窗播放-快进"))
                }
                else -> {}
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the screen on while this activity is shown.
        window?.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.lib_live_activity_pip_player)
        // Lets content draw into short-edge display cutouts from API P onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Hides the status and navigation bars through the compat insets controller.
        window?.decorView?.let {
            val insetsController = ViewCompat.getWindowInsetsController(it)
            insetsController?.hide(WindowInsetsCompat.Type.systemBars())
        }

        window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            with(it.decorView) {
                // Adds the layout flags to the existing ones with or, so flags set earlier are
                // kept.
                systemUiVisibility = (systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            }
        }

        mainContainer = findViewById(R.id.main_container)
        posterView = findViewById(R.id.live_poster)
        playerContainer = findViewById(R.id.player_container)

        // Registers only the actions that buildRemoteActions can produce for the same isLive
        // value. Forward and backward broadcasts are therefore ignored for live streams.
        val intentFilter = IntentFilter().apply {
            addAction(packageName + ACTION_REMOTE_PAUSE)
            if (!isLive) {
                addAction(packageName + ACTION_REMOTE_FORWARD)
                addAction(packageName + ACTION_REMOTE_BACKWARD)
            }
        }
        register(playbackReceiver, intentFilter, this, true)

        // remove() takes the view out of the cache, so this activity owns it from here on and the
        // cache no longer holds it.
        val cachePlayerView = PlayerCache.playerViews.remove(liveId)
        val parent: ViewGroup? = cachePlayerView?.parent.let { it as? ViewGroup }
        // A View can have only one parent, so it must be detached from its old container before
        // addView below.
        parent?.removeView(cachePlayerView)
        this.playerView = cachePlayerView

        if (cachePlayerView != null) {
            cachePlayerView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            playerContainer?.addView(cachePlayerView)
            (cachePlayerView.superPlayer as SuperPlayerImpl).addRoomListener(this)
            val task = PipEnterTask(this)
            // Posted rather than run inline, so the task runs after onCreate has returned.
            handler.post(task)
        } else {
            PUIToast.showShortToast(R.string.lib_live_open_pip_fail)
            // The broadcast receiver is already registered at this point. The return skips the
            // poster load and the message channel registration.
            finish()
            return
        }
        intent?.let {
            it.getStringExtra(INTENT_KEY_LIVE_POSTER)?.let { poster ->
                MediaHelper.loadImage(posterView, poster)
            }
        }

        // Registration starts delivery to the @Receiver methods below. They run on the main
        // thread.
        MessageChannel.getDefault().register(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onBoxMediaOpenEvent(event : BooleanState) {
        LogFacade.errorWithTag(TAG, "onBoxMediaOpenEvent: ${event.enabled}")
        // A false state is only logged. Only true closes the window.
        if (event.enabled) {
            playerView?.let {
                W3CPlayerView.resetPlayerView(it)
            }
            finish()
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onCacheLiveOpenEvent(eventCachePlay : CachePlayOpenEvent) {
        LogFacade.errorWithTag(TAG, "onCacheLiveOpenEvent")
        playerView?.let {
            W3CPlayerView.resetPlayerView(it)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the player so it no longer gets room callbacks after
        // destruction.
        playerView?.let {
            (it.getSuperPlayer() as SuperPlayerImpl?)?.removeRoomListener(this)
        }
        unregister(playbackReceiver, this)
        MessageChannel.getDefault().unregister(this)
        LogFacade.errorWithTag(TAG, "onDestroy")
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onNewLiveDetailWillOpenMsg(event : ValueHolder) {
        LogFacade.errorWithTag(TAG, "onNewLiveDetailWillOpenMsg: ${event.value}")
        playerView?.let {
            W3CPlayerView.resetPlayerView(it)
        }

        finish()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration?) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        LogFacade.errorWithTag(TAG, "onPictureInPictureModeChanged: $isInPictureInPictureMode config: $newConfig")
        if (!isInPictureInPictureMode) {
            // Hide the view first when leaving picture-in-picture
            LogFacade.errorWithTag(TAG, "change pip state, hide view")
            // Hidden at once so the window has no visible content while the close is pending.
            mainContainer?.alpha = 0.0f

            // STARTED or later means the activity is still in the foreground after leaving PiP, so
            // closing is delayed by 1000 via PipCloseTask. Below STARTED, the player is reset and
            // the activity finishes at once.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                handler.postDelayed(PipCloseTask(this), 1000)
            } else {
                // The activity is in the background and there is a user click close the pip window, so directly finish the activity
                LogFacade.warnWithTag(TAG, "Finish activity after user click 'close' at PIP window immediately")
                playerView?.let {
                    W3CPlayerView.resetPlayerView(it)
                }
                finish()
            }
        } else {
            LogFacade.errorWithTag(TAG, "change pip state, show view")
            // Shows the content again when entering PiP.
            mainContainer?.alpha = 1.0f
        }
    }

    /**
     * The position last written to PlayProgressStore, used to limit how often saves happen.
     */
    private var lastProgress = 0L

    override fun onPlayProgress(current: Long, duration: Long) {
        // Saves only when the position moved at least 5 from the last save, or is 0. For example,
        // with lastProgress 10, a current of 13 is skipped and 15 is saved. A restart at 0 is
        // always saved.
        if (abs(current - lastProgress) >= 5 || current == 0L) {
            PlayProgressStore.saveProgress(this, current, liveId, liveTitle)
            lastProgress = current
        }

        posterView?.visibility = View.GONE
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onPrivateMeetingWillOpen(event : PrivateMeetingOpenEvent) {
        LogFacade.errorWithTag(TAG, "on private meeting will open")
        playerView?.let {
            W3CPlayerView.resetPlayerView(it)
        }
        finish()
    }

    /**
     * Returns the actions in the order backward, play/pause, forward for replays, or play/pause
     * alone for live streams. The caller passes isLive in, so it need not match the field.
     */
    fun buildRemoteActions(isLive: Boolean, isPlaying: Boolean) : List<RemoteAction> {
        val actions = mutableListOf<RemoteAction>()

        // Pause action
        val pauseIntent = Intent(packageName + ACTION_REMOTE_PAUSE)
        // Each playing state gets its own request code, so each has a distinct PendingIntent even
        // though both carry the same action.
        val requestCode = if (isPlaying) REQUEST_CODE_PAUSE_PLAY else REQUEST_CODE_PAUSE_PAUSE
        actions.add(
            RemoteAction(
                Icon.createWithResource(
                    this@LiveRoomPipActivity,
                    if (isPlaying) {
                        R.drawable.ic_lib_remote_pause
                    } else {
                        R.drawable.ic_lib_remote_play
                    }
                ),
                "", "",
                PendingIntent.getBroadcast(
                    this@LiveRoomPipActivity,
                    requestCode,
                    pauseIntent,
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    }
                )
            )
        )

        if (!isLive) {
            // Backward action
            val backwardIntent = Intent(packageName + ACTION_REMOTE_BACKWARD)
            // Inserted at index 0 so backward appears before play/pause.
            actions.add(
                0, RemoteAction(
                    Icon.createWithResource(
                        this@LiveRoomPipActivity,
                        R.drawable.lib_live_ic_backward
                    ),
                    "",
                    "",
                    PendingIntent.getBroadcast(
                        this@LiveRoomPipActivity,
                        REQUEST_CODE_BACKWARD,
                        backwardIntent,
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        }
                    )
                )
            )

            // Forward action
            val forwardIntent = Intent(packageName + ACTION_REMOTE_FORWARD)
            // Appended last, so forward sits after play/pause.
            actions.add(
                RemoteAction(
                    Icon.createWithResource(
                        this@LiveRoomPipActivity,
                        R.drawable.lib_live_ic_forward
                    ),
                    "",
                    "",
                    PendingIntent.getBroadcast(
                        this@LiveRoomPipActivity,
                        REQUEST_CODE_FORWARD,
                        forwardIntent,
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_UPDATE_CURRENT
                        } else {
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        }
                    )
                )
            )
        }

        return actions
    }
}
