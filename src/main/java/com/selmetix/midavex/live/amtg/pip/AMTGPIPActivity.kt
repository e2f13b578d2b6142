/*
 * Shows a player view taken over from PlayerViewCache, full-screen and in picture-in-picture,
 * where remote actions pause, resume and seek it. onCreate finds the view by relation id and type
 * and moves it into its own container, or shows a toast and finishes if none is cached.
 * Remote-action taps come back as package-prefixed broadcasts to remoteActionReceiver. Several
 * MessageChannel events and closing the PiP window reset the player view and finish; onDestroy
 * undoes both registrations.
 */
package com.selmetix.midavex.live.amtg.pip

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
import app.fm.model2.ValueHolder
import app.broadcast.register as registerWithFlags
import app.broadcast.unregister
import app.log.LogFacade
import app.live.common.core.R
import app.live.pip.PipAspectRatioRunnable
import app.live.pip.PipFinishRunnable
import app.live.pip.PipParamsRunnable
import app.live.pip.PlayerViewCache
import j.k.h.e.box.state.BooleanState
import live.cache.player.CachePlayOpenEvent
import app.util.AppUtils2
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.pui.toast.PUIToast
import app.legacy.PrivateMeetingOpenEvent

/**
 * PictureInPictureParams and RemoteAction exist only from API 26, so the whole activity is limited
 * to it.
 */
@RequiresApi(Build.VERSION_CODES.O)
class AMTGPIPActivity : MidavexSimpleActivity() {

    companion object {
        private const val TAG = "AMTG/PIP"
        private const val DEFAULT_INT = 0
    }

    /**
     * Stays null when no cached view was found, so every use goes through ?. or let.
     */
    var player: W3CPlayerView? = null
    var mainContainer: View? = null
    var posterView: ImageView? = null
    var playerContainer: ViewGroup? = null

    val pipParamsBuilder by lazy { PictureInPictureParams.Builder() }
    /**
     * Extras are read on first access and then fixed; a missing string extra becomes an empty
     * string, and missing ints become DEFAULT_INT.
     */
    val fileId: String by lazy {
        intent?.getStringExtra("fileId") ?: ""
    }
    val aviFileId: Int by lazy {
        intent?.getIntExtra("aviFileId", DEFAULT_INT) ?: DEFAULT_INT
    }
    val amtgId: Int by lazy {
        intent?.getIntExtra("amtgId", DEFAULT_INT) ?: DEFAULT_INT
    }
    val relationId: Int by lazy {
        intent?.getIntExtra("relationId", DEFAULT_INT) ?: DEFAULT_INT
    }
    val relationType: Int by lazy {
        intent?.getIntExtra("relationType", DEFAULT_INT) ?: DEFAULT_INT
    }

    /**
     * The action names carry the package name so they match both the IntentFilter in onCreate and
     * the intents built in buildRemoteActions.
     */
    private val remoteActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            // A null intent or action becomes an empty string, which matches no branch, so the
            // broadcast is ignored.
            val action = intent?.action ?: ""
            LogFacade.debugWithTag(TAG, "receiver onReceive: $action")
            context?.run {
                when (action) {
                    "${packageName}_AMTG_ACTION_REMOTE_PAUSE" -> {
                        player?.run {
                            // W3CPlayerView's play() pauses and its pause() resumes (togglePlayPause)
                            if (isPlaying) {
                                play()
                            } else {
                                pause()
                            }
                        }
                        // Posted to the handler after the toggle, so it runs on a later loop pass;
                        // the seek branches post nothing.
                        handler.post(PipParamsRunnable(this@AMTGPIPActivity))
                    }
                    "${packageName}_AMTG_ACTION_REMOTE_BACKWARD" -> {
                        player?.run {
                            // Steps back 15 s, clamped at zero: at 10,000 ms the target is -5,000,
                            // so it seeks to 0.
                            val position = (currentPosition - 15 * 1000).coerceAtLeast(0)
                            seekTo(position)
                        }
                    }
                    "${packageName}_AMTG_ACTION_REMOTE_FORWARD" -> {
                        player?.run {
                            val totalDuration = duration
                            // Steps forward 15 s but stops one second before the end: at 50,000 ms
                            // with a 60,000 ms duration, 65,000 is cut to 59,000.
                            val position = (currentPosition + 15 * 1000).coerceAtMost(totalDuration - 1000)
                            // With a duration under a second, e.g. 500 ms, the clamp gives -500
                            // and no seek happens; a result of exactly 0 is skipped too.
                            if (position > 0) {
                                seekTo(position)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each MessageChannel handler here resets the player view before finishing; with a null player
     * only the reset is skipped.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onCacheLiveOpenEvent(eventCachePlay: CachePlayOpenEvent) {
        LogFacade.errorWithTag(TAG, "onCacheLiveOpenEvent")
        player?.let { W3CPlayerView.resetPlayerView(it) }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //keep screen on
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //support cutout
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        //full screen
        window?.decorView?.run {
            ViewCompat.getWindowInsetsController(this)?.run {
                hide(WindowInsetsCompat.Type.systemBars())
            }
        }
        window?.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        setContentView(R.layout.lib_live_activity_pip_player)

        mainContainer = findViewById(R.id.main_container)
        posterView = findViewById(R.id.live_poster)
        posterView?.setImageResource(R.drawable.lib_live_box_media_bg)
        playerContainer = findViewById(R.id.player_container)

        val intentFilter = IntentFilter().apply {
            addAction("${packageName}_AMTG_ACTION_REMOTE_PAUSE")
            addAction("${packageName}_AMTG_ACTION_REMOTE_FORWARD")
            addAction("${packageName}_AMTG_ACTION_REMOTE_BACKWARD")
        }
        // Registered before the cache lookup, so the early-finish path also has a receiver for
        // onDestroy to unregister.
        registerWithFlags(
            remoteActionReceiver,
            intentFilter,
            this,
            true
        )

        var didStartPip = false
        // E.g. relationId 12 and relationType 3 give "12_3"; it must match the key the view was
        // cached under.
        val keyId = "${relationId}_$relationType"
        // remove takes the view out of the cache, so a second launch with the same key finds
        // nothing until it is cached again.
        player = PlayerViewCache.playerViews.remove(keyId)?.let { view ->
            (view.parent as? ViewGroup)?.run {
                // A view can have only one parent; without detaching it, addView below would throw
                // IllegalStateException.
                removeView(view)
            }
            didStartPip = true

            view.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            playerContainer?.addView(view)
            handler.post(PipAspectRatioRunnable(this))

            view
        }
        // No cached view: finish and return before the MessageChannel registration, so no event
        // handler runs for this instance.
        if (!didStartPip) {
            PUIToast.showShortToast(R.string.lib_live_open_pip_fail)
            finish()
            return
        }
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregister(remoteActionReceiver, this)
        MessageChannel.getDefault().unregister(this)
        LogFacade.errorWithTag(TAG, "onDestroy")
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onNewBoxMediaOpenEvent(event: BooleanState) {
        LogFacade.errorWithTag(TAG, "onNewBoxMediaOpenEvent: ${event.enabled}")
        if (event.enabled) {
            player?.let { W3CPlayerView.resetPlayerView(it) }
            finish()
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onNewLiveDetailWillOpenMsg(event: ValueHolder) {
        LogFacade.errorWithTag(TAG, "onNewLiveDetailWillOpenMsg: ${event.value}")
        player?.let { W3CPlayerView.resetPlayerView(it) }
        finish()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration?
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        LogFacade.errorWithTag(TAG, "onPictureInPictureModeChanged: $isInPictureInPictureMode config: $newConfig")
        // Leaving PiP sets alpha 0 on the content, then picks a way out by lifecycle state.
        if (!isInPictureInPictureMode) {
            LogFacade.errorWithTag(TAG, "change pip state, hide view")
            mainContainer?.alpha = 0f

            // Below STARTED means the activity was stopped, as when the PiP window is closed, so
            // it finishes now; otherwise PipFinishRunnable is posted with a 1000 ms delay.
            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                LogFacade.warnWithTag(TAG, "Finish activity after user click 'close' at PIP window immediately")
                player?.let { W3CPlayerView.resetPlayerView(it) }
                finish()
            } else {
                handler.postDelayed(PipFinishRunnable(this), 1000)
            }
        } else {
            LogFacade.errorWithTag(TAG, "change pip state, show view")
            mainContainer?.alpha = 1f
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onPrivateMeetingWillOpen(event: PrivateMeetingOpenEvent) {
        LogFacade.errorWithTag(TAG, "on private meeting will open")

        player?.let { W3CPlayerView.resetPlayerView(it) }
        finish()
    }

    /**
     * Returns only the play/pause action when hideSeek is true, otherwise backward, play/pause,
     * forward; the icon shows pause while playing and play otherwise.
     */
    fun buildRemoteActions(
        hideSeek: Boolean,
        playing: Boolean
    ): List<RemoteAction> {
        val results = ArrayList<RemoteAction>()
        val pauseResume = Intent("${packageName}_AMTG_ACTION_REMOTE_PAUSE")
        // Request code 3 or 4 by state gives the same pause intent two separate PendingIntents;
        // backward and forward use 1 and 2.
        val pauseAction = RemoteAction(
            Icon.createWithResource(
                this,
                if (playing) R.drawable.ic_lib_remote_pause
                else R.drawable.ic_lib_remote_play
            ),
            "",
            "",
            PendingIntent.getBroadcast(
                this,
                if (playing) 3 else 4,
                pauseResume,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE
                    // is added only there.
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        )
        results.add(pauseAction)
        if (!hideSeek) {
            val backward = Intent("${packageName}_AMTG_ACTION_REMOTE_BACKWARD")
            val backwardAction = RemoteAction(
                Icon.createWithResource(this, R.drawable.lib_live_ic_backward),
                "",
                "",
                PendingIntent.getBroadcast(
                    this,
                    1,
                    backward,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
            )
            // Inserted at index 0 so backward sits before the pause action; forward is appended
            // after it.
            results.add(0, backwardAction)
            val forward = Intent("${packageName}_AMTG_ACTION_REMOTE_FORWARD")
            val forwardAction = RemoteAction(
                Icon.createWithResource(this, R.drawable.lib_live_ic_forward),
                "",
                "",
                PendingIntent.getBroadcast(
                    this,
                    2,
                    forward,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
            )
            results.add(forwardAction)
        }
        return results
    }
}
