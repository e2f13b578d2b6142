/*
 * Shows a full-screen player by taking an existing W3CPlayerView from
 * FullScreenLauncher.playerViews, found by the liveVideoViewKey argument, and moving it into its
 * own content container. If the key or the cached view is missing, it finishes the activity with
 * RESULT_CANCELED and returns the key. onViewCreated registers this fragment as player, seek,
 * room, chat and member listener and on the default MessageChannel, binds click handlers and
 * observers on activity-scoped view models, and onDestroyView undoes these registrations. Player
 * callbacks drive the UI: onSeek reacts to status codes, progress in milliseconds maps onto a
 * 0..2000 seek bar scale, and updateProgress also saves progress to PlayProgressStore, which
 * onSeek reads back when the player is prepared. Screen taps and bus events show and hide the
 * control bars, and hideBarRunnable hides them again after 3000 ms.
 */
package com.selmetix.midavex.live.detail.fullscreen

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.player.TopSpeedFloatView
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.player.subtitle.ISubtitleHelper
import com.selmetix.lib.player.subtitle.bean.SubtitleInfo
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment
import com.selmetix.midavex.live.document.widget.DocumentFullScreenLayout
import com.selmetix.midavex.live.room.ui.LiveChapterSeekBar
import com.selmetix.midavex.live.room.ui.bottom.document.DocumentEventMessage
import app.paging.LoadingFragment
import app.player.core.PlaybackSeekListener
import app.player.core.PlayerEventListener
import app.player.core.PlayingStateListener
import app.player.core.superplayer.SuperPlayer
import app.player.core.superplayer.SuperPlayerImpl
import app.log.LogFacade as Logger
import app.log2.CollectionUtils2.formatTime
import app.store.local.progress.PlayProgressStore
import app.media.MediaHelper
import app.modules.feature.live.R
import app.live.caption.ScreenTapEvent
import app.live.player.fullscreen.listeners.BackClickListener
import app.live.player.fullscreen.listeners.ChapterListObserver
import app.live.player.fullscreen.listeners.ChapterSeekListener
import app.live.player.fullscreen.listeners.ChatPermissionObserver
import app.live.player.fullscreen.listeners.DanmakuToggleClickListener
import app.live.player.fullscreen.listeners.DocStyleObserver
import app.live.player.fullscreen.listeners.FullScreenLauncher
import app.live.player.fullscreen.listeners.LandscapeLockClickListener
import app.live.player.fullscreen.listeners.ModeToggleClickListener
import app.live.player.fullscreen.listeners.MoreDrawerClickListener
import app.live.player.fullscreen.listeners.OpenCommentDialogClickListener
import app.live.player.fullscreen.listeners.PendingActionRunnable
import app.live.player.fullscreen.listeners.PlayPauseClickListener
import app.live.player.fullscreen.listeners.QualityClickListener
import app.live.player.fullscreen.listeners.ResolutionObserver
import app.live.player.fullscreen.listeners.RetryClickListener
import app.live.player.fullscreen.listeners.SpeedChangeObserver
import app.live.player.fullscreen.listeners.SpeedDrawerClickListener
import app.live.player.fullscreen.listeners.SubtitleDrawerClickListener
import app.live.player.fullscreen.listeners.SubtitleObserver
import app.live.player.fullscreen.listeners.SubtitleStateObserver
import app.live.detail.listener.PlayerCallback
import app.live.detail.listener.PlayerProvider
import j.k.h.e.document.viewmodel.DocumentViewModel
import j.k.h.e.subtitle.RealtimeSubtitleHelper
import app.live.footer.LiveContentProvider
import app.live.footer.LiveRoomViewModel
import app.live.footer.LiveViewModel
import app.chat.imageupload.ChatCase
import app.chat.imageupload.MessageListenerHelper
import j.k.h.e.o0.liveroom.ChatView
import j.k.h.e.o0.liveroom.MemberListHelper
import j.k.h.e.o0.liveroom.MemberView
import app.live.room.view.BottomBarVisibilityEvent
import live.room.ai.DigestViewModel
import live.room.subtitle.listener.AiSubtitleViewModel
import kotlin.math.abs
import kotlin.math.ceil
import rtc.api.command.ICommandMessage
import rtc.api.command.IShowMessage
import rtc.api.data.MeetingMember

/**
 * 直播全屏播放的 Fragment
 */
class LivePlayerFullScreenFragment : LoadingFragment(),
    PlaybackSeekListener,
    SuperPlayer.RoomListener,
    PlayerEventListener,
    PlayingStateListener,
    ChatCase.ChatCaseListener,
    MemberView.MemberListener {
    /**
     * All five view models are obtained with activityViewModels, so they are shared with other
     * fragments of the same activity and are not recreated with this fragment.
     */
    val playerViewModel by activityViewModels<LiveViewModel>()
    val roomViewModel by activityViewModels<LiveRoomViewModel>()
    val chatViewModel by activityViewModels<DigestViewModel>()
    val extraViewModel by activityViewModels<DocumentViewModel>()
    val playerStatusViewModel by activityViewModels<AiSubtitleViewModel>()
    /**
     * Arguments are read lazily, once; a missing bundle or key falls back to -1, "VOD" or an empty
     * string.
     */
    val liveId by lazy { arguments?.getInt("liveId", -1) ?: -1 }
    /**
     * playerSourceType selects the UI variant: "VOD" shows the seek bar, both time labels and the
     * speed button; "LIVE" hides the seek bar and time labels; "NONE" hides the whole bottom bar
     * and gets no player view.
     */
    val playerSourceType by lazy { arguments?.getString("player_type", "VOD") ?: "VOD" }
    val livePoster by lazy { arguments?.getString("live_poster", "") ?: "" }
    val liveTitle by lazy { arguments?.getString("live_title", "") ?: "" }
    /**
     * Key into FullScreenLauncher.playerViews, and also the extra returned by finishWithLiveKey;
     * an empty key makes onViewCreated finish the activity.
     */
    val liveVideoViewKey by lazy { arguments?.getString("liveVideoViewKey", "") ?: "" }
    // 判断是否长视频
    var isLongVideo = false
    // 上次保存的播放进度，用于控制保存频率
    var lastReportedTime: Long = 0
    // 是否正在拖动进度
    var isSeeking = false
    /**
     * When true, showControlBars keeps the title and bottom bars GONE even on a show request; only
     * the lock button is still shown.
     */
    @JvmField var controlsHidden = false
    @JvmField var isPlaybackPending = false
    // 播放器显示模块
    @JvmField var playerView: W3CPlayerView? = null
    /**
     * Dismissed by onCommentDialogStateChanged(false) if it is still showing.
     */
    @JvmField var confirmDialog: Dialog? = null
    // 字幕服务
    @JvmField var subtitleHelper: ISubtitleHelper? = null
    /**
     * Set in onCreate from FullScreenLauncher.pending when that object is a PlayerProvider,
     * otherwise null. It is added as a room listener, told the duration on prepare and told about
     * completion, and it is cleared in onDestroy.
     */
    @JvmField var playerHelper: PlayerCallback? = null
    /**
     * 描述：隐藏控制条任务
     */
    @JvmField val hideBarRunnable: Runnable = PendingActionRunnable(this)

    /**
     * Returns null before the view exists and after it is gone, so every UI update in this class
     * does nothing when there is no view.
     */
    private fun <T : View> getViewById(id: Int): T? = view?.findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so playerHelper is already set when it is added as a
        // room listener there.
        playerHelper = (FullScreenLauncher.pending as? PlayerProvider)?.getPlayer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.lib_live_fragment_live_full_screen, container, false)
        // Sizes the container against a landscape 16:9 frame in either orientation: w is always
        // the longer screen side and h the shorter one.
        rootView.findViewById<View>(R.id.full_screen_container)?.let { containerView ->
            containerView.layoutParams.let { it as? ConstraintLayout.LayoutParams }?.let { layoutParams ->
                val screenSize = UITools.getScreenSize(containerView.context)
                val w = if (screenSize.width < screenSize.height) screenSize.height else screenSize.width
                val h = if (screenSize.height > screenSize.width) screenSize.width else screenSize.height
                // Compares the ratios w/h and 16/9 by cross-multiplying, which keeps the test in
                // integers. For example, 1600x1200 gives 14400 < 19200, so the width fills;
                // 2400x1080 gives 21600 < 17280, which is false, so the height fills.
                if (w * 9 < h * 16) {
                    // 屏幕宽高比小于视频宽高比，容器贴边
                    layoutParams.width = LayoutParams.MATCH_PARENT
                    // The height is resolved from the top and bottom constraints instead of being
                    // fixed; rightToRight is UNSET, so only the left edge anchors the container
                    // horizontally.
                    layoutParams.height = LayoutParams.MATCH_CONSTRAINT
                    layoutParams.topToTop = LayoutParams.PARENT_ID
                    layoutParams.bottomToBottom = LayoutParams.PARENT_ID
                    layoutParams.leftToLeft = LayoutParams.PARENT_ID
                    layoutParams.rightToRight = LayoutParams.UNSET
                } else {
                    // 视频填充屏幕高度，两边内收黑边
                    layoutParams.width = LayoutParams.MATCH_CONSTRAINT
                    // This is the mirror case: the height fills the parent, the width is resolved
                    // between both side constraints, and the bottom is left unconstrained.
                    layoutParams.height = LayoutParams.MATCH_PARENT
                    layoutParams.topToTop = LayoutParams.PARENT_ID
                    layoutParams.bottomToBottom = LayoutParams.UNSET
                    layoutParams.leftToLeft = LayoutParams.PARENT_ID
                    layoutParams.rightToRight = LayoutParams.PARENT_ID
                }
            }
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        playerHelper = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registrations made in onViewCreated on the player view, which comes from
        // FullScreenLauncher.playerViews and not from this fragment's layout. listening is
        // switched off first.
        playerView?.let { view ->
            view.listening = false
            view.playingStateListeners.remove(this)
            view.eventListeners.remove(this)
            // getView is still set during onDestroyView, so the seek bar registered in
            // onViewCreated can still be found and removed here.
            view.eventListeners.remove(getViewById<LiveChapterSeekBar>(R.id.player_seek))
            (view.superPlayer as SuperPlayerImpl).removeRoomListener(this@LivePlayerFullScreenFragment)
            view.seekListeners.remove(this)
        }
        subtitleHelper?.release()
        // Finds the chat and member cases through FullScreenLauncher.pending in the same way
        // onViewCreated did when it registered.
        val roomView = (FullScreenLauncher.pending as? LiveContentProvider)?.presenter
        val chatView = roomView?.getCase("IChatCase") as? ChatView
        chatView?.run { setMessageListener(this@LivePlayerFullScreenFragment) }
        (roomView?.getCase("IRoomCase") as? MemberView)?.removeMemberListener(this)
        // 注销 MessageChannel
        MessageChannel.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With an empty key no cached view can be found, so the activity is finished. The setup
        // below still runs, but playerView stays null, so all player-related steps are skipped by
        // their null checks.
        if (liveVideoViewKey.isEmpty()) {
            Logger.d(TAG, "KEY EMPTY")
            finishWithLiveKey()
        } else {
            // Create and initialize the player view
            if (playerSourceType == "VOD" || playerSourceType == "LIVE") {
                // A missing entry falls through to the run branch below, which logs and finishes
                // just as an empty key does.
                val cachedView = FullScreenLauncher.playerViews[liveVideoViewKey]
                // 父容器必须移除播放器改视图，防止添加时发生异常
                (cachedView?.parent as? ViewGroup)?.removeView(cachedView)

                cachedView?.let { newView ->
                    playerView = newView
                    // Reuses the existing params object, so its type is kept, and only resizes it.
                    // A view without params gets new FrameLayout params, because the target
                    // container is a FrameLayout.
                    newView.layoutParams?.let {
                        it.width = ViewGroup.LayoutParams.MATCH_PARENT
                        it.height = ViewGroup.LayoutParams.MATCH_PARENT
                        newView.layoutParams = it
                    } ?: run {
                        newView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    }
                    // 添加播放容器
                    getViewById<FrameLayout>(R.id.content_container)?.addView(newView)
                    // 设置 seek bar 的时长
                    getViewById<LiveChapterSeekBar>(R.id.player_seek)?.setDuration((newView.duration / 1000 + 1).toInt())
                } ?: run {
                    Logger.d(TAG, "View null")
                    finishWithLiveKey()
                }
            }
            arguments?.run {
                // A positive fileId opens the landscape document viewer and shows the doc style
                // button; 0, which getInt returns when the key is absent, skips both.
                val fileId = getInt("fileId")
                if (fileId > 0) {
                    val page = getInt("page", 0)
                    getViewById<DocumentFullScreenLayout>(R.id.document_full_screen)?.let { documentLayout ->
                        documentLayout.visibility = View.VISIBLE
                        childFragmentManager.beginTransaction().apply {
                            // Added to childFragmentManager under the tag land_document, so it is
                            // destroyed together with this fragment.
                            add(documentLayout.id, LiveDocumentLandscapeFragment().apply {
                                arguments = Bundle().apply {
                                    putInt("fileId", fileId)
                                    putInt("page", page)
                                }
                            }, "land_document")
                                .commit()
                        }
                    }
                    getViewById<TextView>(R.id.doc_style_setting)?.visibility = View.VISIBLE
                }
            }
        }

        // 注册播放器监听
        playerView?.run {
            // onDestroyView reverses these registrations. The contains check keeps this fragment
            // from being added to seekListeners twice.
            addViewListener(this@LivePlayerFullScreenFragment)
            addListener(this@LivePlayerFullScreenFragment)
            addListener(getViewById<LiveChapterSeekBar>(R.id.player_seek))
            if (!seekListeners.contains(this@LivePlayerFullScreenFragment)) {
                seekListeners.add(this@LivePlayerFullScreenFragment)
            }
            superPlayer.run {
                val superPlayerImpl = this as SuperPlayerImpl
                superPlayerImpl.addRoomListener(playerHelper)
                superPlayerImpl.addRoomListener(this@LivePlayerFullScreenFragment)
            }
        }

        // setup subviews
        getViewById<ImageView>(R.id.room_back)?.setOnClickListener(BackClickListener(this))
        // Each listener object receives this fragment and works on its views and fields from
        // outside.
        getViewById<ImageView>(R.id.room_more)?.setOnClickListener(MoreDrawerClickListener(this))
        // seek bar
        getViewById<LiveChapterSeekBar>(R.id.player_seek)?.let { seekBar ->
            seekBar.setOnLiveChapterSeekCallback(ChapterSeekListener(this))
            // 设置 seek bar 的拖动回调
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                // Last position in milliseconds computed from a user change; onStopTrackingTouch
                // seeks to it.
                private var lastSeekPosition: Long = 0

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Progress set from code, as in updateProgress and onBufferProgress, reports
                    // fromUser false, so it cannot overwrite lastSeekPosition or the labels.
                    if (!fromUser) {
                        return
                    }
                    val videoDuration = playerView?.duration ?: 0L
                    // 数值变换（介值法）
                    val seekPosition = progress * videoDuration / 2000
                    lastSeekPosition = seekPosition
                    // The preview is shown only during a touch drag; other user changes just
                    // update the labels and wait for the next stop.
                    if (isSeeking) {
                        playerView?.showSeekProgress(seekPosition)
                    }
                    // 更新当前时间
                    getViewById<TextView>(R.id.tv_cur_time)?.let { textView ->
                        textView.text = formatTime(lastSeekPosition, isLongVideo)
                    }
                    getViewById<TextView>(R.id.tv_end_time)?.let { textView ->
                        textView.text = formatTime(videoDuration, isLongVideo)
                    }
                    adjustEndTimeWidth(getViewById<TextView>(R.id.tv_end_time)?.text ?: "")
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    isSeeking = true
                }

                // isSeeking must be cleared before updateProgress is called, because
                // updateProgress returns early while it is true.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    isSeeking = false
                    // Seeks, redraws the bar and labels from the player's reported position, and
                    // then ends the seek preview.
                    playerView?.seekTo(lastSeekPosition)
                    playerView?.run { updateProgress(currentPosition, duration) }
                    playerView?.finishSeek()
                }
            })
        }

        getViewById<ImageView>(R.id.iv_play_land)?.apply {
            // The first icon reflects the reused player's current state: the pause icon while it
            // is playing, the play icon otherwise.
            setImageResource(if (playerView?.isPlaying == true) R.drawable.lib_live_ic_player_pause else R.drawable.lib_live_ic_player_play)
            setOnClickListener(PlayPauseClickListener(this@LivePlayerFullScreenFragment))
        }
        getViewById<ImageView>(R.id.landscape_lock)?.setOnClickListener(LandscapeLockClickListener(this))
        getViewById<TextView>(R.id.bottom_landscape_resolution)?.setOnClickListener(QualityClickListener(this))
        getViewById<TextView>(R.id.bottom_landscape_multiple)?.run {
            // The speed control is offered only for VOD sources.
            visibility = if (playerSourceType == "VOD") View.VISIBLE else View.GONE
            setOnClickListener(SpeedDrawerClickListener(this@LivePlayerFullScreenFragment))
        }
        getViewById<ImageView>(R.id.live_subtitle_switch)?.setOnClickListener(SubtitleDrawerClickListener(this))
        getViewById<ImageView>(R.id.live_player_danmaku_switch)?.setOnClickListener(DanmakuToggleClickListener(this))
        getViewById<TextView>(R.id.live_player_landscape_talk_edit)?.setOnClickListener(OpenCommentDialogClickListener(this))
        // The retry row gets both a click handler and the shared blue gradient background.
        getViewById<LinearLayout>(R.id.ll_reload)?.setOnClickListener(RetryClickListener(this))
        getViewById<LinearLayout>(R.id.ll_reload)?.let { UITools.bindBlueGradientBg(it) }
        // doc style mode
        getViewById<TextView>(R.id.doc_style_setting)?.setOnClickListener(ModeToggleClickListener(this))
        if (playerSourceType == "NONE") {
            // 播放类型是没有视频时隐藏底部栏
            getViewById<LinearLayout>(R.id.bottom_bar_root)?.visibility = View.GONE
        }
        MediaHelper.loadImageWithPlaceholder(getViewById<ImageView>(R.id.iv_player_wall), livePoster, R.drawable.live_bg_default_h, R.drawable.live_bg_default_h)
        // The poster covers the video area until playback is seen. It is hidden here at once if
        // the reused player is already playing; otherwise onPlayProgress or status 334 hides it.
        if (playerView?.isPlaying == true) {
            getViewById<ImageView>(R.id.iv_player_wall)?.visibility = View.GONE
        }
        if (playerSourceType == "VOD") {
            getViewById<LiveChapterSeekBar>(R.id.player_seek)?.run {
                // Every position conversion in this class (onProgressChanged, onBufferProgress,
                // updateProgress) divides by the same 2000, so it must match this maximum.
                setMax(2000)
                visibility = View.VISIBLE
            }
            getViewById<TextView>(R.id.tv_cur_time)?.visibility = View.VISIBLE
            getViewById<TextView>(R.id.tv_end_time)?.visibility = View.VISIBLE
        } else if (playerSourceType == "LIVE") {
            // INVISIBLE rather than GONE keeps the seek bar's space in the layout in live mode.
            getViewById<LiveChapterSeekBar>(R.id.player_seek)?.visibility = View.INVISIBLE
            getViewById<TextView>(R.id.tv_cur_time)?.visibility = View.GONE
            getViewById<TextView>(R.id.tv_end_time)?.visibility = View.GONE
        }

        // 监听当前字幕
        playerStatusViewModel.currentSubtitle.observe(viewLifecycleOwner, SubtitleObserver(this))
        // Sets the icon from the value that is already present, without waiting for the observer
        // to deliver it.
        updateSubtitleIcon(playerStatusViewModel.currentSubtitle.value)
        // 监听字幕状态
        playerViewModel.subtitleEnabled.observe(viewLifecycleOwner, SubtitleStateObserver(this))
        // 监听倍速变化
        playerViewModel.speedOption.observe(viewLifecycleOwner, SpeedChangeObserver(this))
        // 监听清晰度变化
        playerViewModel.sortableItem.observe(viewLifecycleOwner, ResolutionObserver(this))
        // Member info
        roomViewModel.roomInfo.observe(viewLifecycleOwner, ChatPermissionObserver(this))
        // 生成的章节摘要
        chatViewModel.digestTags.observe(viewLifecycleOwner, ChapterListObserver(this))
        // 文档页面
        extraViewModel.currentPage.observe(viewLifecycleOwner, DocStyleObserver(this))

        // Chat message listener
        (FullScreenLauncher.pending as? LiveContentProvider)?.run {
            (presenter?.getCase("IChatCase") as? ChatView)?.apply {
                addMessageListener(this@LivePlayerFullScreenFragment)
            }
            // The room's member events (a close clears the members and suspends the player here), removed likewise.
            (presenter?.getCase("IRoomCase") as? MemberView)?.addMemberListener(this@LivePlayerFullScreenFragment)
        }

        // 注册 MessageChannel
        MessageChannel.getDefault().register(this)
    }

    /**
     * Unlike updateProgress, this ignores isSeeking, forces the bottom bar visible and draws the
     * bar and labels straight from its arguments. There is no duration > 0 check here, so the
     * caller must pass a positive duration.
     */
    override fun onBufferProgress(playPosition: Long, duration: Long) {
        isSeeking = true
        getViewById<LinearLayout>(R.id.bottom_bar_root)?.let { bottomBar ->
            if (bottomBar.visibility != View.VISIBLE) {
                bottomBar.visibility = View.VISIBLE
            }
        }
        // Within the last second the bar snaps to its end. Example: duration 60000 and position
        // 59500 give 60000 * 2000 / 60000 = 2000, while the label still shows 59500.
        val currentPosition = if (duration - playPosition < 1000) duration else playPosition
        // 数值变换（介值法）
        val progress = (currentPosition * 2000 / duration).toInt()

        val progressBar = getViewById<LiveChapterSeekBar>(R.id.player_seek)
        progressBar?.setProgress(progress)
        val curTimeView = getViewById<TextView>(R.id.tv_cur_time)
        curTimeView?.text = formatTime(playPosition, isLongVideo)
        val endTimeView = getViewById<TextView>(R.id.tv_end_time)
        endTimeView?.text = formatTime(duration, isLongVideo)
        adjustEndTimeWidth(endTimeView?.text ?: "")
    }

    override fun onEnd() {
        // With isSeeking false, updateProgress draws and saves again.
        isSeeking = false
    }

    override fun onLiveRestart() {
        // Only LIVE sources react: the error layout is hidden, the spinner shows, playback resumes
        // and the button switches to the pause icon.
        if (playerSourceType == "LIVE") {
            getViewById<RelativeLayout>(R.id.play_error_layout)?.visibility = View.GONE
            getViewById<ProgressBar>(R.id.player_loading)?.visibility = View.VISIBLE
            playerView?.resumePlayback()
            getViewById<ImageView>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_pause)
        }
    }

    override fun onCommentDialogStateChanged(show: Boolean) {
        // Only the closing transition matters: it dismisses confirmDialog if that dialog is still
        // on screen.
        if (!show) {
            confirmDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    override fun onPlayProgress(currentPosition: Long, duration: Long) {
        // The first progress tick while playing hides the poster; the bar, the labels and saving
        // are left to updateProgress.
        if (playerView?.isPlaying == true) {
            getViewById<ImageView>(R.id.iv_player_wall)?.visibility = View.GONE
        }
        updateProgress(currentPosition, duration)
    }

    override fun onSeek(status: Int) {
        // Receives the player's status codes; codes without a case below are only logged.
        Logger.d(TAG, "onPlayStatus: $status")
        when (status) {
            // 准备完成
            333 -> {
                // On prepare it sets the seek bar length, picks the time format, restores saved
                // progress, publishes bitrates and tells playerHelper the duration.
                getViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
                val duration = playerView?.duration ?: 0L
                getViewById<LiveChapterSeekBar>(R.id.player_seek)?.setDuration((duration / 1000 + 1).toInt())
                // The long time format applies from one hour up: 3600000 ms gives 3600 / 60 / 60 =
                // 1, while 3599999 ms gives 3599 / 60 / 60 = 0.
                isLongVideo = (duration / 1000 / 60 / 60).toInt() > 0
                var localPlayTime: Long = 0
                // liveId.toString() is never empty, since even the default gives "-1", so the
                // query runs whenever a context exists. With the default id it queries live_id =
                // -1.
                liveId.toString().takeIf(String::isNotEmpty)?.let { liveId ->
                    context?.let { context ->
                        val uri = PlayProgressStore.getContentUri(context)
                        val cursor = context.contentResolver.query(uri, null, "live_id=?", arrayOf(liveId), null)
                        cursor?.let {
                            val progressIndex = it.getColumnIndex("live_progress")
                            // Only the first matching row is read. No rows, or a missing
                            // live_progress column (index -1), leaves localPlayTime at 0; the
                            // cursor is closed after the read.
                            if (it.moveToFirst() && it.count > 0 && progressIndex >= 0) {
                                localPlayTime = it.getLong(progressIndex)
                            }
                            it.close()
                        }
                    }
                }

                if (localPlayTime > 0) {
                    getViewById<TextView>(R.id.tv_cur_time)?.text = formatTime(localPlayTime, isLongVideo)
                    // Seeks only when the player is more than one second away from the saved
                    // point. For example, a saved 90000 with the player at 89500 skips the seek,
                    // while a player at 0 seeks.
                    if (abs((playerView?.currentPosition ?: 0L) - localPlayTime) > 1000) {
                        playerView?.seekTo(localPlayTime)
                    }
                } else {
                    // With no saved progress, the bar and the current time start at zero.
                    getViewById<LiveChapterSeekBar>(R.id.player_seek)?.setProgress(0)
                    getViewById<TextView>(R.id.tv_cur_time)?.text = formatTime(0, isLongVideo)
                }
                playerView?.run {
                    // 更新码流属性
                    val bitrates = getSupportBitrate()
                    // A null bitrate list is posted as an empty array, so sortableItems gets a
                    // non-null value from here. postValue delivers it asynchronously.
                    if (bitrates == null) {
                        playerViewModel.sortableItems.postValue(emptyArray())
                    } else {
                        playerViewModel.sortableItems.postValue(bitrates)
                    }
                    // The resolution button shows only when at least one bitrate exists.
                    getViewById<TextView>(R.id.bottom_landscape_resolution)?.visibility = if (bitrates?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    playerHelper?.onDurationPrepared(this.getDuration())
                }
            }
            // 播放结束
            336 -> {
                playerView?.run {
                    if (isPlaying) {
                        this.play()
                    }
                }
                // 播放结束，播放按钮变成播放图标
                getViewById<ImageView>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_play)
                val player = playerView
                // A stop more than 5000 ms before the reported end counts as an error. Example:
                // duration 600000 and position 590000 leave 10000, so the error layout shows and
                // the method returns before the progress reset and before onPlayCompleted.
                if (player != null && player.getDuration() - player.getCurrentPosition() > 5 * 1000) {
                    // 未播放到结尾，显示播放错误
                    showPlayError()
                    return
                }
                // 重置进度的状态
                if (playerSourceType == "VOD") {
                    // For VOD, the bar, the buffer track and the current time label go back to
                    // zero, while the end label keeps the full duration.
                    getViewById<LiveChapterSeekBar>(R.id.player_seek)?.setProgress(0)
                    getViewById<LiveChapterSeekBar>(R.id.player_seek)?.setSecondaryProgress(0)

                    val duration = playerView?.duration ?: 0L
                    val endText = formatTime(duration, isLongVideo)
                    getViewById<TextView>(R.id.tv_end_time)?.text = endText
                    adjustEndTimeWidth(getViewById<TextView>(R.id.tv_end_time)?.text ?: "")
                    getViewById<TextView>(R.id.tv_cur_time)?.text = formatTime(0, isLongVideo)
                    // currentTime is fixed at 0, so the check always passes and 0 is stored for
                    // liveId; the next prepare then finds no positive progress and starts from
                    // zero. lastReportedTime is not changed here.
                    val currentTime = 0L
                    val lastSaveTime = lastReportedTime
                    // 降低持久化存储的频率，减少文件写入
                    if (abs(currentTime - lastSaveTime) >= 5 || currentTime == 0L) {
                        // 记录最新的播放进度用于下次播放直播时候的跳转
                        context?.let { context ->
                            PlayProgressStore.saveProgress(context, currentTime, liveId, liveTitle)
                        }
                    }
                }
                // The host is told of the end whether or not progress was reset.
                playerHelper?.onPlayCompleted()
            }
            331 -> {
                // Shows the error layout for VOD only; other source types ignore this code.
                if (playerSourceType == "VOD") {
                    showPlayError()
                }
            }
            332 -> {
                // Shows the loading spinner; codes 333, 334 and 337 hide it again.
                getViewById<ProgressBar>(R.id.player_loading)?.visibility = View.VISIBLE
            }
            // 播放中
            334 -> {
                // Hides the poster and the spinner, shows the pause icon and resumes subtitles,
                // but only when subtitleHelper is a RealtimeSubtitleHelper.
                getViewById<ImageView>(R.id.iv_player_wall)?.visibility = View.GONE
                getViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
                getViewById<ImageView>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_pause)
                (subtitleHelper as? RealtimeSubtitleHelper)?.resume()
            }
            337 -> {
                // Only hides the spinner; the poster and the play button icon are left as they
                // are.
                getViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
            }
            // 暂停
            335 -> {
                // Besides the icon, realtime subtitles are paused so they stop together with the
                // video.
                getViewById<ImageView>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_play)
                (subtitleHelper as? RealtimeSubtitleHelper)?.pause()
            }
        }
    }

    /**
     * 更新播放进度，当视频已经播放完毕时，会重置播放状态，将进度重置并更新播放进度的 UI 界面
     *
     * @param currentPosition 当前播放进度
     * @param duration 当前视频长度
     * @return 当前播放进度，拖动中或播放结束时为 0
     */
    fun updateProgress(currentPosition: Long, duration: Long): Long {
        val player = playerView
        // While a drag is in progress, the bar belongs to the touch handler, so nothing is drawn
        // or saved and 0 is returned; the same happens when there is no player.
        if (isSeeking || player == null) {
            return 0L
        }
        var resultPosition = currentPosition
        if (duration > 0) {
            // Positions in the last second snap to the full duration so the bar reaches its end.
            // Example: duration 60000 and position 59200 give 60000 and progress 2000.
            if (duration - resultPosition < 1000) {
                resultPosition = duration
            }
            // 数值变换（介值法）
            val progress = 1L * resultPosition * 2000 / duration
            getViewById<LiveChapterSeekBar>(R.id.player_seek)?.let { seekBar ->
                seekBar.setProgress(progress.toInt())
            }

            // The buffered amount uses the same 2000 scale: 300000 ms buffered out of 600000 gives
            // a secondary progress of 1000. With a duration of 0 or less, both bars are left
            // untouched.
            val bufferPercent = player.getBufferDuration() * 2000 / duration
            getViewById<LiveChapterSeekBar>(R.id.player_seek)?.let { seekBar ->
                seekBar.setSecondaryProgress(bufferPercent.toInt())
            }
        }

        // An ended player resets the bar and labels to zero, and 0 is then both saved and
        // returned.
        if (player.isEnded) {
            getViewById<LiveChapterSeekBar>(R.id.player_seek)?.let { seekBar ->
                seekBar.setProgress(0)
                seekBar.setSecondaryProgress(0)
            }
            getViewById<TextView>(R.id.tv_end_time)?.apply {
                text = formatTime(duration, isLongVideo)
            }
            adjustEndTimeWidth(getViewById<TextView>(R.id.tv_end_time)?.text ?: "")
            getViewById<TextView>(R.id.tv_cur_time)?.text = formatTime(0, isLongVideo)
            resultPosition = 0L
        } else {
            getViewById<TextView>(R.id.tv_end_time)?.apply {
                text = formatTime(duration, isLongVideo)
            }
            adjustEndTimeWidth(getViewById<TextView>(R.id.tv_end_time)?.text ?: "")
            // coerceAtMost keeps the current time label from passing the duration.
            getViewById<TextView>(R.id.tv_cur_time)?.text = formatTime(resultPosition.coerceAtMost(duration), isLongVideo)
        }
        val currentTime = resultPosition
        val lastSaveTime = lastReportedTime
        // Saves when the position differs from the last saved value by at least 5 ms, or when it
        // is 0, and then records it. Example: a last save of 120000 skips a current 120003 but
        // saves 120010. Without a context nothing is saved and lastReportedTime stays as it was.
        if (abs(currentTime - lastSaveTime) >= 5 || currentTime == 0L) {
            context?.let { context ->
                // 降低持久化存储的频率，减少文件写入
                // 记录最新的播放进度用于下次播放直播时候的跳转
                PlayProgressStore.saveProgress(context, currentTime, liveId, liveTitle)
                lastReportedTime = currentTime
            }
        }
        return resultPosition
    }

    override fun onPlayStateResumed() {
        playerView?.play()
        getViewById<ImageView>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_play)
    }

    override fun onPlayStatePaused() {
        playerView?.pause()
        getViewById<ImageView>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_pause)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onDocumentEvent(event: DocumentEventMessage) {
        // Delivered on the main thread by MessageChannel. Only STOP is handled, by triggering the
        // activity's back handling; other event strings are ignored.
        when (event.event) {
            "STOP" -> {
                // 只处理停止事件
                activity?.onBackPressed()
            }
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onHideBarEvent(event: BottomBarVisibilityEvent) {
        // true shows the bars, still subject to controlsHidden, and false hides them; neither case
        // schedules the auto-hide timer.
        if (event.enabled) {
            showControlBars()
        } else {
            hideControlBars()
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onScreenTapEvent(event: ScreenTapEvent) {
        // A tap toggles the bars, judged by the bottom bar alone. Hidden bars are shown, and any
        // pending hide is replaced by a fresh 3000 ms timer, so repeated taps restart the
        // countdown instead of stacking it; visible bars are hidden and the timer is cancelled.
        if (getViewById<LinearLayout>(R.id.bottom_bar_root)?.visibility != View.VISIBLE) {
            view?.removeCallbacks(hideBarRunnable)
            showControlBars()
            // 3 秒后自动隐藏控制条
            view?.postDelayed(hideBarRunnable, 3000L)
        } else {
            hideControlBars()
            view?.removeCallbacks(hideBarRunnable)
        }
    }

    override fun onCommandReceived(event: ICommandMessage, state: Int) {
        // State -1 shows the step-out tip over the poster with no retry button. Any other state
        // pauses, hides the poster and the error layout, and readies the retry row and the generic
        // error text.
        if (state == -1) {
            playerView?.play()
            // get rid of loading state
            getViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
            getViewById<ImageView>(R.id.iv_player_wall)?.visibility = View.VISIBLE
            // show step out layout
            getViewById<RelativeLayout>(R.id.play_error_layout)?.visibility = View.VISIBLE
            getViewById<LinearLayout>(R.id.ll_reload)?.visibility = View.GONE
            getViewById<TextView>(R.id.live_error_tips)?.let {
                it.setText(R.string.live_guest_step_out)
            }
        } else {
            playerView?.pause()
            getViewById<ImageView>(R.id.iv_player_wall)?.visibility = View.GONE
            // get rid of error layout
            getViewById<RelativeLayout>(R.id.play_error_layout)?.visibility = View.GONE
            getViewById<LinearLayout>(R.id.ll_reload)?.visibility = View.VISIBLE
            getViewById<TextView>(R.id.live_error_tips)?.let {
                it.setText(R.string.live_player_error)
            }
        }
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        // The top-speed indicator is visible only while playing.
        getViewById<TopSpeedFloatView>(R.id.live_top_speed_play_indicator)?.let { speedView ->
            speedView.visibility = if (isPlaying) View.VISIBLE else View.GONE
        }
    }

    override fun onMessagesRefreshed(list: MutableList<IShowMessage>) {
        // do nothing
    }

    override fun onSendFailure() {
        // do nothing
    }

    override fun onMessageUpdated(iShowMessage: IShowMessage) {
        // Message updates are passed to MessageListenerHelper together with this fragment; the
        // other chat callbacks are ignored.
        MessageListenerHelper.notifyMessage(this, iShowMessage)
    }

    override fun onMessageDeleted(iShowMessage: IShowMessage) {
        // do nothing
    }

    override fun onMessageAdded(iShowMessage: IShowMessage, fromDb: Boolean) {
        // do nothing
    }

    override fun onHistoryLoaded(list: MutableList<IShowMessage>, fromDb: Boolean) {
        // do nothing
    }

    override fun isActive(): Boolean {
        // Reports active to the chat case in every lifecycle state.
        return true
    }

    override fun onMemberJoined(members: MutableList<MeetingMember>, member: MeetingMember) {
        MemberListHelper.notifyMemberLeft(this, members, member)
    }

    override fun onMemberRoleChanged(members: MutableList<MeetingMember>, member: MeetingMember, promoted: Boolean) {
        MemberListHelper.notifyMemberJoined(this, members, member, promoted)
    }

    override fun onHandLowered() {
        MemberListHelper.notifyMembersCleared(this)
    }

    override fun onMembersCleared() {
        playerView?.run {
            suspendPlayer()
        }
        // reset play/pause button icon
        getViewById<ImageView>(R.id.iv_play_land)?.setImageResource(R.drawable.lib_live_ic_player_play)
    }

    override fun onMuteChanged(mute: Boolean) {
        // Muted disables the comment entry and shows the muted text. Unmuted re-enables it with
        // the danmu hint, the same result as showDanmuTipText.
        if (mute) {
            getViewById<TextView>(R.id.live_player_landscape_talk_edit)?.run {
                isEnabled = false
                setText(R.string.rtc_live_muted)
            }
        } else {
            getViewById<TextView>(R.id.live_player_landscape_talk_edit)?.run {
                isEnabled = true
                setText(R.string.live_danmu_click_tips)
            }
        }
    }

    override fun onCommentPermissionChanged(allow: Boolean) {
        if (allow) {
            // When comments are allowed, a member who is chat-muted still sees the muted state; a
            // null roomInfo or any null link in the chain counts as not muted.
            if (roomViewModel.roomInfo.value?.liveMeta?.liveMember?.isChatMute ?: false) {
                onMuteChanged(true)
            } else {
                showDanmuTipText()
            }
        } else {
            showChatClosedText()
        }
    }

    /**
     * Puts the key into a RESULT_CANCELED intent and finishes the activity; does nothing when the
     * fragment has no activity.
     */
    fun finishWithLiveKey() {
        activity?.let { activity ->
            activity.setResult(Activity.RESULT_CANCELED, Intent().apply {
                putExtra("liveVideoViewKey", liveVideoViewKey)
            })
            activity.finish()
        }
    }

    fun showDanmuTipText() {
        getViewById<TextView>(R.id.live_player_landscape_talk_edit)?.run {
            isEnabled = true
            setText(R.string.live_danmu_click_tips)
        }
    }

    fun showControlBars() {
        // With controlsHidden true, only the lock button appears; hideControlBars hides all three
        // views unconditionally.
        getViewById<ConstraintLayout>(R.id.room_title_root)?.visibility = if (controlsHidden) View.GONE else View.VISIBLE
        getViewById<LinearLayout>(R.id.bottom_bar_root)?.visibility = if (controlsHidden) View.GONE else View.VISIBLE
        getViewById<ImageView>(R.id.landscape_lock)?.visibility = View.VISIBLE
    }

    fun showChatClosedText() {
        getViewById<TextView>(R.id.live_player_landscape_talk_edit)?.run {
            // The entry stays enabled when chat is closed; only its text changes.
            isEnabled = true
            setText(R.string.rtc_live_close_chat)
        }
    }

    fun updateSubtitleIcon(info: SubtitleInfo?) {
        // Null info hides the switch. Non-null info always shows it and picks the icon by type; a
        // null type keeps whatever icon is already set.
        if (info != null) {
            when (info.type) {
                "ENG" -> {
                    getViewById<ImageView>(R.id.live_subtitle_switch)?.setImageResource(R.drawable.lib_live_bottom_bar_subtitle_eng)
                }
                "CHN" -> {
                    getViewById<ImageView>(R.id.live_subtitle_switch)?.setImageResource(R.drawable.lib_live_bottom_bar_subtitle_chn)
                }
                null -> {
                    // 无字幕类型时保持当前图标
                }
                else -> {
                    getViewById<ImageView>(R.id.live_subtitle_switch)?.setImageResource(R.drawable.lib_live_bottom_bar_subtitle_other)
                }
            }
            // 显示字幕图标
            getViewById<ImageView>(R.id.live_subtitle_switch)?.visibility = View.VISIBLE
        } else {
            // 隐藏字幕图标
            getViewById<ImageView>(R.id.live_subtitle_switch)?.visibility = View.GONE
        }
    }

    fun hideControlBars() {
        getViewById<ConstraintLayout>(R.id.room_title_root)?.visibility = View.GONE
        getViewById<LinearLayout>(R.id.bottom_bar_root)?.visibility = View.GONE
        getViewById<ImageView>(R.id.landscape_lock)?.visibility = View.GONE
    }

    fun showPlayError() {
        getViewById<ProgressBar>(R.id.player_loading)?.visibility = View.GONE
        getViewById<RelativeLayout>(R.id.play_error_layout)?.visibility = View.VISIBLE
    }

    fun adjustEndTimeWidth(endTime: CharSequence) {
        // Widens both time labels to fit a zero-filled template with the same number of
        // characters, so the two labels keep one width as the end time grows. minuteDigit counts
        // the characters before the last three: "12:34" gives 2 and the template "00:00", while
        // "1:02:03" gives 4 and "0000:00". Text shorter than four characters gives just ":00".
        val minuteDigit = endTime.length - 3
        val stringBuilder = StringBuilder()
        if (minuteDigit > 0) {
            for (i in 0 until minuteDigit) {
                stringBuilder.append("0")
            }
        }
        stringBuilder.append(":00")
        val textView = getViewById<TextView>(R.id.tv_end_time)
        val paint = textView?.paint
        var width = 0
        var minWidth = 0
        // Without the text view, both widths stay 0 and the target is only the 14 dp padding.
        if (textView != null && paint != null) {
            width = ceil((paint.measureText(stringBuilder.toString())).toDouble()).toInt()
            minWidth = ceil((paint.measureText(endTime.toString())).toDouble()).toInt()
        }
        // The wider of the template and the real text, plus 14 dp, becomes the target width for
        // both labels.
        val right = if (width >= minWidth) width else minWidth
        val targetWidth = right + SizeUtils.dp2px(14f)

        getViewById<TextView>(R.id.tv_end_time)?.let {
            val layoutParams = it.layoutParams
            // The width only ever grows, so a label that once fit a longer time keeps that width.
            if (layoutParams != null && layoutParams.width < targetWidth) {
                layoutParams.width = targetWidth
                it.layoutParams = layoutParams
            }
        }

        getViewById<TextView>(R.id.tv_cur_time)?.let {
            val layoutParams = it.layoutParams
            if (layoutParams != null && layoutParams.width < targetWidth) {
                layoutParams.width = targetWidth
                it.layoutParams = layoutParams
            }
        }

        // This runs on every progress redraw, so a hidden VOD seek bar is made visible again here.
        if (getViewById<LiveChapterSeekBar>(R.id.player_seek)?.visibility != View.VISIBLE && playerSourceType == "VOD") {
            getViewById<LiveChapterSeekBar>(R.id.player_seek)?.visibility = View.VISIBLE
        }
    }

    companion object {
        private const val TAG = "W3C/Live/LivePlayerFullScreenFragment"

        @JvmField
        val DEFAULT_VALUE = 0
    }
}
