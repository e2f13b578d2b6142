/*
 * Shows a cached player view full screen. onCreate takes the W3CPlayerView stored for the room id
 * in PlayerViewCache, detaches it from its old parent and adds it to this screen's content
 * container, then wires the back, play, lock, speed and seek controls. Player callbacks feed
 * updateProgress and onBufferProgress, which map positions onto a seek bar scaled to 2000 steps
 * and keep the time labels sized through adjustTimeWidths. The seeking flag is shared by the seek
 * bar listener, onBufferProgress, onEnd and updateProgress, and blocks periodic bar updates while
 * set. Controls auto-hide through hideControlsTask posted on controlsHandler, a single tap toggles
 * them, and onDestroy unregisters the listeners added at the end of onCreate.
 */
package com.selmetix.midavex.live.amtg.fullscreen

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.common.base.MidavexSimpleActivity
import com.selmetix.lib.player.TopSpeedFloatView
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.pui.utils.UITools

import app.log.LogFacade
import app.player.core.PlaybackSeekListener
import app.player.core.PlayerEventListener
import app.player.core.PlayingStateListener
import app.player.core.superplayer.SuperPlayer
import app.player.core.superplayer.SuperPlayerImpl
import app.log2.CollectionUtils2
import app.common.live.base.R
import app.live.footer.LiveViewModel
import app.live.room.view.SpeedOption
import amtg.player.BackClickListener
import amtg.player.FullScreenRunnable
import amtg.player.FullScreenSpeedObserver
import amtg.player.LockClickListener
import amtg.player.PlayPauseClickListener
import amtg.player.PlayerViewCache
import amtg.player.SpeedDrawerClickListener

import kotlin.math.ceil

/**
 * Registers itself with the player as event, view, room and playing-state listener in onCreate,
 * and onDestroy removes those registrations.
 */
class AMTGVideoFullScreenActivity :
    MidavexSimpleActivity(), PlayerEventListener, PlaybackSeekListener,
    SuperPlayer.RoomListener, PlayingStateListener {

    /**
     * While true, updateProgress returns without touching the seek bar. A drag start and
     * onBufferProgress set it, and a drag end and onEnd clear it.
     */
    private var seeking = false
    /**
     * Passed to formatTime and set in onSeek when the duration is at least 1000 * 60 * 60 =
     * 3,600,000.
     */
    private var longDuration = false

    /**
     * Null until onCreate finds the cached view, so every use goes through a null-safe call.
     */
    @JvmField var playerView: W3CPlayerView? = null
    /**
     * Runs hideControlsTask on the main thread. onDestroy clears it so the task cannot fire after
     * destruction.
     */
    @JvmField val controlsHandler = Handler(Looper.getMainLooper())

    /**
     * Key into PlayerViewCache.views, and an empty string when the intent carries no "id" extra.
     */
    private val roomId by CollectionUtils2.lazy { this.intent?.getStringExtra("id") ?: "" }

    /**
     * Resolved lazily, so the store is fetched from getViewModelStore on first access in onCreate,
     * while finishing is still false and the holder's store applies.
     */
    private val playerViewModel by viewModels<LiveViewModel>()

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // A tap while controls are shown cancels the pending auto-hide and hides them at once.
        // Otherwise showControls brings them back and may re-arm the timer.
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            if (controlsVisible) {
                controlsHandler.removeCallbacks(hideControlsTask)
                hideControls()
            } else {
                showControls()
            }
            return super.onSingleTapConfirmed(event)
        }
    }
    private val gestureDetector by CollectionUtils2.lazy {
        GestureDetector(this@AMTGVideoFullScreenActivity, gestureListener)
    }

    /**
     * Feeds every touch to the detector before normal dispatch, so taps toggle controls even where
     * a child view handles the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let { gestureDetector.onTouchEvent(it) }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Once set, view model lookup switches back to this activity's own store and factory.
     */
    private var finishing: Boolean = false
    override fun finish() {
        finishing = true
        super.finish()
        // Zero enter and exit animations make the exit immediate, with no transition.
        this.overridePendingTransition(0, 0)
    }

    // Until finishing, view models come from the owner registered alongside the cached player
    override fun getViewModelStore(): ViewModelStore {
        // While not finishing, a holder that is a ViewModelStoreOwner supplies the store, so
        // LiveViewModel is shared with that owner. A holder of another type, or a null holder,
        // falls back to this activity's store.
        if (finishing) return super.getViewModelStore()
        val store = PlayerViewCache.holder as? ViewModelStoreOwner
        return store?.viewModelStore ?: super.getViewModelStore()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // Follows the same rule as getViewModelStore, so the factory comes from the same owner as
        // the store.
        if (finishing) return super.getDefaultViewModelProviderFactory()
        val factory = PlayerViewCache.holder as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelProviderFactory ?: super.getDefaultViewModelProviderFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Short-edge cutout mode, available from API 28, lets content draw into the display cutout
        // area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        window?.decorView?.let {
            ViewCompat.getWindowInsetsController(it)?.hide(WindowInsetsCompat.Type.systemBars())
        }
        window?.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.apply { systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE }
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window?.navigationBarColor = Color.BLACK
        setContentView(R.layout.lib_amtg_activity_video_fullscreen)

        // A view can have only one parent, so the cached player is removed from its current parent
        // before addView below. Otherwise addView would throw.
        playerView = PlayerViewCache.views[roomId]?.also {
            val parent = it.parent
            if (parent is ViewGroup) {
                parent.removeView(it)
            }
        }
        // Without a cached player there is nothing to show, so the screen closes before any
        // listener is wired.
        if (playerView == null) {
            LogFacade.d("AMTG/FULLSCREEN", "fetch player fail, quit fullscreen")
            finish()
            return
        }

        val container = findViewById<View>(R.id.full_screen_container)
        if (container != null) {
            (container.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                val screen = UITools.getScreenSize(container.context)
                // Orientation is normalised so w is the longer side and h the shorter, which makes
                // the check independent of rotation.
                val isLandscape = screen.width > screen.height
                val w = if (isLandscape) screen.width else screen.height
                val h = if (isLandscape) screen.height else screen.width
                // w * 9 < h * 16 holds when the screen is narrower than 16:9. For 1600 x 1200,
                // 14400 < 19200, so the container fills the width and its height follows the top
                // and bottom constraints. For 2400 x 1080, 21600 >= 17280, so it fills the height
                // and its width follows the left and right constraints.
                if (w * 9 < h * 16) {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = 0
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.UNSET
                } else {
                    width = 0
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                    rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
        }
        // Reuses the player's layout params or creates new ones, forcing both sides to
        // MATCH_PARENT inside the content container. The play icon then reflects whether playback
        // is running.
        playerView?.let { player ->
            (player.layoutParams ?: FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))?.apply { width = FrameLayout.LayoutParams.MATCH_PARENT;height = FrameLayout.LayoutParams.MATCH_PARENT }?.also { player.layoutParams = it }
            findViewById<FrameLayout>(R.id.content_container)?.addView(player)
            if (player.isPlaying()) {
                findViewById<ImageView>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_pause)
            } else {
                findViewById<ImageView>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_play)
            }
        }
        findViewById<ImageView>(R.id.room_back)?.setOnClickListener(BackClickListener(this))
        // Seek bar values use a fixed scale of 2000 steps, matching the * 2000 / duration math in
        // updateProgress and onBufferProgress.
        findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.max = 2000
        findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var seekPosition = 0L

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seeking = true
                // Starting from the current position means a touch with no movement seeks back to
                // where playback already is.
                seekPosition = playerView?.currentPosition ?: 0L
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set from code, such as by updateProgress, is ignored here.
                if (!fromUser) return
                val duration = playerView?.duration ?: 0L
                // Multiplies before dividing by 2000 to keep precision. Progress 1000 with
                // duration 60000 gives 60,000,000 / 2000 = 30000, and a zero duration gives 0.
                seekPosition = progress * duration
                seekPosition /= 2000
                if (seeking) { playerView?.showSeekProgress(seekPosition) }
                this@AMTGVideoFullScreenActivity.apply {
                    // Update current time text
                    val cur = findViewById<TextView>(R.id.tv_cur_time)
                    cur?.text = CollectionUtils2.formatTime(seekPosition, longDuration)
                    // Update end time text (total duration)
                    val end = findViewById<TextView>(R.id.tv_end_time)
                    end?.text = CollectionUtils2.formatTime(duration, longDuration)
                    // Adjust widths to stabilize layout when text length changes
                    adjustTimeWidths(findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Cleared before updateProgress runs, since updateProgress returns early while
                // seeking is set and would leave the bar at the dragged value.
                seeking = false
                playerView?.seekTo(seekPosition)
                playerView?.also {
                    updateProgress(it.currentPosition, it.duration)
                }
                playerView?.hideSeekProgress()
            }
        })
        findViewById<ImageView>(R.id.iv_play_land)?.setOnClickListener(PlayPauseClickListener(this))
        findViewById<ImageView>(R.id.landscape_lock)?.setOnClickListener(LockClickListener(this))
        findViewById<TextView>(R.id.bottom_landscape_multiple)?.setOnClickListener(SpeedDrawerClickListener(this))
        // Applies the current speed at once, and the observer then keeps the label in step with
        // later changes.
        playerViewModel.speedOption.value?.let { updateSpeedText(it) }
        playerViewModel.speedOption.observe(this, FullScreenSpeedObserver(this))
        playerView?.also { updateProgress(it.currentPosition, it.duration) }

        findViewById<ImageView>(R.id.landscape_lock)?.visibility = View.VISIBLE
        // The first auto-hide waits 5000 ms and is armed only while playing, so paused video keeps
        // its controls visible.
        if (playerView?.isPlaying() == true) { controlsHandler.postDelayed(hideControlsTask, 5000) }
        playerView?.let { player ->
            player.addListener(this)
            player.addViewListener(this)
            (player.superPlayer as SuperPlayerImpl).addRoomListener(this)
            // The contains check keeps a single entry, so each playing-state change is delivered
            // once.
            if (!player.playingStateListeners.contains(this)) {
                player.playingStateListeners.add(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pending auto-hide is dropped first so it cannot run against a destroyed screen.
        controlsHandler.removeCallbacks(hideControlsTask)
        playerView?.let { player ->
            player.isActive = false
            player.seekListeners.remove(this)
            player.eventListeners.remove(this)
            (player.superPlayer as SuperPlayerImpl).removeRoomListener(this)
            player.playingStateListeners.remove(this)
        }
    }

    override fun interceptBackPress(): Boolean {
        // Switches view model lookup back to this activity's own store before leaving, and reports
        // RESULT_OK.
        finishing = true
        setResult(RESULT_OK)
        return false
    }

    /**
     * controlsVisible drives the tap toggle. locked keeps the title and bottom bars hidden while
     * only the lock button is shown.
     */
    @JvmField var controlsVisible = true
    @JvmField var locked = false
    /**
     * Posted on controlsHandler by onCreate and showControls.
     */
    @JvmField val hideControlsTask = FullScreenRunnable(this)

    override fun onResume() {
        super.onResume()
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        // Leaving the foreground runs the same back handling as pressing back.
        onBackPressed()
    }

    override fun onSeek(event: Int) {
        // Each event code selects a fixed UI update: toggling the loading spinner, switching the
        // play icon, or resetting the bar and the time labels.
        when (event) {
            332 -> {
                findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.VISIBLE
            }
            333 -> {
                findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
                // Recomputed here so later formatTime calls use the long format for durations of
                // 3,600,000 or more.
                longDuration = (this.playerView?.duration ?: 0L) >= 1000 * 60 * 60
                val start = this.playerView?.currentPosition ?: 0L
                // A zero or missing position also resets the seek bar to 0.
                if (start > 0) {
                    findViewById<TextView>(R.id.tv_cur_time)?.text = CollectionUtils2.formatTime(start, longDuration)
                } else {
                    findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress = 0
                    findViewById<TextView>(R.id.tv_cur_time)?.text = CollectionUtils2.formatTime(0L, longDuration)
                }
            }
            334 -> {
                findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
                findViewById<ImageView>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_pause)
            }
            335 -> {
                findViewById<ImageView>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_play)
            }
            336 -> {
                // Calls play only when the player reports it is playing. The bar, the buffer mark
                // and the time labels then return to the start.
                this.playerView?.also { player ->
                    if (player.isPlaying()) { player.play() }
                }
                findViewById<ImageView>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_play)
                findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress = 0
                findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.secondaryProgress = 0
                val duration = this.playerView?.duration ?: 0L
                // End time and adjust to current format and width
                findViewById<TextView>(R.id.tv_end_time)?.text = CollectionUtils2.formatTime(duration, longDuration)
                adjustTimeWidths(findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
                // Reset current time
                findViewById<TextView>(R.id.tv_cur_time)?.text = CollectionUtils2.formatTime(0L, longDuration)
            }
            337 -> {
                findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Returned by updateProgress when it skips an update or the player has ended.
         */
        const val INITIAL_VALUE = 0
    }

    override fun onPlayProgress(currentPosition: Long, duration: Long) { updateProgress(currentPosition, duration) }

    override fun onBufferProgress(currentPosition: Long, duration: Long) {
        // Setting seeking makes updateProgress return early until onEnd or a finished drag clears
        // it. The bottom bar is also forced visible.
        seeking = true
        if (findViewById<LinearLayout>(R.id.bottom_bar_root)?.visibility != View.VISIBLE) {
            findViewById<LinearLayout>(R.id.bottom_bar_root)?.visibility = View.VISIBLE
        }
        // Within 1000 of the end the bar snaps to full. Duration 10000 with position 9500 gives
        // 10000 * 2000 / 10000 = 2000, while position 5000 gives 1000.
        val p = (if (duration - currentPosition >= 1000) currentPosition else duration) * 2000 / duration
        findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress = p.toInt()
        findViewById<TextView>(R.id.tv_cur_time)?.text = CollectionUtils2.formatTime(currentPosition, longDuration)
        findViewById<TextView>(R.id.tv_end_time)?.text = CollectionUtils2.formatTime(duration, longDuration)
        // Stabilize widths whenever values may change
        adjustTimeWidths(findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
    }

    override fun onEnd() {
        seeking = false
    }

    /**
     * Returns the position used for the bar, snapped to the duration near the end, or
     * INITIAL_VALUE when the update is skipped or the player has ended.
     */
    fun updateProgress(currentPosition: Long, duration: Long): Long {
        if (seeking) { return INITIAL_VALUE.toLong() }
        val player = this.playerView ?: return INITIAL_VALUE.toLong()
        var position = currentPosition
        // A duration of 0 or less leaves both bar values unchanged, which avoids dividing by zero.
        // The labels are still written below.
        if (duration > 0) {
            // For example, duration 60000 with position 59500 becomes 60000, so progress is 2000
            // rather than 1983.
            if (duration - position < 1000) { position = duration }
            var p = position * 2000 / duration
            findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress = p.toInt()
            // Secondary progress shows the buffered length on the same scale: bufferDuration 30000
            // of 60000 gives 1000.
            p = (player.bufferDuration * 2000) / duration
            findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.secondaryProgress = p.toInt()
        }
        // Once ended, the bar and the buffer mark reset to 0 and the current time shows 0, while
        // the end time keeps the duration.
        if (player.isEnded()) {
            findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress = 0
            findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.secondaryProgress = 0
            // End time and adjust to current format and width
            findViewById<TextView>(R.id.tv_end_time)?.text = CollectionUtils2.formatTime(duration, longDuration)
            adjustTimeWidths(findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
            // Reset current time
            findViewById<TextView>(R.id.tv_cur_time)?.text = CollectionUtils2.formatTime(0L, longDuration)
            return INITIAL_VALUE.toLong()
        } else {
            // Update end time text (total duration)
            findViewById<TextView>(R.id.tv_end_time)?.text = CollectionUtils2.formatTime(duration, longDuration)
            // Adjust widths to stabilize layout
            adjustTimeWidths(findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
            // Update current time text
            findViewById<TextView>(R.id.tv_cur_time)?.text = CollectionUtils2.formatTime(position.coerceAtMost(duration), longDuration)
        }
        return position
    }

    fun updateSpeedText(option: SpeedOption) {
        val label = option.label
        // Normal speed 1f shows the string resource instead of the option's own label.
        if (option.speed == 1f) {
            findViewById<TextView>(R.id.bottom_landscape_multiple)?.setText(R.string.rtc_live_replay_multiple)
        } else {
            findViewById<TextView>(R.id.bottom_landscape_multiple)?.text = label
        }
    }

    /**
     * Hides the title bar, the bottom bar and the lock button. The tap handler cancels any pending
     * hideControlsTask before calling this.
     */
    fun hideControls() {
        controlsVisible = false
        findViewById<ConstraintLayout>(R.id.room_title_root)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.bottom_bar_root)?.visibility = View.GONE
        findViewById<ImageView>(R.id.landscape_lock)?.visibility = View.GONE
    }

    fun showControls() {
        controlsVisible = true
        findViewById<ImageView>(R.id.landscape_lock)?.visibility = View.VISIBLE
        // When locked, only the lock button returns, so the user can unlock without the other
        // controls.
        if (!locked) {
            findViewById<ConstraintLayout>(R.id.room_title_root)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.bottom_bar_root)?.visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.room_title_root)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.bottom_bar_root)?.visibility = View.GONE
        }
        // Later auto-hides wait 3000 ms, shorter than the 5000 ms used when the screen opens.
        if (playerView?.isPlaying() == true) { controlsHandler.postDelayed(hideControlsTask, 3000) }
    }

    // Stabilize right/bottom times container width to avoid size jitter when text changes
    fun adjustTimeWidths(sample: CharSequence) {
        // Reference text of the same length: zeros followed by ":00"
        val zeroCount = sample.length - 3
        // The reference is sample.length - 3 zeros followed by ":00". "12:34" gives "00:00" and
        // "1:02:03" gives "0000:00". A sample shorter than 3, including the empty fallback, gives
        // a negative count that repeat treats as zero, leaving ":00".
        val baseCase = buildString {
            repeat(zeroCount) { append("0") }
            append(":00")
        }

        val endTimeView = findViewById<TextView>(R.id.tv_end_time)
        val p = endTimeView?.paint
        // Both widths use the end label's paint. Without that view both widths are 0 and the
        // target is just the 14 dp padding.
        val baseWidth = if (p != null && endTimeView != null) ceil(p.measureText(baseCase)).toInt() else 0
        val textWidth = if (p != null && endTimeView != null) ceil(p.measureText(sample.toString())).toInt() else 0
        // The wider of the reference and the real text, rounded up, plus 14 dp, becomes the target
        // width for both labels.
        val target = maxOf(baseWidth, textWidth) + SizeUtils.dp2px(14f)

        findViewById<TextView>(R.id.tv_end_time)?.layoutParams?.let { lp ->
            if (lp.width < target) {
                lp.width = target
                // Reassigning layoutParams requests a new layout with the changed width.
                findViewById<TextView>(R.id.tv_end_time)?.layoutParams = lp
            }
        }
        findViewById<TextView>(R.id.tv_cur_time)?.layoutParams?.let { lp ->
            if (lp.width < target) {
                lp.width = target
                findViewById<TextView>(R.id.tv_cur_time)?.layoutParams = lp
            }
        }
        // Forces the seek bar visible whenever the labels are adjusted.
        val rightVisible = findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.visibility == View.VISIBLE
        if (!rightVisible) {
            findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.visibility = View.VISIBLE
        }
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        // Shows the speed indicator only while playing.
        findViewById<TopSpeedFloatView>(R.id.cache_top_speed_play_indicator)?.visibility = if (isPlaying) View.VISIBLE else View.GONE
    }
}
