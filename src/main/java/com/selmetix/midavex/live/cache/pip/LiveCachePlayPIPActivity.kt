/*
 * Shows a replay player in picture-in-picture (PIP) mode, reusing a player view taken from
 * PlayerRegistry by live id instead of building a new one. onCreate takes the view out of the
 * registry and moves it into the local container. It then listens to the player's room callbacks,
 * registers the PIP button receiver and the MessageChannel handlers, and posts PipEnterRunnable.
 * The PIP buttons are broadcast PendingIntents built by buildRemoteActions; remoteControlReceiver
 * handles them and refreshes the buttons through updatePipActions. Leaving PIP, or certain
 * MessageChannel events, end the activity. It either resets the player or puts it back in the
 * registry and notifies the navigator.
 */
package com.selmetix.midavex.live.cache.pip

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

import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle

import com.selmetix.lib.active.background.MediaPlayerService
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.pui.toast.PUIToast

import app.util.AppUtils2
import app.dispatch.NavigatorProvider
import app.fm.model2.ValueHolder
import app.player.core.superplayer.SuperPlayer
import app.player.core.superplayer.SuperPlayerImpl
import app.log.LogFacade
import app.broadcast.register
import app.broadcast.unregister
import app.core.live.ui.R
import j.k.h.e.box.state.BooleanState
import live.cache.player.PipEnterRunnable
import live.cache.player.CachePlayOpenEvent
import live.cache.player.PlayerRegistry
import app.common.CommonUtils
import app.legacy.PrivateMeetingOpenEvent
import app.store.local.progress.PlayProgressStore

import kotlin.math.abs

@RequiresApi(Build.VERSION_CODES.O)
class LiveCachePlayPIPActivity : MidavexSimpleActivity(), SuperPlayer.RoomListener {


    /**
     * 播放的直播间id
     */
    val liveId: Int by lazy {
        // Read once from the launching intent, with 0 when the extra or the intent is missing. The
        // same id keys PlayerRegistry, PlayProgressStore and the onPipClosed notification.
        this.intent?.getIntExtra("liveId", DEFAULT_VALUE) ?: DEFAULT_VALUE
    }

    private val liveTitle: String by lazy {
        // Falls back to an empty title when the extra is absent; it is only passed through to
        // saveProgress.
        this.intent?.getStringExtra("cache_live_title") ?: ""
    }

    /**
     * 视频播放视图
     */
    @JvmField
    var playerView: W3CPlayerView? = null

    /**
     * 放入播放视图容器
     */
    var pipContainer: ViewGroup? = null

    /**
     * PIP关闭时隐藏的视图
     */
    var pipView: View? = null

    /**
     * 上次记录的播放进度
     */
    private var lastProgress = 0L

    /**
     * A single builder is kept for the activity's lifetime, so each updatePipActions call replaces
     * the action list on the same builder before building fresh params.
     */
    val pictureInPictureParamsBuilder: PictureInPictureParams.Builder by lazy {
        PictureInPictureParams.Builder()
    }

    /**
     * 远程控制接受器
     */
    private val remoteControlReceiver = object : BroadcastReceiver() {
        // The action strings are prefixed with packageName and must match the Intents built in
        // buildRemoteActions exactly, or the buttons will reach nothing.
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            when {
                action == "${packageName}_CACHE_ACTION_REMOTE_PAUSE" -> {
                    playerView?.let {
                        if (it.isPlaying) it.play() else {
                            // Reached only when the player reports not playing. If under 1000 ms
                            // remain, resumePlayback is called; for example, duration 60000 and
                            // position 59500 leave 500. Otherwise pause is called.
                            if (it.getDuration() - it.getCurrentPosition() < 1000L) {
                                it.resumePlayback()
                            } else {
                                it.pause()
                            }
                        }
                        // Rebuilds the buttons so the middle icon follows the player's new
                        // isPlaying value.
                        updatePipActions(this@LiveCachePlayPIPActivity)
                    }
                }

                action == "${packageName}_CACHE_ACTION_REMOTE_BACKWARD" -> {
                    playerView?.let {
                        // Steps back 15000 ms and clamps at zero; at position 10000 this gives
                        // -5000, which is raised to 0.
                        val forward = it.getCurrentPosition() - 15000
                        val rangeForward = forward.coerceAtLeast(0L)
                        if (rangeForward >= 0) {
                            it.seekTo(rangeForward)
                        }
                    }
                    updatePipActions(this@LiveCachePlayPIPActivity)
                }

                action == "${packageName}_CACHE_ACTION_REMOTE_FORWARD" -> {
                    playerView?.let {
                        val duration = it.getDuration()
                        val backward = it.getCurrentPosition() + 15000
                        // Steps ahead 15000 ms but stops 1000 ms short of the end. With duration
                        // 60000 and position 50000, 65000 is capped to 59000. If the duration is
                        // under 1000 ms, the cap is negative and no seek happens.
                        val rangeBackward =
                            backward.coerceAtMost(duration - 1000)
                        if (rangeBackward > 0) {
                            it.seekTo(rangeBackward)
                        }
                    }
                    updatePipActions(this@LiveCachePlayPIPActivity)
                }
            }
        }
    }


    /**
     * Also stops the background MediaPlayerService after finishing. The event handlers call
     * super.finish() and stopPlayback themselves, so they bypass this override.
     */
    override fun finish() {
        super.finish()
        MediaPlayerService.stopPlayback(this)
    }

    /**
     * 监听盒子媒体打开Event,打开时PIP后台停止，并finish页面
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onBoxMediaOpenEvent(event: BooleanState) {
        LogFacade.errorWithTag(
            "LiveCachePlayPIPActivity",
            "onBoxMediaOpenEvent: ${event.enabled}"
        )
        // Only an enabled state tears down; a disabled event is logged and otherwise ignored.
        if (event.enabled) {
            playerView?.let {
                // Resetting the view before finishing means this player is not handed back to
                // PlayerRegistry, unlike the path in finishAfterPipClose.
                W3CPlayerView.resetPlayerView(it)
            }
            super.finish()
            MediaPlayerService.stopPlayback(this)
        }
    }

    /**
     * 监听新的直播详情页将打开的Event，停止播放并finish页面
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onNewLiveDetailWillOpenMsg(event: ValueHolder) {
        LogFacade.errorWithTag(
            "LiveCachePlayPIPActivity",
            "onNewLiveDetailWillOpenMsg: ${event.value}"
        )
        playerView?.let {
            W3CPlayerView.resetPlayerView(it)
        }
        super.finish()
        MediaPlayerService.stopPlayback(this)
    }

    /**
     * 监听新的当前条回放的播放，不再维持PIP状态
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onNewCachePlayStart(event: CachePlayOpenEvent) {
        // Any CachePlayOpenEvent ends this PIP session; the event's content is not inspected.
        playerView?.let {
            W3CPlayerView.resetPlayerView(it)
        }
        super.finish()
        MediaPlayerService.stopPlayback(this)
    }

    /**
     * 监听会议被开启Event,会议被开启，PIP退出，后台停止，并finish页面
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onPrivateMeetingWillOpen(event: PrivateMeetingOpenEvent) {
        LogFacade.errorWithTag("LiveCachePlayPIPActivity", "on private meeting will open")
        playerView?.let {
            W3CPlayerView.resetPlayerView(it)
        }
        super.finish()
        MediaPlayerService.stopPlayback(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on while the activity's window is shown.
        window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        setContentView(R.layout.lib_live_activity_cache_play_pip)
        // 设置全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and later, the window may draw into the display cutout area along the
            // short edges.
            this.window?.attributes?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window?.decorView?.let {
            ViewCompat.getWindowInsetsController(it)?.hide(WindowInsetsCompat.Type.systemBars())
        } // 隐藏状态栏和导航栏

        window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) // 清除状态栏透明
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) // 添加系统背景绘制
            it.decorView.systemUiVisibility = it.decorView.systemUiVisibility or (// 内容布局延伸到系统栏下方
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        }

        // Both pipContainer and pipView are looked up by the same id, so the alpha changes in
        // onPictureInPictureModeChanged also apply to the view that holds the player.
        pipContainer =
            findViewById<ViewGroup>(R.id.cache_pip_container)
        pipView = findViewById<View>(R.id.cache_pip_container)

        //注册广播，获取PIP窗口的控制Action
        val intentFilter = IntentFilter()
        intentFilter.addAction("${packageName}_CACHE_ACTION_REMOTE_PAUSE")
        intentFilter.addAction("${packageName}_CACHE_ACTION_REMOTE_FORWARD")
        intentFilter.addAction("${packageName}_CACHE_ACTION_REMOTE_BACKWARD")
        // Registered before the PIP buttons can exist, and unregistered in onDestroy.
        register(remoteControlReceiver, intentFilter, this, true)


        // 获得播放器复用出来
        val player = PlayerRegistry.players.remove(liveId)
        val parent = player?.parent
        (parent as? ViewGroup)?.let {
            // A view that still has a parent cannot be added to another ViewGroup (Android throws
            // IllegalStateException), so it is detached from its previous container first.
            if (player != null) it.removeView(player)
        }
        playerView = player
        val playView = playerView
        playView?.run {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams = params
            // After the view fills the container, the activity subscribes to room callbacks so
            // onPlayProgress receives positions. PIP entry is posted to the handler rather than
            // run inline in onCreate.
            pipContainer?.addView(this)
            (playView.getSuperPlayer() as SuperPlayerImpl).addRoomListener(this@LiveCachePlayPIPActivity)
            this@LiveCachePlayPIPActivity.handler.post(PipEnterRunnable(this@LiveCachePlayPIPActivity))
        } ?: run {
            // No cached player exists for this liveId, so there is nothing to show: a toast is
            // shown and the activity ends straight away.
            PUIToast.showShortToast(R.string.lib_live_open_pip_fail)
            super.finish()
            MediaPlayerService.stopPlayback(this)
        }

        // Enables the @Receiver methods above; paired with the unregister call in onDestroy.
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when finishAfterPipClose has already nulled playerView after removing the
        // listener itself.
        playerView?.getSuperPlayer()?.let {
            (it as SuperPlayerImpl).removeRoomListener(this)
        }
        unregister(remoteControlReceiver, this)
        LogFacade.errorWithTag("LiveCachePlayPIPActivity", "onDestroy")
        MessageChannel.getDefault().unregister(this)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration?
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        LogFacade.errorWithTag(
            "LiveCachePlayPIPActivity",
            "onPictureInPictureModeChanged: $isInPictureInPictureMode config: $newConfig"
        )
        // Leaving PIP mode: the container is hidden right away, then the lifecycle state decides
        // how to exit.
        if (!isInPictureInPictureMode) {
            //PIP界面发生改变
            LogFacade.errorWithTag(
                "LiveCachePlayPIPActivity",
                "change pip state, hide view"
            )
            pipView?.alpha = 0F

            // 如果activity当前状态不处于STARTED及以上状态，说明用户直接点击PIP窗口的关闭按钮，直接退出即可
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                LogFacade.warnWithTag(
                    "LiveCachePlayPIPActivity",
                    "Finish activity after user click 'close' at PIP window immediately"
                )
                playerView?.let {
                    W3CPlayerView.resetPlayerView(it)
                }
                super.finish()
                MediaPlayerService.stopPlayback(this)
                return
            }
            // The lifecycle is checked again in finishAfterPipClose after the 1000 ms delay rather
            // than now.
            val runnable = Runnable {
                finishAfterPipClose()
            }
            // 延时1秒后再处理退出
            handler.postDelayed(runnable, 1000L)

        } else {
            LogFacade.errorWithTag("LiveCachePlayPIPActivity", "change pip state, show view")
            pipView?.alpha = 1F
        }
    }

    private fun finishAfterPipClose() {
        // Still STARTED after the delay, so the player is kept for reuse: the room listener is
        // removed, the view is detached, it is stored back under liveId, and the navigator is told
        // PIP closed.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            super.finish()
            MediaPlayerService.stopPlayback(this)
            playerView?.let {
                (it.getSuperPlayer() as? SuperPlayerImpl)?.removeRoomListener(this)
                // 把播放视图从父布局移除后存回缓存
                (it.parent as? ViewGroup)?.removeView(it)
                // Putting the view back lets the next screen for the same liveId take this player
                // out of PlayerRegistry again.
                PlayerRegistry.players[liveId] = it
            }
            // Cleared so onDestroy does not touch a view now owned by the registry.
            playerView = null
            // 退出PIP时通知
            NavigatorProvider.InstanceHolder.instance.peerNavigator.onPipClosed(
                this.applicationContext,
                liveId
            )
        } else {
            LogFacade.warnWithTag(
                "LiveCachePlayPIPActivity",
                "Finish activity after user click 'close' at PIP window delayed"
            )
            playerView?.let {
                W3CPlayerView.resetPlayerView(it)
            }
            super.finish()
            MediaPlayerService.stopPlayback(this)
        }
    }

    override fun onPlayProgress(current: Long, duration: Long) {
        // Saves only when the position moved by at least 5 since the last save, or is exactly 0.
        // From a last value of 10, a current of 14 is skipped, while 15 is saved and becomes the
        // new lastProgress.
        if (abs(current - lastProgress) >= 5 || current == 0L) {
            // 进度变化不小于5或从头开始时记录播放进度
            PlayProgressStore.saveProgress(
                this,
                current,
                liveId,
                liveTitle
            )
            lastProgress = current
        }
    }

    /**
     * Always returns three actions in the order backward, play/pause, forward. Request codes 1, 3
     * or 4, and 2 keep the broadcasts distinct. From Android S on, FLAG_IMMUTABLE is added because
     * those releases require an explicit mutability flag.
     */
    fun buildRemoteActions(isPlaying: Boolean) = mutableListOf<RemoteAction>()
        .apply {
            //回退
            val rewind_intent = Intent("${packageName}_CACHE_ACTION_REMOTE_BACKWARD")
            val attender = PendingIntent.getBroadcast(
                this@LiveCachePlayPIPActivity,
                1,
                rewind_intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            add(
                RemoteAction(
                    Icon.createWithResource(
                        this@LiveCachePlayPIPActivity,
                        R.drawable.lib_live_ic_backward
                    ), "", "", attender
                ))
            //播放/停止
            val pauseDrawableId =
                if (isPlaying) R.drawable.ic_lib_remote_pause else R.drawable.ic_lib_remote_play
            val atte_intent = Intent("${packageName}_CACHE_ACTION_REMOTE_PAUSE")
            val attender_play = PendingIntent.getBroadcast(
                this@LiveCachePlayPIPActivity,
                if (isPlaying) 3 else 4,
                atte_intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            add(
                RemoteAction(
                    Icon.createWithResource(this@LiveCachePlayPIPActivity, pauseDrawableId), "", "",
                    attender_play
                ))
            //快进
            val rewind_intent_fast = Intent("${packageName}_CACHE_ACTION_REMOTE_FORWARD")
            val attender_fast = PendingIntent.getBroadcast(
                this@LiveCachePlayPIPActivity,
                2,
                rewind_intent_fast, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            add(
                RemoteAction(
                    Icon.createWithResource(
                        this@LiveCachePlayPIPActivity,
                        R.drawable.lib_live_ic_forward
                    ), "", "", attender_fast
                ))
        }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Reads isPlaying, or false when there is no player, then rebuilds all three actions. They
         * are set on the shared builder and applied through setPictureInPictureParams.
         */
        fun updatePipActions(activity: LiveCachePlayPIPActivity) {
            val actions =
                activity.buildRemoteActions(
                    activity.playerView?.isPlaying
                        ?: false
                )
            if (actions.isNotEmpty()) {
                activity.pictureInPictureParamsBuilder.setActions(actions)
            }
            activity.setPictureInPictureParams(activity.pictureInPictureParamsBuilder.build())
        }

    }
}
