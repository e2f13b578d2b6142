/*
 * Runs the player screen for both live streams and on-demand replays. It wires the player view's
 * status, progress and seek callbacks back into itself and keeps the seek bar, time labels,
 * loading spinner, error panel and bottom bar in step with them. Arguments set at creation choose
 * on-demand or live behaviour, audio or video layout, the media source and the poster. Setup runs
 * in onCreate (host callback from the activity) and then onViewCreated (listeners, observers,
 * playback start, channel registration); onDestroyView undoes that wiring. Position is saved to
 * PlayProgressStore during play and read back when the player reports prepared, and full screen
 * lends the same player view to FullScreenLauncher under sessionId until a back event returns it.
 */
package com.selmetix.midavex.live.detail.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.log2.CollectionUtils2
import app.log.LogFacade
import app.player.core.PlaybackSeekListener
import app.player.core.PlayerEventListener
import app.player.core.PlayingStateListener
import app.player.core.superplayer.SuperPlayer
import app.player.core.superplayer.SuperPlayerImpl
import app.paging.LoadingFragment
import app.kit.module.live.R
import app.live.detail.listener.BitrateChangeObserver
import app.live.detail.listener.ChapterClickListener
import app.live.detail.listener.ChapterListObserver
import app.live.detail.listener.ChapterSeekListener
import app.live.detail.listener.PlayerPipButtonObserver
import app.live.detail.listener.PlayPauseClickListener
import app.live.detail.listener.PlayerCallback
import app.live.detail.listener.PlayerProvider
import app.live.detail.listener.PlayerTouchListener
import app.live.detail.listener.ResponseCallback
import app.live.detail.listener.RetryClickListener
import app.live.detail.listener.RoomIdClickListener
import app.live.detail.listener.SelectionDialogClickListener
import app.live.detail.listener.PlayerFullScreenClickListener
import app.live.detail.listener.SpeedChangeObserver
import app.live.detail.listener.SubtitleObserver
import app.live.detail.listener.PlayerSubtitleToggleObserver
import app.live.detail.listener.TapGestureListener
import app.live.detail.listener.ViewRefreshTask
import app.live.player.fullscreen.listeners.FullScreenLauncher
import app.live.player.fullscreen.listeners.StreamInfo
import app.live.player.fullscreen.listeners.FullScreenBackEvent
import app.live.footer.LiveRoomViewModel
import app.live.footer.LiveViewModel
import app.live.room.view.BottomBarVisibilityEvent
import live.room.ai.DigestViewModel
import live.room.subtitle.listener.AiSubtitleViewModel
import j.k.h.e.o0.liveroom.MemberView
import j.k.h.e.subtitle.RealtimeSubtitleHelper
import app.store.local.progress.PlayProgressStore
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.player.SoundWaveView
import com.selmetix.lib.player.TopSpeedFloatView
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.player.subtitle.ISubtitleHelper
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.room.ui.LiveChapterSeekBar
import com.selmetix.midavex.live.room.ui.bottom.document.DocumentEventMessage
import infra.settings.PlayerSettings
import app.media.MediaHelper
import app.net.interceptor.HttpClientFactory
import okhttp3.Request
import rtc.api.command.ICommandMessage
import java.util.UUID
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Implements the player's seek, event and playing-state callbacks and the member listener, so the
 * player view and super player call straight back into this fragment; they are registered in
 * onViewCreated and removed in onDestroyView.
 */
class LivePlayerFragment : LoadingFragment(),
    PlaybackSeekListener,
    SuperPlayer.Listener,
    PlayerEventListener,
    PlayingStateListener,
    MemberView.MemberListener {

    /**
     * Argument reads are lazy, so they run after the arguments bundle is attached; a missing
     * bundle or key yields -1, and that value still goes to PlayProgressStore and the progress
     * query as the live id.
     */
    private val liveId: Lazy<Int> = lazy { arguments?.getInt("liveId", -1) ?: -1 }

    /**
     * Only the exact strings "VOD" and "LIVE" change behaviour below; any other value takes
     * neither the on-demand nor the live branches, and a missing key counts as on-demand.
     */
    private val playerSourceType: Lazy<String> =
        lazy { arguments?.getString("player_type", "VOD") ?: "VOD" }

    /**
     * Poster URL loaded into the wall image in onViewCreated, with the default background as
     * placeholder and error image.
     */
    private val livePoster: Lazy<String> =
        lazy { arguments?.getString("live_poster", "") ?: "" }

    /**
     * True switches to the audio layout: sound wave, speed selector, dimmed wall image, no
     * full-screen button, and the wall stays shown while playing.
     */
    private val isAudio: Lazy<Boolean> =
        lazy { arguments?.getBoolean("is_audio", false) ?: false }

    private val liveTitle: Lazy<String> =
        lazy { arguments?.getString("live_title", "") ?: "" }

    fun getLiveId() = liveId.value

    fun getLiveTitle() = liveTitle.value

    fun getPlayerSourceType() = playerSourceType.value

    fun isAudio() = isAudio.value

    @JvmField
    var playerView: W3CPlayerView? = null

    /**
     * Set while the user drags the seek bar or while buffer progress is shown; while true,
     * updateProgress returns 0 without touching the bar, so periodic progress cannot overwrite the
     * dragged position.
     */
    var seeking: Boolean = false

    /**
     * Set in the prepared status from the duration: true when it is at least 3,600,000 ms, so
     * every formatted time includes an hour field.
     */
    var showHours: Boolean = false
    /**
     * Position of the last progress write, in the same unit as the position passed to
     * updateProgress; reset to 0 whenever end-of-play progress is stored.
     */
    var lastProgressSavedSecond: Long = 0
    /**
     * Taken from the activity in onCreate, before onViewCreated adds it as a super player listener
     * and attaches the player to it; cleared in onDestroy, after onDestroyView has detached the
     * player. It stays null when the activity is not a PlayerProvider.
     */
    @JvmField
    var hostController: PlayerCallback? = null

    @JvmField
    var subtitleHelper: ISubtitleHelper? = null

    /**
     * Random for each fragment instance; passed to FullScreenLauncher when full screen opens, so
     * the back event can find the player view that was handed over.
     */
    @JvmField
    val sessionId: String = UUID.randomUUID().toString()

    @JvmField
    var gestureDetector: GestureDetector? = null

    /**
     * Posted 3000 ms after playback starts and again on each playing status, and removed on pause.
     */
    val refreshTask: Runnable = ViewRefreshTask(this)

    /**
     * Activity-scoped, so these instances are shared with the rest of the room; this fragment
     * posts isVod and bitrate items and observes subtitle, speed, bitrate, chapter and visibility
     * changes.
     */
    val playerViewModel by activityViewModels<LiveViewModel>()
    val screenViewModel by activityViewModels<AiSubtitleViewModel>()
    val roomViewModel by activityViewModels<LiveRoomViewModel>()
    val controlViewModel by activityViewModels<DigestViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.lib_live_fragment_player,
            container,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which registers hostController on the super player and
        // attaches the player to it; if the activity is not a PlayerProvider, those calls receive
        // null.
        hostController = (activity as? PlayerProvider)?.getPlayer()
        val isVod = getPlayerSourceType() == "VOD"
        // postValue delivers later on the main thread, so observers of isVod do not see the value
        // during this call.
        playerViewModel.isVod.postValue(isVod)
    }

    override fun onDestroy() {
        super.onDestroy()
        hostController = null
    }

    /**
     * Subtitles are turned off and the bottom bar hidden in picture-in-picture; on leaving,
     * subtitles return only if the shared subtitleEnabled flag is true, and the bottom bar is not
     * shown again here.
     */
    override fun onPictureInPictureModeChanged(inPictureInPicture: Boolean) {
        super.onPictureInPictureModeChanged(inPictureInPicture)
        if (inPictureInPicture) {
            subtitleHelper?.disable()
            hideBottomBar()
        } else {
            if (playerViewModel.subtitleEnabled.value == true) {
                subtitleHelper?.enable()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes each listener added in onViewCreated, including the seek bar, which is looked up
        // again through the fragment's view.
        playerView?.let { player ->
            player.seekListeners.remove(this)
            player.eventListeners.remove(this)
            player.eventListeners.remove(view?.findViewById<LiveChapterSeekBar>(R.id.player_seek))
            player.playingStateListeners.remove(this)
            (player.superPlayer as SuperPlayerImpl).removeListener(hostController)
            (player.superPlayer as SuperPlayerImpl).removeListener(this)
            // Only when the host reports live is the stream stopped here; in every case where the
            // player exists it is then detached from the host.
            if (hostController?.isLive() == true) {
                player.play()
                player.stopPlayback()
            }
            hostController?.detachPlayer(player)
        }
        // Subtitle helper and channel registration are released with the view, matching the
        // register call at the end of onViewCreated.
        subtitleHelper?.release()
        MessageChannel.getDefault().unregister(this)
    }

    /**
     * Besides hiding the bar, posts BottomBarVisibilityEvent so other receivers on the default
     * channel can follow the same state; showBottomBar below does the reverse.
     */
    fun hideBottomBar() {
        view?.findViewById<LinearLayout>(R.id.bottom_holder)?.isGone = true
        MessageChannel.getDefault().post(BottomBarVisibilityEvent(false))
    }

    fun showBottomBar() {
        view?.findViewById<LinearLayout>(R.id.bottom_holder)?.isVisible = true
        MessageChannel.getDefault().post(BottomBarVisibilityEvent(true))
    }

    /**
     * Hides the spinner and shows the error panel; the reload row inside it keeps whatever
     * visibility it last had.
     */
    fun showPlayError() {
        view?.findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.play_error_layout)?.visibility = View.VISIBLE
    }

    /**
     * Reads the source from arguments on each call, so a live restart replays the same URL; the
     * refresh task runs 3000 ms later.
     */
    fun startPlayback() {
        val source = arguments?.getString("media_source", "") ?: ""
        playerView?.playUrl(source)
        view?.postDelayed(refreshTask, 3000L)
    }

    /**
     * Drives the seek bar, the time labels and periodic progress saving from a player position in
     * milliseconds. Returns the position it settled on, or 0 when a seek is in progress, there is
     * no player, or playback has ended.
     */
    fun updateProgress(position: Long, duration: Long): Long {
        if (seeking) {
            return 0L
        }
        val player = playerView ?: return 0L
        var current = position
        // The seek bar works on a 0..2000 scale
        if (duration > 0L) {
            // Within the last second the position snaps to the end so the bar can reach full:
            // duration 60000 and position 59500 give 60000 and progress 2000, while position 30000
            // gives 1000. With a duration of 0 the bar is left alone.
            if (duration - current < 1000L) {
                current = duration
            }
            view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)
                ?.setProgress((2000 * current / duration).toInt())
            // Buffered duration uses the same scale, so 15000 buffered of 60000 gives a secondary
            // progress of 500.
            view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)
                ?.setSecondaryProgress((player.bufferDuration * 2000 / duration).toInt())
        }
        // After the end the bar and current time reset to zero and progress 0 is stored, so
        // reopening starts from the beginning.
        if (player.isEnded()) {
            view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.setProgress(0)
            view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.setSecondaryProgress(0)
            view?.findViewById<TextView>(R.id.tv_end_time)?.text =
                CollectionUtils2.formatTime(duration, showHours)
            adjustTimeViewWidth(view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
            view?.findViewById<TextView>(R.id.tv_cur_time)?.text =
                CollectionUtils2.formatTime(0L, showHours)
            val context = context
            if (context != null) {
                PlayProgressStore.saveProgress(context, 0L, getLiveId(), getLiveTitle())
                lastProgressSavedSecond = 0L
            }
            return 0L
        }
        view?.findViewById<TextView>(R.id.tv_end_time)?.text =
            CollectionUtils2.formatTime(duration, showHours)
        adjustTimeViewWidth(view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
        view?.findViewById<TextView>(R.id.tv_cur_time)?.text =
            CollectionUtils2.formatTime(current.coerceAtMost(duration), showHours)
        val context = context
        // Writes when the position has moved at least 5 since the last write, or is exactly 0;
        // without a context nothing is stored and the last-saved value is kept.
        if ((abs(current - lastProgressSavedSecond) >= 5L || current == 0L) && context != null) {
            PlayProgressStore.saveProgress(context, current, getLiveId(), getLiveTitle())
            lastProgressSavedSecond = current
        }
        return current
    }

    /**
     * Shows the poster wall and error panel with the step-out tip but without the reload row, and
     * hides the bottom bar, so no retry is offered from here.
     */
    fun showGuestStepOut() {
        playerView?.play()
        view?.findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.iv_player_wall)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.play_error_layout)?.visibility = View.VISIBLE
        view?.findViewById<LinearLayout>(R.id.ll_reload)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.live_error_tips)?.setText(R.string.live_guest_step_out)
        view?.findViewById<LinearLayout>(R.id.bottom_holder)?.visibility = View.GONE
    }

    /**
     * Widens both time labels to fit the end time, then re-shows the seek bar for on-demand.
     * Widths only grow: a label that is already wide enough keeps its width, so labels do not jump
     * as digits change.
     */
    fun adjustTimeViewWidth(text: CharSequence) {
        // Reserve room for a "00:00"-like pattern as long as the shown time
        val zeroCount = text.length - 3
        val builder = StringBuilder()
        repeat(zeroCount) { builder.append("0") }
        val pattern = builder.append(":00")
        val paint = view?.findViewById<TextView>(R.id.tv_end_time)?.paint
        var patternWidth = 0
        var textWidth = 0
        if (paint != null) {
            patternWidth = ceil(paint.measureText(pattern.toString()).toDouble()).toInt()
            textWidth = ceil(paint.measureText(text.toString()).toDouble()).toInt()
        }
        // Adds 14 dp to the wider of the pattern and the real text; without a paint both widths
        // stay 0 and only the 14 dp counts.
        val width = SizeUtils.dp2px(14.0f) + maxOf(patternWidth, textWidth)
        view?.findViewById<TextView>(R.id.tv_end_time)?.let { endTime ->
            val layoutParams = endTime.layoutParams
            if (layoutParams != null && layoutParams.width < width) {
                layoutParams.width = width
                view?.findViewById<TextView>(R.id.tv_end_time)?.layoutParams = layoutParams
            }
        }
        view?.findViewById<TextView>(R.id.tv_cur_time)?.let { curTime ->
            val layoutParams = curTime.layoutParams
            if (layoutParams != null && layoutParams.width < width) {
                layoutParams.width = width
                view?.findViewById<TextView>(R.id.tv_cur_time)?.layoutParams = layoutParams
            }
        }
        val seekBar = view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)
        // For on-demand the bar is made visible if it was not; live keeps the INVISIBLE state set
        // in onViewCreated.
        if (seekBar?.visibility != View.VISIBLE && getPlayerSourceType() == "VOD") {
            view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.visibility = View.VISIBLE
        }
    }

    /**
     * Ends a seek started elsewhere, then redraws from the player's current position, because
     * updates were skipped while seeking was true.
     */
    override fun onEnd() {
        seeking = false
        playerView?.let {
            updateProgress(it.currentPosition, it.duration)
        }
    }

    fun onPlayInterrupted() {
        playerView?.play()
        view?.findViewById<ImageView>(R.id.iv_play_port)
            ?.setImageResource(R.drawable.lib_live_ic_player_play)
    }

    /**
     * Acts only for the LIVE source type: clears the error panel, shows the spinner and restarts
     * from the media source argument.
     */
    override fun onLiveRestart() {
        if (getPlayerSourceType() == "LIVE") {
            view?.findViewById<RelativeLayout>(R.id.play_error_layout)?.visibility = View.GONE
            view?.findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.VISIBLE
            startPlayback()
            playerView?.pause()
            view?.findViewById<ImageView>(R.id.iv_play_port)
                ?.setImageResource(R.drawable.lib_live_ic_player_pause)
        }
    }

    override fun onPlayingChanged(enabled: Boolean) {
        view?.findViewById<TopSpeedFloatView>(R.id.live_top_speed_play_indicator)?.visibility =
            if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Sets seeking, so regular progress updates are skipped until onEnd or a finished drag clears
     * it. Shows the bar with the given position on the 0..2000 scale, snapping to the end within
     * the last 1000 ms, as updateProgress does.
     */
    override fun onBufferProgress(position: Long, duration: Long) {
        seeking = true
        if (view?.findViewById<LinearLayout>(R.id.bottom_holder)?.visibility != View.VISIBLE) {
            view?.findViewById<LinearLayout>(R.id.bottom_holder)?.visibility = View.VISIBLE
        }
        val progress =
            (2000 * (if (duration - position < 1000L) duration else position) / duration).toInt()
        view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.setProgress(progress)
        view?.findViewById<TextView>(R.id.tv_cur_time)?.text =
            CollectionUtils2.formatTime(position, showHours)
        view?.findViewById<TextView>(R.id.tv_end_time)?.text =
            CollectionUtils2.formatTime(duration, showHours)
        adjustTimeViewWidth(view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
    }

    /**
     * Handles player status codes; each branch adjusts the spinner, error panel, play icon, bottom
     * bar or subtitles. Codes not listed are only logged.
     */
    override fun onSeek(status: Int) {
        LogFacade.debugWithTag("W3C/Live/LivePlayerFragment", "onPlayStatus: $status")
        when (status) {
            // playback error
            331 -> {
                // On-demand has no retry path for an error: the error panel is shown at once.
                if (getPlayerSourceType() == "VOD") {
                    showPlayError()
                    return
                }
                // For live, when the room reports the stream as available, the source is probed
                // over HTTP; without that flag, or with an empty source, the guest step-out panel
                // is shown instead.
                if (roomViewModel.roomInfo.value?.isLiveStreamAvailable() == true) {
                    var source = arguments?.getString("media_source", "") ?: ""
                    if (source.isEmpty()) {
                        showGuestStepOut()
                        return
                    }
                    // Every ".flv" in the URL becomes ".m3u8", for example ".../a.flv" becomes
                    // ".../a.m3u8"; the request is queued asynchronously and ResponseCallback
                    // receives the result after this method returns.
                    if (source.endsWith(".flv")) {
                        source = source.replace(".flv", ".m3u8")
                    }
                    HttpClientFactory.okHttpClient()
                        .newCall(Request.Builder().url(source).get().build())
                        .enqueue(ResponseCallback(this))
                    return
                }
                showGuestStepOut()
            }

            332 -> {
                // The spinner is shown only when the buffering hint setting is on.
                if (PlayerSettings.isBufferingHintEnabled()) {
                    view?.findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.VISIBLE
                }
            }

            // prepared
            333 -> {
                view?.findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
                playerView?.let { player ->
                    val duration = player.duration
                    // Seek bar duration is whole seconds plus one: 90500 ms gives 91, and 90000 ms
                    // also gives 91.
                    view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)
                        ?.setDuration((duration / 1000 + 1L).toInt())
                    showHours = duration >= 3600000L
                }
                // Restore the position saved for this live
                val context = context
                val liveIdText = getLiveId().toString()
                var savedProgress = 0L
                // The string form of the id is never empty, so only a missing context skips the
                // query of PlayProgressStore's content URI by live id.
                if (!TextUtils.isEmpty(liveIdText) && context != null) {
                    val cursor = context.contentResolver.query(
                        PlayProgressStore.getContentUri(context),
                        null,
                        "live_id=?",
                        arrayOf(liveIdText),
                        null
                    )
                    if (cursor != null) {
                        var columnIndex = -1
                        // Only the first row counts, and only if the live_progress column exists;
                        // otherwise savedProgress stays 0 and the else branch below resets the
                        // bar.
                        if (cursor.moveToFirst() && cursor.count > 0 &&
                            cursor.getColumnIndex("live_progress").also { columnIndex = it } >= 0
                        ) {
                            savedProgress = cursor.getLong(columnIndex)
                        }
                        cursor.close()
                    }
                }
                if (savedProgress > 0L) {
                    view?.findViewById<TextView>(R.id.tv_cur_time)?.text =
                        CollectionUtils2.formatTime(savedProgress, showHours)
                    // Seeks only when the player is more than 1000 ms from the saved spot, so a
                    // player already close to it is not sent there again.
                    if (abs((playerView?.currentPosition ?: 0L) - savedProgress) > 1000L) {
                        playerView?.seekTo(savedProgress)
                    }
                } else {
                    view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.setProgress(0)
                    view?.findViewById<TextView>(R.id.tv_cur_time)?.text =
                        CollectionUtils2.formatTime(0L, showHours)
                }
                // The bitrate list is posted even when the player has none, as an empty array, so
                // observers always receive an array; the host then receives the duration.
                val player = playerView ?: return
                val supportBitrate = player.supportBitrate
                playerViewModel.sortableItems.postValue(supportBitrate ?: emptyArray())
                hostController?.onDurationPrepared(player.duration)
            }

            // playing
            334 -> {
                // Video hides the poster wall once playing; audio keeps it dimmed and starts the
                // sound wave.
                if (!isAudio()) {
                    view?.findViewById<ImageView>(R.id.iv_player_wall)?.visibility = View.GONE
                }
                view?.findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.iv_play_port)
                    ?.setImageResource(R.drawable.lib_live_ic_player_pause)
                if (isAudio()) {
                    view?.findViewById<SoundWaveView>(R.id.iv_player_playing)?.start()
                }
                // Removing before posting keeps a single refresh pending, 3000 ms after the latest
                // playing status; without a view, neither the bar nor the refresh is touched.
                view?.let {
                    showBottomBar()
                    it.removeCallbacks(refreshTask)
                    it.postDelayed(refreshTask, 3000L)
                }
                (subtitleHelper as? RealtimeSubtitleHelper)?.resume()
            }

            // paused
            335 -> {
                view?.findViewById<ImageView>(R.id.iv_play_port)
                    ?.setImageResource(R.drawable.lib_live_ic_player_play)
                // Audio stops the wave; live video shows the poster wall again, while on-demand
                // video leaves the wall as it is. The pending refresh is cancelled and the bar
                // stays shown while paused.
                if (isAudio()) {
                    view?.findViewById<SoundWaveView>(R.id.iv_player_playing)?.stop()
                } else if (getPlayerSourceType() == "LIVE") {
                    view?.findViewById<ImageView>(R.id.iv_player_wall)?.visibility = View.VISIBLE
                }
                view?.removeCallbacks(refreshTask)
                showBottomBar()
                (subtitleHelper as? RealtimeSubtitleHelper)?.pause()
            }

            // completed
            336 -> {
                playerView?.let {
                    if (it.isPlaying()) {
                        it.play()
                    }
                }
                view?.findViewById<ImageView>(R.id.iv_play_port)
                    ?.setImageResource(R.drawable.lib_live_ic_player_play)
                if (isAudio()) {
                    view?.findViewById<SoundWaveView>(R.id.iv_player_playing)?.stop()
                }
                // Stopping well before the end counts as an error
                val player = playerView
                // More than 5000 ms left when completion arrives counts as failure: duration 60000
                // and position 50000 show the error panel and skip the reset and host callbacks
                // below.
                if (player != null && player.duration - player.currentPosition > 5000L) {
                    showPlayError()
                    return
                }
                // On-demand completion resets the bar, labels and stored progress, so the next
                // open starts from zero.
                if (getPlayerSourceType() == "VOD") {
                    view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.setProgress(0)
                    view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.setSecondaryProgress(0)
                    val duration = playerView?.duration ?: 0L
                    view?.findViewById<TextView>(R.id.tv_end_time)?.text =
                        CollectionUtils2.formatTime(duration, showHours)
                    adjustTimeViewWidth(view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: "")
                    view?.findViewById<TextView>(R.id.tv_cur_time)?.text =
                        CollectionUtils2.formatTime(0L, showHours)
                    val context = context
                    if (context != null) {
                        PlayProgressStore.saveProgress(context, 0L, getLiveId(), getLiveTitle())
                        lastProgressSavedSecond = 0L
                    }
                }
                // Unless the host handles completion itself, the bottom bar is hidden when
                // recommended lives exist and shown otherwise; onPlayCompleted is called in both
                // cases.
                if (hostController?.interceptCompletion() != true) {
                    val items = roomViewModel.recommendLives.value
                    if (items == null || items.isEmpty()) {
                        showBottomBar()
                    } else {
                        hideBottomBar()
                    }
                }
                hostController?.onPlayCompleted()
            }

            337 -> {
                view?.findViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
            }
        }
    }

    override fun onPlayProgress(position: Long, duration: Long) {
        updateProgress(position, duration)
    }

    override fun onPlayStateResumed() {
        playerView?.play()
        view?.findViewById<ImageView>(R.id.iv_play_port)
            ?.setImageResource(R.drawable.lib_live_ic_player_play)
    }

    override fun onPlayStatePaused() {
        playerView?.pause()
        view?.findViewById<ImageView>(R.id.iv_play_port)
            ?.setImageResource(R.drawable.lib_live_ic_player_pause)
    }

    /**
     * Code -1 shows the step-out panel; every other code pauses and shows the reload row with the
     * generic player error tip and the bottom bar.
     */
    override fun onCommandReceived(message: ICommandMessage?, code: Int) {
        if (code == -1) {
            showGuestStepOut()
        } else {
            playerView?.pause()
            view?.findViewById<ImageView>(R.id.iv_player_wall)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.play_error_layout)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_reload)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.live_error_tips)?.setText(R.string.live_player_error)
            view?.findViewById<LinearLayout>(R.id.bottom_holder)?.visibility = View.VISIBLE
        }
    }

    /**
     * Order matters here: listeners and observers are wired before startPlayback so the first
     * status and progress callbacks reach this fragment, and the host attach and channel
     * registration come last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gestureDetector = GestureDetector(view.context, TapGestureListener(this))
        playerView = view.findViewById(R.id.live_player_view)
        playerView?.let { player ->
            player.addViewListener(this)
            player.addListener(this)
            // The seek bar listens to player events directly as well, and onDestroyView removes it
            // again.
            player.addListener(this.view?.findViewById<LiveChapterSeekBar>(R.id.player_seek))
            // The check keeps the fragment from being added twice to the playing-state list.
            if (!player.playingStateListeners.contains(this)) {
                player.playingStateListeners.add(this)
            }
            (player.superPlayer as SuperPlayerImpl).addListener(hostController)
            (player.superPlayer as SuperPlayerImpl).addListener(this)
            player.setOnTouchListener(PlayerTouchListener(this))
            player.indicatorContent?.setOnClickListener(ChapterClickListener(this))
        }
        this.view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)
            ?.setOnLiveChapterSeekCallback(ChapterSeekListener(this))
        this.view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)
            ?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Shared by the three callbacks: computed while dragging and applied on release.
                var seekPosition = 0L
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!fromUser) {
                        return
                    }
                    val dur = playerView?.duration ?: 0L
                    // Maps the 0..2000 bar back to milliseconds: duration 120000 and progress 500
                    // give 30000.
                    seekPosition = dur * progress / 2000L
                    // The seek preview is shown only during an active drag; changes not made by
                    // the user have already returned above.
                    if (seeking) {
                        playerView?.showSeekProgress(seekPosition)
                    }
                    this@LivePlayerFragment.view?.findViewById<TextView>(R.id.tv_cur_time)?.text =
                        CollectionUtils2.formatTime(seekPosition, showHours)
                    this@LivePlayerFragment.view?.findViewById<TextView>(R.id.tv_end_time)?.text =
                        CollectionUtils2.formatTime(dur, showHours)
                    adjustTimeViewWidth(
                        this@LivePlayerFragment.view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: ""
                    )
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    seeking = true
                    // Starts from the current position, so releasing without moving seeks to where
                    // playback already is.
                    seekPosition = playerView?.currentPosition ?: 0L
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    // Cleared before updateProgress, otherwise the redraw below would be skipped.
                    seeking = false
                    playerView?.seekTo(seekPosition)
                    playerView?.let {
                        updateProgress(it.currentPosition, it.duration)
                    }
                    playerView?.hideSeekProgress()
                }
            })
        this.view?.findViewById<ImageView>(R.id.iv_play_port)?.setOnClickListener(
            PlayPauseClickListener(this)
        )
        this.view?.findViewById<ImageView>(R.id.iv_fullscreen)?.setOnClickListener(
            PlayerFullScreenClickListener(this)
        )


        // Audio shows the speed selector, sound wave and a dimmed wall, and hides full screen;
        // video does the opposite for these controls.
        if (isAudio()) {
            this.view?.findViewById<ImageView>(R.id.iv_multiple)?.apply {
                isVisible = true
                setOnClickListener(SelectionDialogClickListener(this@LivePlayerFragment))
            }
            this.view?.findViewById<SoundWaveView>(R.id.iv_player_playing)?.isVisible = true
            this.view?.findViewById<ImageView>(R.id.iv_player_wall)?.apply {
                isVisible = true
                alpha = 0.3f
            }
            this.view?.findViewById<ImageView>(R.id.iv_fullscreen)?.isVisible = false
        } else {
            this.view?.findViewById<ImageView>(R.id.iv_multiple)?.isVisible = false
            this.view?.findViewById<SoundWaveView>(R.id.iv_player_playing)?.isVisible = false
            this.view?.findViewById<ImageView>(R.id.iv_fullscreen)?.isVisible = true
        }
        this.view?.findViewById<LinearLayout>(R.id.ll_reload)
            ?.setOnClickListener(RetryClickListener(this))
        this.view?.findViewById<LinearLayout>(R.id.ll_reload)?.let { UITools.bindBlueGradientBg(it) }
        this.view?.findViewById<ImageView>(R.id.player_pip)
            ?.setOnClickListener(RoomIdClickListener(this))
        MediaHelper.loadImageWithPlaceholder(
            this.view?.findViewById<ImageView>(R.id.iv_player_wall),
            livePoster.value,
            R.drawable.live_bg_default_h,
            R.drawable.live_bg_default_h
        )
        // On-demand uses the 0..2000 scale shared by updateProgress and the drag listener. Live
        // sets the bar INVISIBLE, so it keeps its layout space, and hides the time labels and
        // speed selector.
        if (getPlayerSourceType() == "VOD") {
            this.view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.setMax(2000)
            this.view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.visibility = View.VISIBLE
            this.view?.findViewById<TextView>(R.id.tv_cur_time)?.visibility = View.VISIBLE
            this.view?.findViewById<TextView>(R.id.tv_end_time)?.visibility = View.VISIBLE
        } else if (getPlayerSourceType() == "LIVE") {
            this.view?.findViewById<LiveChapterSeekBar>(R.id.player_seek)?.visibility =
                View.INVISIBLE
            this.view?.findViewById<TextView>(R.id.tv_cur_time)?.visibility = View.GONE
            this.view?.findViewById<TextView>(R.id.tv_end_time)?.visibility = View.GONE
            this.view?.findViewById<ImageView>(R.id.iv_multiple)?.visibility = View.GONE
        }
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are added
        // again if the view is recreated.
        screenViewModel.currentSubtitle.observe(viewLifecycleOwner, SubtitleObserver(this))
        playerViewModel.subtitleEnabled.observe(viewLifecycleOwner, PlayerSubtitleToggleObserver(this))
        playerViewModel.speedOption.observe(viewLifecycleOwner, SpeedChangeObserver(this))
        playerViewModel.sortableItem.observe(viewLifecycleOwner, BitrateChangeObserver(this))
        controlViewModel.digestTags.observe(viewLifecycleOwner, ChapterListObserver(this))
        playerViewModel.visible.observe(viewLifecycleOwner, PlayerPipButtonObserver(this))
        startPlayback()
        playerView?.let { hostController?.attachPlayer(it) }
        // Enables the @Receiver methods below, which run on the main thread; onDestroyView
        // unregisters.
        MessageChannel.getDefault().register(this)
    }

    /**
     * On a START document event, hands the player view to FullScreenLauncher under this fragment's
     * sessionId, then reports an event chosen by msg.type; types other than 1 and 2 report
     * nothing.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onDocumentEvent(msg: DocumentEventMessage) {
        when (msg.event) {
            "START" -> {
                playerView?.let { view ->
                    val info = StreamInfo()
                    val liveInfo = roomViewModel.roomInfo.value?.liveMeta?.liveInfo
                    if (liveInfo != null) {
                        info.status = liveInfo.liveId
                        info.title = liveInfo.iconId
                        info.cover = liveInfo.title
                        info.url = getPlayerSourceType()
                        info.width = msg.fileId
                        info.height = msg.page
                    }
                    // Opening needs an attached activity; without one nothing opens, but the
                    // report below is still sent.
                    activity?.let {
                        FullScreenLauncher.launch(it, sessionId, view, info)
                    }
                }
                when (msg.type) {
                    1 -> {
                        hostController?.reportEvent(
                            "922603190251",
                            mapOf("Page" to "\u8def\u6f14\u8be6\u60c5\u9875")
                        )
                    }

                    2 -> {
                        hostController?.reportEvent(
                            "922603190249",
                            mapOf("Page" to "\u8def\u6f14\u8be6\u60c5\u9875")
                        )
                    }
                }
            }
        }
    }

    /**
     * Takes back the player view stored under the event's text as the session id: clears the open
     * flag, removes the view from its full-screen parent and re-adds it to the container only when
     * the container is empty, so a repeated return cannot add it twice.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onFullScreenBackEvent(event: FullScreenBackEvent) {
        val sessionId = event.text
        activity?.apply {
            FullScreenLauncher.fullScreenOpened = false
            LogFacade.infoWithTag("LiveFullScreenViewHolder", "start takeBack")
            // When no view is stored under that id, remove returns null and nothing is reattached.
            FullScreenLauncher.playerViews.remove(sessionId)?.let { player ->
                LogFacade.infoWithTag("LiveFullScreenViewHolder", "takeBack $player")
                (player.parent as? ViewGroup)?.removeView(player)
                this@LivePlayerFragment.view?.findViewById<FrameLayout>(R.id.player_view_container)
                    ?.apply {
                        if (childCount == 0) addView(player)
                    }
            }
        }
    }
}
