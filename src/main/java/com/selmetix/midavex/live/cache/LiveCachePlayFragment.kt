/*
 * Plays a downloaded live recording inside an activity-scoped view model's context, reusing a
 * player view taken out of PlayerRegistry when one is registered under the current media id and
 * inflating a fresh one otherwise. The player reports progress, buffering and state codes through
 * the listener interfaces the fragment implements, and those callbacks drive the seek bar, the two
 * time labels, the auto-hiding control group and the saved playback position. Drag handling and
 * buffering share the seeking flag, which suppresses regular progress updates until the drag ends
 * or onEnd fires. Listeners are attached in onViewCreated and detached in onDestroyView, where the
 * player is also stopped unless keepPlayerAlive is set.
 */
package com.selmetix.midavex.live.cache

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.active.background.MediaPlayerService
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.player.SoundWaveView
import com.selmetix.lib.player.TopSpeedFloatView
import com.selmetix.lib.player.W3CPlayerView
import app.paging.LoadingFragment
import app.callback2.ActionListener
import app.cache.ActionKeySource
import app.cache.ActionKeys
import app.player.core.PlaybackSeekListener
import app.player.core.PlayerEventListener
import app.player.core.PlayingStateListener
import app.player.core.superplayer.SuperPlayer
import app.player.core.superplayer.SuperPlayerImpl
import app.log2.CollectionUtils2
import app.core.feature.live.R
import app.live.footer.LiveViewModel
import app.live.cache.list.listeners.LiveCacheViewModel
import j.k.h.e.cacheplay.CachePlayFullscreenClickListener
import j.k.h.e.cacheplay.CachePlayGestureTouchListener
import j.k.h.e.cacheplay.CachePlayMediaObserver
import j.k.h.e.cacheplay.CachePlayMoreClickListener
import j.k.h.e.cacheplay.CachePlayPipClickListener
import j.k.h.e.cacheplay.CachePlayResetClickListener
import j.k.h.e.cacheplay.CachePlaySpeedObserver
import j.k.h.e.cacheplay.CachePlayStopClickListener
import j.k.h.e.cacheplay.CachePlayToggleClickListener
import j.k.h.e.cacheplay.LifecycleDispatcher
import live.cache.player.CachePlayOpenEvent
import live.cache.player.PlayerRegistry
import app.common.CommonUtils
import app.store.local.progress.PlayProgressStore
import kotlin.math.abs
import kotlin.math.ceil

/**
 * 离线观看播放的 Fragment
 */
internal class LiveCachePlayFragment : LoadingFragment(), SuperPlayer.RoomListener, PlaybackSeekListener,
    PlayerEventListener, PlayingStateListener, ActionListener, ActionKeySource {

    /**
     * 播放器 View
     */
    @JvmField
    var playerView: W3CPlayerView? = null

    /**
     * 为 true 时, 销毁视图不释放播放器.
     */
    @JvmField
    internal var keepPlayerAlive = false

    /**
     * True while the user drags the seek bar or after onBufferProgress; while set, onPlayProgress
     * returns early. It is cleared by onStopTrackingTouch and onEnd.
     */
    private var seeking = false
    /**
     * Last progress value handed to saveProgress, in the same milliseconds as the player
     * callbacks; it starts at 0.
     */
    private var lastPosition = 0L
    /**
     * Set in the 333 state branch when duration is at least 3,600,000 ms, and passed to every
     * formatTime call so both labels use the same format.
     */
    private var isLongMedia = false

    /**
     * Main-looper handler that only ever holds hideTask; every post goes through
     * scheduleHideControls.
     */
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Hides the control group and the speed button; when the fragment has no view, the safe calls
     * make it change nothing.
     */
    private val hideTask: Runnable by lazy {
        Runnable {
            view?.findViewById<Group>(R.id.controls)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.speed_vertical)?.visibility = View.GONE
        }
    }

    /**
     * 宿主 Activity 提供的回调句柄
     */
    private val playerHandle: LifecycleDispatcher?
        get() = (activity as? LifecycleDispatcher.HandleProvider)?.getHandle()

    /**
     * Activity-scoped, so mediaData is shared with the host activity and outlives this fragment's
     * view.
     */
    val playViewModel by activityViewModels<LiveCacheViewModel>()
    private val cacheViewModel by activityViewModels<LiveViewModel>()
    /**
     * Single tap toggles the controls: visible ones are hidden at once with any pending hide
     * cancelled; hidden ones are shown and, only while playing, scheduled to hide after 3 s.
     */
    val gestureDetector: GestureDetector by lazy {
        GestureDetector(activity,
            object : GestureDetector.SimpleOnGestureListener() {

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    val controls = view?.findViewById<Group>(R.id.controls)
                    if (controls?.visibility == View.VISIBLE) {
                        handler.removeCallbacks(hideTask)
                        hideTask.run()
                    } else {
                        showControls()
                        if (playerView?.isPlaying == true) {
                            scheduleHideControls()
                        }
                    }
                    return super.onSingleTapUp(e)
                }
            })
    }

    /**
     * Clears the flag set by dragging or buffering, so onPlayProgress updates the bar again.
     */
    override fun onEnd() {
        seeking = false
    }

    /**
     * The speed indicator is shown only while playing.
     */
    override fun onPlayingChanged(isPlay: Boolean) {
        val originView = view?.findViewById<TopSpeedFloatView>(R.id.cache_top_speed_play_indicator)
        originView?.visibility = if (isPlay) View.VISIBLE else View.GONE
    }

    /**
     * The event is posted in onCreate, before any view or player exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 通知PIP占位
        MessageChannel.getDefault().post(CachePlayOpenEvent())
    }

    /**
     * Builds the layout and places the player view into player_view_container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.lib_live_fragment_cache_play, container, false)
        // This local shadows the container parameter, so a freshly inflated player gets the layout
        // params of player_view_container. The lookup is reused: remove both returns the
        // registered player for the current liveId and takes it out of the registry, so it cannot
        // be handed out twice. When there is no media, no id or no entry, the elvis branch
        // inflates a new player instead.
        val container = view.findViewById<ViewGroup>(R.id.player_view_container)
        // 复用播放器
        playerView = playViewModel.mediaData.value?.liveId?.let { mediaId ->
            PlayerRegistry.players.remove(mediaId)
        } ?: inflater.inflate(R.layout.lib_live_view_cache_player, container, false)
            .findViewById(R.id.player)

        container.addView(playerView)
        return view
    }

    /**
     * Wires the buttons, the player listeners, the seek bar and the LiveData observers; all of it
     * relies on playerView having been set in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.back)?.apply {
            setOnClickListener(
                CachePlayResetClickListener(this@LiveCachePlayFragment)
            )
        }

        view.findViewById<TextView>(R.id.go_detail)?.apply {
            setOnClickListener(
                CachePlayStopClickListener(this@LiveCachePlayFragment)
            )
        }
        // init playerView
        playerView?.let {
            // Unlike the seek listener below, these two registrations have no contains check.
            it.addViewListener(this)
            it.addListener(this)
            // The check keeps this fragment from being added twice when the view is recreated on
            // the same instance.
            if (!it.seekListeners.contains(this)) {
                it.seekListeners.add(this)
            }
            it.setOnTouchListener(
                CachePlayGestureTouchListener(this@LiveCachePlayFragment)
            )
            (it.superPlayer as SuperPlayerImpl?)?.addRoomListener(this)
        }

        // The root view gets its own gesture listener, so touches outside the player surface are
        // handled too.
        view.setOnTouchListener(CachePlayGestureTouchListener(this))

        requireView().findViewById<AppCompatSeekBar>(R.id.live_player_seek)
            ?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Holds the target across one drag. It starts at currentPosition, so a touch
                // without movement yields a difference under 1000 ms and seekPlayer ignores it.
                var seekPosition = 0L
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (!fromUser) {
                        return
                    }
                    val duration = playerView?.duration ?: 0L
                    // Maps bar steps to milliseconds, e.g. progress 500 with duration 600000 gives
                    // 500 * 600000 / 2000 = 150000. The Int times Long is computed as Long, and a
                    // zero duration yields 0.
                    seekPosition = progress * duration / PLAYER_SEEK_MAX
                    this@LiveCachePlayFragment.view?.findViewById<TextView>(R.id.tv_cur_time)?.run {
                        text = CollectionUtils2.formatTime(seekPosition, isLongMedia)
                    }
                    this@LiveCachePlayFragment.view?.findViewById<TextView>(R.id.tv_end_time)?.run {
                        text = CollectionUtils2.formatTime(duration, isLongMedia)

                        // 必须在设置 text 后读取 text, 才有效, 否则 text 为空
                        adjustTimeWidth(text ?: "")
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    seeking = true
                    seekPosition = playerView?.currentPosition ?: 0L
                }

                // The player is sought only once the drag ends, not on every progress change.
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    seeking = false
                    seekPlayer(seekPosition)
                }
            })
        // The bar works in 0..PLAYER_SEEK_MAX steps, and every progress conversion in this class
        // scales by the same constant.
        requireView().findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.max = PLAYER_SEEK_MAX
        requireView().findViewById<ImageView>(R.id.iv_play_port)?.setOnClickListener(
            CachePlayToggleClickListener(this)
        )

        requireView().findViewById<ImageView>(R.id.speed_vertical)?.setOnClickListener(
            CachePlayMoreClickListener(this)
        )

        requireView().findViewById<ImageView>(R.id.iv_fullscreen)?.setOnClickListener(
            CachePlayFullscreenClickListener(this)
        )

        // 画中画
        requireView().findViewById<ImageView>(R.id.player_pip)?.setOnClickListener(
            CachePlayPipClickListener(this)
        )

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        playViewModel.mediaData.observe(
            viewLifecycleOwner,
            CachePlayMediaObserver(this)
        )

        cacheViewModel.speedOption.observe(
            viewLifecycleOwner,
            CachePlaySpeedObserver(this)
        )
        // 保持屏幕常亮
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A handle exists only when the activity implements HandleProvider; otherwise registration
        // is skipped. The contains check avoids duplicates.
        playerHandle?.let {
            if (!it.listeners.contains(this)) {
                it.listeners.add(this)
            }
        }
        // pip
        playViewModel.mediaData.value?.let {
            updatePipVisibility(it)
        }
    }


    /**
     * Removes the listeners added in onViewCreated. The player is suspended and stopped only when
     * keepPlayerAlive is false.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 移除监听
        playerView?.playingStateListeners?.remove(this)
        (playerView?.superPlayer as SuperPlayerImpl?)?.removeRoomListener(this)
        playerView?.seekListeners?.remove(this)
        if (!keepPlayerAlive) {
            playerView?.suspendPlayer()
            playerView?.stopPlayback()
        }
        // 取消屏幕常亮
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        playerHandle?.listeners?.remove(this)

        // 没有媒体或媒体 id 为 -1 时停止后台播放服务
        val liveId = playViewModel.mediaData.value?.liveId
        // The background service is stopped only when there is no media or its liveId is -1;
        // otherwise it keeps running.
        if (liveId == null || liveId == -1) {
            activity?.let {
                MediaPlayerService.stopPlayback(it)
            }
        }
    }

    /**
     * Shows the controls and sets seeking so regular progress callbacks don't overwrite the bar
     * while buffering is reported. A position less than 1000 ms before the end snaps to the total,
     * e.g. 59500 of 60000 shows 60000 and step 2000.
     */
    override fun onBufferProgress(currMs: Long, totalMs: Long) {
        seeking = true
        view?.findViewById<Group>(R.id.controls)?.visibility = View.VISIBLE
        scheduleHideControls()
        val curr = if (totalMs - currMs < 1000) {
            totalMs
        } else {
            currMs
        }
        // The guard avoids dividing by zero before the duration is known.
        if (totalMs > 0) {
            val progress = curr * PLAYER_SEEK_MAX / totalMs
            view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress = progress.toInt()
        }
        view?.findViewById<TextView>(R.id.tv_cur_time)?.run {
            text = CollectionUtils2.formatTime(curr, isLongMedia)
        }

        view?.findViewById<TextView>(R.id.tv_end_time)?.run {
            text = CollectionUtils2.formatTime(totalMs, isLongMedia)
        }
        val btnText = view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: ""
        adjustTimeWidth(btnText)
    }

    /**
     * Skipped entirely while seeking. Uses the same end-snapping as onBufferProgress.
     */
    override fun onPlayProgress(currMs: Long, totalMs: Long) {
        if (seeking) {
            return
        }
        val curr = if (totalMs - currMs < 1000) {
            totalMs
        } else {
            currMs
        }
        if (totalMs > 0) {
            val progress = curr * PLAYER_SEEK_MAX / totalMs
            view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress = progress.toInt()
            // Buffered length is scaled like progress, e.g. 30000 buffered of 60000 gives
            // secondary step 1000. A null buffer value sets it to 0.
            val secondaryProgress = playerView?.bufferDuration
            view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.secondaryProgress =
                (secondaryProgress?.toLong()?.times(PLAYER_SEEK_MAX)?.div(totalMs))?.toInt() ?: 0
        }
        // Once ended, the bar and current time reset to 0 and 0 is saved, so the next open starts
        // from the beginning.
        if (playerView?.isEnded() == true) {
            // 播放结束, 进度归零
            view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress = 0
            view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.secondaryProgress = 0
            view?.findViewById<TextView>(R.id.tv_end_time)?.run {
                text = CollectionUtils2.formatTime(totalMs, isLongMedia)
            }
            val btnText = view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: ""
            adjustTimeWidth(btnText)
            view?.findViewById<TextView>(R.id.tv_cur_time)?.run {
                text = CollectionUtils2.formatTime(0L, isLongMedia)
            }
            saveProgress(progress = 0)
        } else {
            view?.findViewById<TextView>(R.id.tv_end_time)?.run {
                text = CollectionUtils2.formatTime(totalMs, isLongMedia)
            }
            val btnText = view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: ""
            adjustTimeWidth(btnText)
            view?.findViewById<TextView>(R.id.tv_cur_time)?.run {
                text = CollectionUtils2.formatTime(curr.coerceAtMost(totalMs), isLongMedia)
            }
            saveProgress(progress = curr)
        }
    }

    /**
     * 进度缓存
     */
    private fun saveProgress(progress: Long) {
        // Writes are skipped when the new value is within 5 of the last one, e.g. repeated 0 saves
        // after the end. lastPosition is updated even when no media or activity is available and
        // nothing was written.
        if (abs(progress - lastPosition) < 5) {
            return
        }
        playViewModel.mediaData.value?.let { mediaBean ->
            activity?.let {
                PlayProgressStore.saveProgress(it, progress, mediaBean.liveId, mediaBean.liveTitle)
            }
        }
        lastPosition = progress
    }

    /**
     * 调整时间控件的宽度
     */
    private fun adjustTimeWidth(txt: CharSequence) {
        // The label widths only ever grow, so the layout does not jitter as digits change. The
        // placeholder has length minus 3 zeros plus ":00", e.g. "12:34" gives "00:00" and
        // "1:02:03" gives "0000:00". Text shorter than 4 characters gives an empty range and just
        // ":00".
        view?.findViewById<TextView?>(R.id.tv_end_time)?.run {
            val paint = this.paint
            // 按文本长度补足 "0...:00" 形式的占位文本
            val txtLength = txt.length - 3
            val end = "${(1..txtLength).fold(StringBuilder()) { acc, _ -> acc.append("0") }}:00"
                .let {
                    ceil(paint.measureText(it)).toInt()
                }
            val currText = ceil(paint.measureText(txt.toString())).toInt()
            val maxWidth = if (end > currText) end else currText
            // Takes the wider of the placeholder and the real text, plus 14 dp of padding.
            val targetW = (maxWidth + SizeUtils.dp2px(14f))
            val lp = layoutParams
            if (lp.width < targetW) {
                lp.width = targetW
                layoutParams = lp
            }

            // 左侧时间控件使用相同的宽度
            this@LiveCachePlayFragment.view?.findViewById<TextView?>(R.id.tv_cur_time)?.run {
                val lpLeft = layoutParams
                if (lpLeft.width < targetW) {
                    lpLeft.width = targetW
                    layoutParams = lpLeft
                }
            }
        }
    }

    /**
     * 不支持画中画且媒体类型不为 2 时隐藏画中画按钮
     */
    fun updatePipVisibility(media: LiveMedia) {
        // The button stays visible when pip is supported or when the media type is 2.
        val pipSupported = CommonUtils.isPipSupported(activity)
        if (!pipSupported && media.liveMediaType != 2) {
            view?.findViewById<ImageView>(R.id.player_pip)?.visibility = View.GONE
        } else {
            view?.findViewById<ImageView>(R.id.player_pip)?.visibility = View.VISIBLE
        }
    }

    /** The player went to the full-screen screen: the controls hide until it comes back. */
    fun onEnterFullscreen() {
        // Cancels any pending hide and hides now; nothing here reschedules, so the controls stay
        // hidden until shown again.
        handler.removeCallbacks(hideTask)
        hideTask.run()
    }

    private fun scheduleHideControls() {
        // Removing the task first keeps at most one hide pending, so each call restarts the 3 s
        // countdown.
        handler.removeCallbacks(hideTask)
        handler.postDelayed(hideTask, 3_000)
    }

    private fun showControls() {
        // Cancels a pending hide, so callers that want auto-hide must call scheduleHideControls
        // afterwards.
        handler.removeCallbacks(hideTask)
        view?.findViewById<Group>(R.id.controls)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.speed_vertical)?.visibility = View.VISIBLE
    }

    /**
     * 改变播放进度
     */
    private fun seekPlayer(progress: Long) {

        val curr = playerView?.currentPosition ?: 0L
        // Differences of up to 1000 ms are ignored, e.g. a target of 10500 with the position at
        // 10000 does nothing.
        if (abs(progress - curr) > 1000) {
            // 大于 1s 的才改变
            playerView?.seekTo(progress)
        }
    }

    override fun onSeek(playerState: Int) {
        when (playerState) {
            // Marks long media, shows the bar, and restores a saved position by querying
            // PlayProgressStore for this live_id; only the first row is read.
            333 -> {
                // 初始化完成
                playerView?.let {
                    isLongMedia = it.duration >= 60 * 60 * 1000
                }
                requireSeekBarVisible()

                // 读取保存的播放进度
                playViewModel.mediaData.value?.liveId?.let { mediaId ->
                    activity?.let { activity ->
                        activity.contentResolver.query(
                            PlayProgressStore.getContentUri(activity),
                            null,
                            "live_id=?",
                            arrayOf("$mediaId"),
                            null
                        )?.let { cursor ->
                            if (cursor.moveToFirst()) {
                                val progressIndex = cursor.getColumnIndex("live_progress")
                                // getColumnIndex returns -1 when the column is absent; in that
                                // case the restore is skipped. The cursor is closed whether or not
                                // a row was found.
                                if (progressIndex >= 0) {
                                    val seek = cursor.getLong(progressIndex)
                                    seekPlayer(seek)
                                }
                            }
                            cursor.close()
                        }
                    }
                }
                // 显示控制栏
                showControls()
                // Controls auto-hide only if playback is already running.
                if (playerView?.isPlaying == true) {
                    scheduleHideControls()
                }
            }

            // Shows the pause icon, starts the wave only if it is visible, and schedules the
            // controls to hide.
            334 -> {
                // 开始播放
                view?.findViewById<ImageView>(R.id.iv_play_port)?.setImageResource(R.drawable.lib_live_ic_player_pause)
                view?.findViewById<SoundWaveView>(R.id.live_audio_wave)?.run {
                    if (this.visibility == View.VISIBLE) {
                        this.start()
                    }
                }
                showControls()
                scheduleHideControls()
            }

            // Shows the play icon and stops the wave. No hide is scheduled, so the controls stay
            // visible while paused.
            335 -> {
                // 暂停/停止播放
                view?.findViewById<ImageView>(R.id.iv_play_port)?.setImageResource(R.drawable.lib_live_ic_player_play)
                view?.findViewById<SoundWaveView>(R.id.live_audio_wave)?.run {
                    if (this.visibility == View.VISIBLE) {
                        this.stop()
                    }
                }
                showControls()
            }

            // The bar and labels reset to 0 only when the position is within 5000 ms of the
            // duration. Otherwise only the icon changes and the controls are shown.
            336 -> {
                // 播放完成
                // 设置总时长
                view?.findViewById<ImageView>(R.id.iv_play_port)?.setImageResource(R.drawable.lib_live_ic_player_play)
                if ((playerView?.duration ?: 0L) - (playerView?.currentPosition ?: 0L) <= 5 * 1000) {
                    view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.progress = 0
                    view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.secondaryProgress = 0
                    view?.findViewById<TextView>(R.id.tv_end_time)?.run {
                        text = CollectionUtils2.formatTime(playerView?.duration ?: 0L, isLongMedia)
                    }
                    val btnText = view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: ""
                    adjustTimeWidth(btnText)
                    view?.findViewById<TextView>(R.id.tv_cur_time)?.run {
                        text = CollectionUtils2.formatTime(0L, isLongMedia)
                    }
                    saveProgress(progress = 0)
                }
                showControls()
            }
        }
    }

    private fun requireSeekBarVisible() {
        view?.findViewById<AppCompatSeekBar>(R.id.live_player_seek)?.visibility = View.VISIBLE
    }

    companion object {

        /**
         * 进度条最大值.
         */
        private const val PLAYER_SEEK_MAX = 2000
    }


    override fun getTitle(): String {
        return "3C-My-Download"
    }

    override fun getCategory(): String {
        // The category key is derived from this fragment by ActionKeys.buildKey.
        return ActionKeys.buildKey(this)
    }

    override fun getSuffix(): String {
        return ""
    }

    override fun onAccept() {

    }

    override fun onCancel() {

    }
}
