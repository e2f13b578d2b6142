/*
 * onCreate locks the screen to sensor landscape and fetches the player stored under the liveId
 * extra, finishing at once when there is none. Otherwise it moves the player into this layout and
 * wires the back, play/pause, lock and speed listeners, each of which gets this activity. The
 * public @JvmField fields are the state those listener classes read and change. Controls hide 3 s
 * after being shown, through one shared Runnable on the main handler. A touch on hidden controls
 * shows them again.
 */
package com.selmetix.midavex.live.cache.detail

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import app.core.feature.live.R
import app.live.cache.detail.listeners.BackClickListener
import app.live.cache.detail.listeners.ControlsHideTask
import app.live.cache.detail.listeners.FullscreenPlayerCache
import app.live.cache.detail.listeners.LandscapeLockClickListener
import app.live.cache.detail.listeners.PlayPauseClickListener
import app.live.cache.detail.listeners.SpeedObserver
import app.live.footer.LiveViewModel
import app.live.room.view.SpeedOption
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.player.W3CPlayerView

/**
 * Full-screen playback of a downloaded live. It takes over the running player that the cached
 * screen left in [FullscreenPlayerCache] under the "liveId" extra, in landscape, and leaves it
 * there when it finishes: the list screen takes it back on the result of request 8448.
 */
class LiveCachePlayFullscreenActivity : MidavexSimpleActivity() {

    /**
     * Set only after the cached player has been found and attached here.
     */
    @JvmField
    var playerView: W3CPlayerView? = null

    /** While locked, the player takes no gestures and the controls stay as they are. */
    @JvmField
    var locked = false

    @JvmField
    var hideScheduled = false

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /**
     * A single instance, so removeCallbacks can cancel an earlier posting of it.
     */
    @JvmField
    val hideControlsTask: Runnable = ControlsHideTask(this)

    private val playerViewModel by viewModels<LiveViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        setContentView(R.layout.lib_live_activity_cache_play_fullscreen)
        // A missing extra looks the player up under key -1.
        val player = FullscreenPlayerCache.players[intent.getIntExtra("liveId", -1)]
        if (player == null) {
            finish()
            return
        }
        (player.parent as? ViewGroup)?.removeView(player)
        findViewById<FrameLayout>(R.id.player_view_container).addView(player)
        playerView = player
        findViewById<TextView>(R.id.live_title).text = intent.getStringExtra("live_title")
        findViewById<View>(R.id.back).setOnClickListener(BackClickListener(this))
        findViewById<ImageView>(R.id.iv_play_land).apply {
            // The icon starts out matching whether the player is already playing.
            setImageResource(if (player.isPlaying) R.drawable.lib_live_ic_player_pause else R.drawable.lib_live_ic_player_play)
            setOnClickListener(PlayPauseClickListener(this@LiveCachePlayFullscreenActivity))
        }
        findViewById<View>(R.id.landscape_lock).setOnClickListener(LandscapeLockClickListener(this))
        playerViewModel.speedOption.observe(this, SpeedObserver(this))
        scheduleHideControls()
    }

    fun updateSpeedLabel(option: SpeedOption) {
        findViewById<TextView>(R.id.speed_land)?.text = option.label
    }

    fun hideControls() {
        hideScheduled = false
        findViewById<View>(R.id.fullscreen_controls)?.visibility = View.GONE
    }

    private fun scheduleHideControls() {
        // Cancelling first leaves one pending hide, so each call restarts the 3 s.
        handler.removeCallbacks(hideControlsTask)
        hideScheduled = true
        handler.postDelayed(hideControlsTask, 3000L)
    }

    /** A touch shows hidden controls again (unless locked); they hide 3 s later. */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val controls = findViewById<View>(R.id.fullscreen_controls)
        // Only the first down on hidden controls is consumed, so that tap reveals the controls
        // without reaching the player.
        if (event.action == MotionEvent.ACTION_DOWN && !locked && controls != null && controls.visibility != View.VISIBLE) {
            controls.visibility = View.VISIBLE
            scheduleHideControls()
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onDestroy() {
        // Cancels any pending hide so it cannot run after the activity is destroyed.
        handler.removeCallbacks(hideControlsTask)
        super.onDestroy()
    }
}
