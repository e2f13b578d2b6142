/*
 * Hosts the player area of a live-room screen, shown either as a replay ("VOD") or a live stream
 * ("LIVE"), and chooses the media source for the child player fragment it adds. Room data comes
 * from activity-scoped view models and from `handle`, and bus events from `MessageChannel` drive
 * play calls, the float-window hand-off and the recommend overlay. `onViewCreated` registers the
 * child-fragment lifecycle callbacks, the bus subscription and the `handle` observer, and
 * `onDestroyView` releases all three. `onCancel` records the play state and may start
 * `MediaPlayerService`; `onAccept` reads those flags back.
 */
package com.selmetix.midavex.live.detail.ui.video

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ProcessLifecycleOwner

import com.selmetix.lib.active.background.MediaPlayerService
import com.selmetix.lib.active.data.AudioFloatData
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import com.selmetix.midavex.live.room.api.data.LiveModelEnum
import com.selmetix.midavex.live.room.ui.LivePlayerRecommendView
import com.selmetix.midavex.live.room.ui.LiveWatermarkView

import app.prirobex.FloatWindowManager
import app.callback2.ActionListener
import app.calendar.DateUtils
import app.log.LogFacade
import app.log2.CollectionUtils2
import app.fm.model2.PageIndexHolder
import app.fm.model2.ValueHolder
import app.core.feature.live.R
import app.live.footer.LiveRoomViewModel
import app.live.footer.LiveViewModel
import app.live.room.ui.RoomIdClickEvent
import app.live.room.view.BottomBarVisibilityEvent
import live.room.ai.DigestViewModel
import j.k.h.e.box.state.BooleanState
import j.k.h.e.cacheplay.LiveMediaRepository
import app.live.player.lifecycle.PlayerFragmentLifecycleCallbacks
import app.live.player.lifecycle.VideoLayoutRefresher
import app.live.player.lifecycle.WatermarkVisibilityObserver
import app.common.CommonUtils
import tools.live.event.StopPlayMessage
import app.cache.ActionKeys
import app.cache.ActionKeySource

import app.media.loadImage

/**
 * Acts as the recommend overlay's click handler, as an `ActionListener` whose
 * `onAccept`/`onCancel` log foreground/background, and as an `ActionKeySource` that supplies a
 * category, title and suffix.
 */
open class LiveVideoFragment: BaseLiveContentFragment(), LivePlayerRecommendView.OnRecommendActionListener, ActionListener,
    ActionKeySource {

    companion object {

        const val DEFAULT_INDEX = 0

    }

    /**
     * The getter gets its own JVM name so that the private accessor made for this delegated
     * property does not clash in signature with the explicit `getSharedViewModel()` below.
     */
    @get:JvmName("sharedViewModelDelegate")
    private val sharedViewModel: LiveRoomViewModel by activityViewModels()
    /**
     * Activity-scoped view models are shared with the other fragments of the same activity, so
     * state set elsewhere, such as `playInBackground`, is visible here.
     */
    private val liveViewModel: DigestViewModel by activityViewModels()

    private val playerViewModel: LiveViewModel by activityViewModels()

    /**
     * Written by `onCancel` from the player's `isPlaying` value and read by `onAccept`; it keeps
     * its old value when `onCancel` finds no player view.
     */
    private var playingBeforeBackground = false

    /**
     * Set by `startBackgroundAudio` and cleared only by `onAccept` after it stops the service, so
     * the service is stopped at most once per start.
     */
    private var audioServiceStarted = false

    /**
     * Kept so `onDestroyView` can unregister the same instance that `onViewCreated` registered.
     */
    private var playerLifecycleCallbacks: PlayerFragmentLifecycleCallbacks? = null

    /**
     * Same JVM-name rename as above, so this accessor does not clash with `getPlayerType()`.
     */
    @get:JvmName("playerTypeDelegate")
    private val playerType: String by CollectionUtils2.lazy {
        // "VOD" is used when there are no arguments, no "player_type" key, or a stored null. Only
        // "VOD" and "LIVE" lead `onViewCreated` to add a player fragment.
        arguments?.getString("player_type", "VOD") ?: "VOD"
    }

    fun getPlayerType(): String {
        return playerType
    }

    fun getSharedViewModel(): LiveRoomViewModel {
        return sharedViewModel
    }

    override fun onAccept() {
        LogFacade.errorWithTag("LiveVideoFragment", "player onAppForeground")
        // Only an explicit `true` counts as audio mode; a null value takes the video branch.
        if (playerViewModel.playInBackground.value == true) {
            // 如果当前是音频模式，且音频服务之前启动了，就停止它
            if (audioServiceStarted) {
                activity?.let { MediaPlayerService.stopService(it) }
                audioServiceStarted = false
            }
        } else {
            // 当处于视频模式，恢复播放视频
            if (playingBeforeBackground) {
                this.handle?.getPlayerView()?.pause()
            }
        }
    }


    override fun onCancel() {
        LogFacade.errorWithTag("LiveVideoFragment", "player onAppBackground")
        // Nothing is recorded when there is no player view, so `playingBeforeBackground` keeps its
        // previous value.
        this.handle?.getPlayerView()?.let {
            playingBeforeBackground = it.isPlaying

            if (playingBeforeBackground) {
                if (playerViewModel.playInBackground.value == true) {
                    // 当前是纯音频模式，开启AudioService
                    startBackgroundAudio()
                } else {
                    this.handle?.getPlayerView()?.play()
                }
            }
        }
    }

    /**
     * Does nothing unless room info, live meta and live info all exist. When live info is present,
     * `audioServiceStarted` becomes true even if the player view or activity is missing.
     */
    fun startBackgroundAudio() {
        this.handle?.getRoomInfo()?.getLiveMeta()?.let { it ->
            it.getLiveInfo()?.let {
                val title = it.getTitle()
                // Formats the start time with the pattern "yyyy-MM-dd HH:mm".
                val concatDescription = DateUtils.formatUtcTimeToday(
                    it.getStartTime(),
                    "yyyy-MM-dd HH:mm"
                )

                // The player and notification texts go into `MediaPlayerService`'s static fields
                // before `startPlayback` is called.
                this.handle?.getPlayerView()?.let { playerView ->
                    MediaPlayerService.setMediaPlayer(playerView.getPlayer())
                    MediaPlayerService.notificationTitle = title
                    MediaPlayerService.notificationText = concatDescription
                }

                this.activity?.let { activity ->
                    MediaPlayerService.startPlayback(activity, it.getLiveId(), 0, null)
                }

                audioServiceStarted = true
            }
        }
    }

    override fun getCategory(): String {
        // The key is built from this fragment; title and suffix are fixed strings.
        return ActionKeys.buildKey(this)
    }

    override fun getTitle(): String {
        return "3C-RoadshowSummary"
    }

    override fun getSuffix(): String {
        return "Recommend"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.lib_live_fragment_live_video, container, false)
    }

    override fun onBackClick() {
        this.activity?.onBackPressed()
    }

    override fun onInfoAreaClick(index: Int) {
        // Passes the tapped index and this fragment to the shared view model.
        sharedViewModel.joinLive(index, this)
    }

    override fun onReplayClick() {
        this.handle?.getPlayerView()?.resumePlayback()
    }

    override fun onShareClick() {
        this.handle?.showToast("share")
    }

    override fun onClosed() {
        // Hides the overlay that `onStateReset` fills and shows.
        this.view?.findViewById<LivePlayerRecommendView>(R.id.play_recommend)?.setVisibility(View.GONE)
    }


    @Receiver(threadType = ThreadType.MAIN)
    fun onReceiveW3CBoxMediaOpenEvent(liveSmallOpenEvent: BooleanState) {
        if (liveSmallOpenEvent.enabled) {
            this.handle?.getPlayerView()?.play()
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onNewLiveDetailWillOpenMsg(msg: ValueHolder) {
        val updateEntity = msg.value

        val rtcRoomId = this.handle?.getRoomInfo()?.rtcRoomId
        // Plays for every message except one whose value equals the current `rtcRoomId`. For
        // example, value 42 with room 42 makes no call, while a null room id always plays.
        if (rtcRoomId == null || updateEntity != rtcRoomId) {
            this.handle?.getPlayerView()?.play()
        }

    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onReceiveCachePlayEvent(pageIndex: PageIndexHolder) {
        this.handle?.getPlayerView()?.play()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the bus, lifecycle callbacks and `handle` observer that `onViewCreated` added.
        // The field is nulled so a later `onViewCreated` registers a new instance.
        MessageChannel.getDefault().unregister(this)
        playerLifecycleCallbacks?.let { childFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        playerLifecycleCallbacks = null
        LogFacade.debugWithTag("LiveVideoFragment",
            "onDestroyView processLifecycleOwner state: ${ProcessLifecycleOwner.get().lifecycle.currentState.name}")
        this.handle?.removeObserver(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the watermark, then sets this fragment as the recommend view's handler.
        this.view?.findViewById<LiveWatermarkView>(R.id.watermark)?.drawWatermark()

        val recommendView = this.view?.findViewById<LivePlayerRecommendView>(R.id.play_recommend)
        recommendView?.setLivePlayerRecommendHandle(this)

        val callbacks = PlayerFragmentLifecycleCallbacks(this)
        playerLifecycleCallbacks = callbacks
        // Registered before the player fragment is committed, so the callbacks see its lifecycle.
        // `true` also covers fragments nested inside child fragments.
        this.childFragmentManager.registerFragmentLifecycleCallbacks(
            callbacks,
            true
        )
        // Tied to the view lifecycle, so the observer is removed with the view.
        sharedViewModel.roomInfo.observe(viewLifecycleOwner, WatermarkVisibilityObserver(this))

        // The player is built only if room info is already present at view creation; a value that
        // arrives later does not add a player here.
        val roomInfo = sharedViewModel.roomInfo.value
        if (roomInfo != null) {
            val liveMeta = roomInfo.getLiveMeta()
            if (liveMeta != null) {
                // Fallbacks are -1 for the id and empty strings for poster and title.
                val liveId = liveMeta.getLiveInfo()?.getLiveId() ?: -1
                val imageUrl = liveMeta.getLiveInfo()?.getIconId() ?: ""
                val title = liveMeta.getLiveInfo()?.getTitle() ?: ""
                if (getPlayerType() == "VOD") {
                    // 若为回放，则从直播源获取LiveInfo
                    val videoUrl = this.handle?.getRoomInfo()?.getLiveMeta()?.let { meta ->
                        val liveInfo = meta.getLiveInfo() ?: return@let ""
                        // `!= true` treats a null live status as not ended.
                        if (liveInfo.getLiveModel() == LiveModelEnum.MODEL_FAKE.getType()
                            && this.handle?.getLiveStatus()?.isEnded() != true)  {
                            this.handle?.getRoomInfo()?.getLiveStreamUrlV3() ?:
                            ""
                        }
                        else {
                            // 若已经下载且生效中，则返回下载的地址
                            LiveMediaRepository.getMedia(liveInfo.getLiveId())
                                ?.takeIf { it.downloadStatus == 3 }
                                ?.let { "file://${it.filePath}" }
                                ?: (this.handle?.getRoomInfo()?.getLiveRecordInfoList()?.let{
                                    it.firstOrNull()
                                }?.getDownloadUrl() ?: "")
                        }
                    } ?: ""

                    val isAudio = liveMeta.getLiveInfo()?.isAudio() ?: false
                    val playerFragment = LivePlayerFragment().apply {
                        arguments = bundleOf(
                            "liveId" to liveId,
                            "media_source" to videoUrl,
                            "live_poster" to imageUrl,
                            "player_type" to "VOD",
                            "is_audio" to isAudio,
                            "live_title" to title
                        )
                    }
                    // `replace` swaps out any fragment already in `player_frame`, so a re-created
                    // view does not stack players.
                    childFragmentManager.beginTransaction()
                        .replace(R.id.player_frame, playerFragment)
                        .commit()
                } else if (getPlayerType() == "LIVE") {
                    // The live branch always takes the V3 stream URL from the shared view model,
                    // or "" when it is absent.
                    val videoUrl =
                        sharedViewModel.roomInfo.value?.getLiveStreamUrlV3() ?: ""
                    val isAudio = liveMeta.getLiveInfo()?.isAudio() ?: false
                    val playerFragment = LivePlayerFragment().apply {
                        arguments = bundleOf(
                            "liveId" to liveId,
                            "media_source" to videoUrl,
                            "live_poster" to imageUrl,
                            "player_type" to "LIVE",
                            "is_audio" to isAudio,
                            "live_title" to title
                        )
                    }
                    childFragmentManager.beginTransaction()
                        .replace(R.id.player_frame, playerFragment)
                        .commit()
                }
            }

        }

        // Registered after player setup, so bus events can reach `handle`'s player view.
        MessageChannel.getDefault().register(this)

        LogFacade.debugWithTag("LiveVideoFragment",
            "onViewCreated processLifecycleOwner state: ${ProcessLifecycleOwner.get().lifecycle.currentState.name}")

        // Paired with `removeObserver` in `onDestroyView`.
        this.handle?.addObserver(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun receiveStopPlayMessage(event: StopPlayMessage) {
        this.handle?.getPlayerView()?.play()
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onReceivePIPMessage(liveDetailFloatLayerQuit: RoomIdClickEvent) {
        val liveId = (liveDetailFloatLayerQuit.rtcRoomId)

        // Ignores the event when there is no room id or when it names another room.
        val connectingRtcRoomId = this.handle?.getRoomInfo()?.rtcRoomId ?:  return
        if (liveId != connectingRtcRoomId
            ) {
            return
        }

        // Reports the event before either branch runs.
        this.handle?.reportEvent(
            "922603190242",
            mutableMapOf("Page" to "路演-播放-小窗播放")
        )


        val isAudio = this.handle?.getRoomInfo()?.getLiveMeta()?.getLiveInfo()?.isAudio() ?: false
        if (isAudio) {
            // Both `data` and `pendingData` of the float window get the same object. Background
            // audio then starts, the mic is enabled and the activity finishes, so playback
            // continues outside this screen.
            val floatData = AudioFloatData().apply {
                src = ""
                title  = this@LiveVideoFragment.handle?.getRoomInfo()?.title
                sourceId =
                    this@LiveVideoFragment.handle?.getRoomInfo()?.rtcRoomId ?: 0
                from = 0
            }

            FloatWindowManager.SingletonHolder.INSTANCE.data = floatData
            FloatWindowManager.SingletonHolder.INSTANCE.pendingData = floatData

            startBackgroundAudio()

            this.handle?.setMicEnabled(true)

            this.activity?.finish()
        }else {
            // Video rooms stay open; controls are set from the live/replay mode and the current
            // play state (false when there is no player view).
            this.handle?.let { liveHandle ->
                val isLiveMode = getPlayerType() == "LIVE"
                val isPlaying = this.handle?.getPlayerView()?.isPlaying ?: false
                liveHandle.setControls(isLiveMode, isPlaying)
            }
        }
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onEventControlVisibilityChangeEvent(msg: BottomBarVisibilityEvent) {
        if (msg.enabled) {
            this.handle?.isAudioEnabled()
        }
    }

    override fun onStateReset() {
        // Does nothing while the live has started or when there are no data beans; otherwise the
        // first bean fills the overlay.
        if (this.handle?.isLiveStarted() == true) {
            return
        }
        val dataBeans = this.handle?.getDataBeans()
        if (dataBeans.isNullOrEmpty()) {
            return
        }
        val dataBean = dataBeans.firstOrNull()
        if (dataBean != null) {
            this.view?.findViewById<LivePlayerRecommendView>(R.id.play_recommend)?.let {
                val enableReplay = getPlayerType() == "VOD"
                // Share shows only when `isPermitShare` is exactly true; replay shows only for
                // "VOD".
                val enableShare = this.handle?.getRoomInfo()?.getLiveMeta()?.getLiveFunction()?.isPermitShare == true
                it.liveData = dataBean
                it.titleView.text = dataBean.title
                val hotDegree = dataBean.hotDegree
                // Non-positive counts hide the view instead of showing a number.
                if (hotDegree > 0L) {
                    it.hotDegreeView.text = CommonUtils.formatCount(hotDegree)
                    it.hotDegreeView.visibility = View.VISIBLE
                } else {
                    it.hotDegreeView.visibility = View.GONE
                }
                it.anchorNameView.text = dataBean.anchorDisplayName
                it.startTimeView.text = DateUtils.formatUtcTimeToday(dataBean.startTime, "yyyy-MM-dd HH:mm")
                // 优先使用小图
                val cover = if (TextUtils.isEmpty(dataBean.smallIconId)) dataBean.iconId else dataBean.smallIconId
                it.logoView.loadImage(cover, 2.0f, R.drawable.live_bg_default_h, R.drawable.live_bg_default_h)
                it.replayView.visibility = if (enableReplay) View.VISIBLE else View.GONE
                it.shareView.visibility = if (enableShare) View.VISIBLE else View.GONE
            }
            // The overlay is shown even if the recommend view lookup above found nothing to fill.
            this.view?.findViewById<LivePlayerRecommendView>(R.id.play_recommend)?.visibility = View.VISIBLE
            // Audio is turned off only when it is currently enabled.
            if (this.handle?.isAudioEnabled() == true) {
                this.handle?.setAudio(false)
            }
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // The layout refresh is posted through `handle` to run on the UI thread.
        this.handle?.runOnUiThread(VideoLayoutRefresher(this))
    }


    /**
     * While talking, the root width wraps its content. The video layout's height becomes the
     * shorter screen side and its width is set to 0; for example, 1080x2340 gives height 1080.
     * When not talking, width is set to match the parent and height to 0.
     */
    override fun onMicChanged(inTalking: Boolean) {
        this.view?.layoutParams?.let {
            if (inTalking) {
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            else {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Assigning the params back is what applies the changed width to the view.
            this.view?.layoutParams = it
        }

        this.view?.findViewById<ConstraintLayout>(R.id.video_main_layout)?.let {
            it.layoutParams?.let{
                if (inTalking) {
                    val screenSize = UITools.getScreenSize(this.view?.context)
                    it.height = if (screenSize.width > screenSize.height) screenSize.height else screenSize.width
                    it.width = 0
                } else {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = 0
                }
                this.view?.findViewById<ConstraintLayout>(R.id.video_main_layout)?.let { videoLayout ->
                    videoLayout.layoutParams = it
                }
            }
        }

        if (this.isAdded) {
            childFragmentManager.findFragmentById(R.id.player_frame)?.let {
                if (it is LivePlayerFragment) {
                }
            }
        }
    }
}
