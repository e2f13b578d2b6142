package com.selmetix.midavex.live.detail

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import java.io.File
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelLazy
import app.chat.imageupload.ChatCase
import app.chat.imageupload.DocumentCaseImpl
import app.chat.imageupload.EnterRoomTask
import app.chat.imageupload.LiveRoomCase
import app.chat.imageupload.KeepOnlineCase
import app.chat.imageupload.LocalAudioCase
import app.platform.live.room.rtc.video.VideoCase
import app.audio.route.AudioHelperV23
import app.audio.route.AudioRouteController
import app.audio.route.AudioRouteListener
import app.live.roadshow.member.state.LiveMemberState
import com.selmetix.lib.player.audio.AudioDevice
import rtc.api.RoomStatus
import rtc.api.command.RtcMessage
import app.lifecycle.PlayerLifecycleListener
import app.live.roadshow.member.state.LiveRoomManager
import app.live.roadshow.member.state.LiveRoomListener as RoomCaseListener
import app.callback.Reporter
import app.callback2.ActionListener
import app.cache.ActionReporter
import app.live.caption.DismissHostLoadingRunnable
import app.live.caption.ShowHostLoadingRunnable
import app.live.caption.LivePresenter
import app.live.caption.UploadUserTagRunnable
import app.live.caption.LiveRoomListener
import app.live.caption.LiveStatusPostRunnable
import app.live.caption.LiveView
import app.live.caption.MetaApplyTask
import app.live.caption.RoomMetaUpdateRunnable
import app.live.caption.StateFlagObserver
import app.live.caption.SubtitleLanguageObserver
import app.live.caption.StatusBroadcastTask
import app.live.caption.TipsDialogDismissListener
import app.live.caption.DismissDialogRunnable
import app.live.footer.LiveRoomViewModel
import app.log.LogFacade
import app.log2.CollectionUtils2
import app.media.MediaHelper
import app.player.core.superplayer.SuperPlayer
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.pui.dialog.RtcTipsDialog
import com.selmetix.lib.pui.dialog.TipsDialogBuilder
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo
import com.selmetix.midavex.live.room.api.data.LiveStatus
import com.selmetix.midavex.live.room.api.data.RecordInfo
import com.selmetix.midavex.live.room.api.data.RoomMeta
import com.selmetix.midavex.live.subtitle.api.data.RealtimeCaptionItem
import j.k.h.e.o0.liveroom.LiveRoomPresenter
import rtc.api.command.ICommandMessage
import rtc.api.stomp.data.RtcTIMMessage
import rtc.meeting.Callback2
import app.net.NetworkManager
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import com.selmetix.lib.active.weldatec.data.LinkData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import live.room.bottom.link.api.LinkApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import j.k.h.e.subtitle.CaptionList
import app.live.cache.detail.listeners.LiveCacheMediaLoader
import com.selmetix.midavex.live.cache.LiveMedia
import app.dispatch.NavigatorProvider
import j.k.h.e.cacheplay.LiveMediaListener
import live.chartform.ChartFormViewModel
import live.room.ai.DigestViewModel
import live.room.subtitle.listener.AiSubtitleViewModel
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ArrayUtils
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta
import com.selmetix.midavex.live.room.ui.permisson.LiveNoPermissionFragment
import com.selmetix.midavex.live.room.ui.permisson.NoPermissionAuditFragment
import com.selmetix.midavex.network.Ignored
import app.common.CommonUtils
import app.site.config.SiteConfig
import j.k.h.e.o0.liveroom.ChatView
import j.k.h.e.o0.liveroom.MemberView
import j.k.h.e.o0.liveroom.ViewRegistry
import rtc.common.data.ActionCheck

/**
 * The live room's handle for W3CLiveDetailActivity: loads the room's meta, keeps the room's view
 * models (scoped to the activity), the player and the listeners of the room and of the player, and
 * shows the room's progress and tips dialogs on the host.
 */
open class CommonLiveHandle(@JvmField val host: AppCompatActivity) : LiveRoomPresenter(), LivePresenter, LiveMediaListener {

    private val mainHandler by lazy(MainHandlerFactory)

    /** The tips dialogs on screen, by their type id; one of each type at a time. */
    val showingTipsDialogs by lazy(DialogCacheMapFactory)

    val roomViewModel: LiveRoomViewModel by ViewModelLazy(
        LiveRoomViewModel::class, LiveRoomStoreProducer(host), LiveRoomFactoryProducer(host))
    val digestViewModel: DigestViewModel by ViewModelLazy(
        DigestViewModel::class, DigestStoreProducer(host), DigestFactoryProducer(host))
    val mentionViewModel: ChartFormViewModel by ViewModelLazy(
        ChartFormViewModel::class, ChartFormStoreProducer(host), ChartFormFactoryProducer(host))
    val captionViewModel: AiSubtitleViewModel by ViewModelLazy(
        AiSubtitleViewModel::class, AiSubtitleStoreProducer(host), AiSubtitleFactoryProducer(host))

    /** The room's views, told of each room info that loads. */
    @JvmField
    val childViews = ArrayList<LiveRoomListener>()
    private val playCallbacks = ArrayList<SuperPlayer.RoomListener>()
    private val lifecycleCallbacks = ArrayList<ActionListener>()

    /** The room's sheet host, set by the activity once its fragment is in. */
    @JvmField
    var roomView: LiveView? = null

    @JvmField
    var player: W3CPlayerView? = null

    /** The live's offline copy on this device (its download row), watched while the room is open. */
    @JvmField
    var mediaLoader: LiveCacheMediaLoader? = null

    /** The room's offline copy changed: the more sheet shows its download state from roomViewModel.liveMedia. */
    override fun onMediaUpdate(media: LiveMedia) {
        roomViewModel.liveMedia.postValue(media)
    }

    /** The poster's register button names the page it registers from (as the chat tab's does): the viewer registers for the live. */
    override fun setTitle(title: String) {
        roomViewModel.registerRoadshow(title)
    }

    override fun onDownloadProgress(taskId: String, progress: Int) {
        val media = roomViewModel.liveMedia.value ?: return
        if (taskId == media.taskId) {
            media.progress = progress
            roomViewModel.liveMedia.postValue(media)
        }
    }

    /** Whether the room shows its player full screen: the orientation its sheet host set last. */
    fun isFullscreen(): Boolean = roomView?.isActive() == true

    fun setFullscreen(fullscreen: Boolean) {
        roomView?.setFullScreen(fullscreen)
    }

    /** The live's realtime captions, in the language of the AI subtitle shown. */
    @JvmField
    var captionList: CaptionList? = null

    /** Set when the user chose to leave, so finishing the activity releases the room. */
    @JvmField
    var paused = false

    @JvmField
    var userTriggerQuit = false

    /** Work left to run once the room is released, before the room is reopened for another live. */
    interface PendingTask {
        fun run()
    }

    @JvmField
    var pendingTask: PendingTask? = null

    /** Leaves the room: the player stops, the live's offline copy is no longer watched and the room manager closes the room. */
    override fun release() {
        rtcEngine?.stop()
        player?.stopPlayback()
        mediaLoader?.listener = null
        LiveRoomManager.getInstance().close()
    }

    /** The user left the room (interceptBackPress set paused): the room's user tags are reported, and finishing the activity releases it. */
    fun reportTagsAndRelease() {
        UploadUserTagRunnable(this).run()
        release()
    }

    /** Hands the room's realtime captions, which come over its caption group, to the live's CaptionList. */
    private val captionItemListener = object : RoomCaseListener() {
        override fun onCaptionItem(item: RealtimeCaptionItem) {
            captionList?.merge(item)
        }
    }

    /** The room's cases, by the names getCase finds them under; each hears the room and follows the host's lifecycle. */
    private val cases = LinkedHashMap<String, PlayerLifecycleListener>()

    override fun onCreate() {
        LiveRoomManager.getInstance().listeners.add(captionItemListener)
        roomViewModel.flag.observe(host, StateFlagObserver(this))
        captionViewModel.currentSubtitle.observe(host, SubtitleLanguageObserver(this))
        cases["IChatCase"] = ChatCase(this)
        cases["IKeepOnlineCase"] = KeepOnlineCase(this)
        cases["IDocumentCase"] = DocumentCaseImpl(this)
        cases["IRoomCase"] = LiveRoomCase(this)
        cases["Loong/ILiveAudioCase"] = LocalAudioCase(this)
        cases["Loong/ILiveVideoCase"] = VideoCase(this)
        for (case in cases.values) {
            (case as? RoomCaseListener)?.let { LiveRoomManager.getInstance().addListener(it) }
            case.onCreate()
        }
        host.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            for (case in cases.values) when (event) {
                Lifecycle.Event.ON_RESUME -> case.onResume()
                Lifecycle.Event.ON_PAUSE -> case.onPause()
                Lifecycle.Event.ON_DESTROY -> {
                    case.onDestroy()
                    (case as? RoomCaseListener)?.let { LiveRoomManager.getInstance().listeners.remove(it) }
                }
                else -> {}
            }
            if (event == Lifecycle.Event.ON_DESTROY) LiveRoomManager.getInstance().listeners.remove(captionItemListener)
        })
    }

    override fun getCase(name: String?): PlayerLifecycleListener? = cases[name]

    /**
     * A speaker's removal of a pinned link: the server deletes it, then the room's list drops it and
     * the callback hears the link; a failure tells the callback the server's message and code.
     */
    override fun requestLink(link: LinkData, callback: Callback2<LinkData>?) {
        Retrofit.Builder()
            .client(OkHttpClientProvider.okHttpClient())
            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(JsonConverterFactory.getInstance())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(LinkApi::class.java)
            .deleteLink(mutableMapOf("linkId" to link.linkId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.code == 0) {
                    roomViewModel.removeLink(link.linkId)
                    callback?.onSuccess(link)
                } else {
                    callback?.onError("deleteLink", response.code, response.msg)
                }
            }, { error -> callback?.onError("deleteLink", -1, error.message) })
    }

    /**
     * With a callback (handleRtcMessage) the command goes out over the room's signalling and the
     * callback hears its echo; without (handleMessage) it is applied to this room as if it came in.
     */
    override fun dispatchCommand(msg: ICommandMessage, first: Boolean, second: Boolean, callback: Callback2<RtcTIMMessage>?) {
        if (second) {
            LiveRoomManager.getInstance().sendMessageAsync(msg, callback)
        } else {
            LiveRoomManager.getInstance().handleCommandMessage(msg)
        }
    }

    override fun addListener(listener: LiveRoomListener) {
        if (!childViews.contains(listener)) {
            childViews.add(listener)
        }
    }

    override fun removeListener(listener: LiveRoomListener) {
        childViews.remove(listener)
    }

    /**
     * Loads the meta of the live in roomViewModel.liveIdData; the views hear code 0 and the merged
     * room info, or the server's code and no info.
     */
    /** True while the room info is loading: the progress it shows is left up by the other loads. */
    var isBusy = false

    fun loadRoomInfo() {
        val liveId = roomViewModel.liveIdData.value ?: return
        isBusy = true
        showProgressMum()
        val roomCase = cases["IRoomCase"] as? LiveRoomCase ?: LiveRoomCase(this)
        CollectionUtils2.queryDetail(liveId, "", object : LiveRoomCase.EnterRoomReporter(roomCase) {
            override fun call(meta: RoomMeta?) {
                isBusy = false
                hideProgressMum()
                if (meta == null) {
                    onStatus(-1, "")
                    return
                }
                runOnUiThread(RoomMetaUpdateRunnable(this@CommonLiveHandle, meta))
                // as the room case's detail does: the speakers are asked for when the live has any
                if (meta.liveInfo?.existSpeaker == true) {
                    LiveRoomCase.querySpeakerStatus(roomCase, liveId)
                }
                runOnUiThread(StatusBroadcastTask(this@CommonLiveHandle, 0, roomViewModel.roomInfo.value))
                // The room manager's room (this handle, once the room screen set it) is entered with its meta, as the
                // room case's detail enters it: its groups are joined and its listeners hear the room info. Asked on the
                // main thread: the answer can come before the screen's onCreate has set its room.
                runOnUiThread {
                    if (LiveRoomManager.getInstance().roomView === this@CommonLiveHandle) EnterRoomTask(this, roomEntryCallback).run()
                }
            }

            override fun onStatus(code: Int, message: String?) {
                isBusy = false
                hideProgressMum()
                roomViewModel.statusCode.postValue(code)
                runOnUiThread(StatusBroadcastTask(this@CommonLiveHandle, code, null))
            }

            /** A code of MemberView.RETRY_CODES carries the live's no-permission meta, as the room case reads it; onStatus follows. */
            override fun handleCode(code: Int, message: String?): Boolean {
                val json = JSON.parseObject(message)
                if (json != null && ArrayUtils.contains(MemberView.RETRY_CODES, code)) {
                    CommonUtils.parseObject(json.getString("data"), LiveNoPermissionMeta::class.java)?.let {
                        it.code = code
                        it.message = json.getString("msg")
                        if (it.liveMember == null) it.liveMember = RoomMeta.LiveMember()
                        showNoPermission(it)
                    }
                }
                return false
            }
        })
    }

    /** The room may not be watched: the room keeps the live's info that came with the code, and its views (the poster's no-permission page) show why. */
    override fun showNoPermission(meta: LiveNoPermissionMeta) {
        roomInfo?.let { info ->
            if (meta.liveInfo != null) info.addLiveNoPermissionMeta(meta)
            roomViewModel.roomInfo.postValue(info)
        }
        roomViewModel.noPermission.postValue(meta)
    }

    /** The no-permission page's action: the sheet of what the account can do (wait for the audit, or its page for the code). */
    override fun handleNoPermission(meta: LiveNoPermissionMeta) {
        val sheet = if (meta.code == 700230) NoPermissionAuditFragment() else LiveNoPermissionFragment()
        sheet.show(host.supportFragmentManager, sheet.javaClass.simpleName)
    }

    /** The permission was granted on a no-permission page: the room loads and enters the live again. */
    override fun startCapture() {
        loadRoomInfo()
    }

    /** The favourite (the title bar's collect and the more sheet's row call resetState): the account's flag turns. */
    override fun resetState() {
        val member = getRoomInfo()?.getLiveMeta()?.getLiveMember() ?: return
        updateMemberFlag("isFavorite", !member.isFavorite) { member.setIsFavorite(it) }
    }

    /** The title bar's like (LikeClickListener calls setLayoutMode(1)): the live gets the account's like. */
    override fun setLayoutMode(mode: Int) = updateLike(true)

    /** The like taken back (LikeClickListener on a liked live calls stopCapture). */
    override fun stopCapture() = updateLike(false)

    private fun updateLike(like: Boolean) {
        val meta = getRoomInfo()?.getLiveMeta() ?: return
        updateMemberFlag("isLike", like) {
            meta.setIsLike(it)
            meta.setNumOfLikes((meta.getNumOfLikes() + if (it) 1 else -1).toInt())
        }
    }

    /** Sends one of the account's member flags in the live; once the server took it, the room shows it. */
    private fun updateMemberFlag(flag: String, value: Boolean, apply: (Boolean) -> Unit) {
        val info = getRoomInfo() ?: return
        CollectionUtils2.updateFlag(info, flag, value, object : Reporter<Any?> {
            override fun call(message: Any?) = runOnUiThread {
                apply(value)
                roomViewModel.roomInfo.value = info
            }
        })
    }

    /** A page asked the room to leave the live ("LEAVE_LIVE"). */
    override fun setExtras(registry: ViewRegistry) {
        if (registry.entries.containsKey("LEAVE_LIVE")) host.finish()
    }

    /**
     * Before a speaker's camera (1), screen share (2) or document share (3), the room checks that the action
     * may go ahead, as a meeting's presenter does (meetingAction/checkMeetingAction); a refusal reaches the
     * reporter's error, a failed check lets it go ahead.
     */
    override fun joinRoom(info: LiveRoomInfo, type: Int, reporter: Reporter<Ignored>) {
        val url = SiteConfig.getApiUrl("/meetingAction/checkMeetingAction") +
                "?meetingId=" + info.rtcRoomId + "&userId=" + info.userId + "&actionType=" + type
        MediaHelper.getRequest(url, object : Reporter<ActionCheck> {
            override fun call(check: ActionCheck) {
                runOnUiThread { if (check.result) reporter.call(Ignored()) else reporter.error(null) }
            }

            override fun error(message: String?) {
                runOnUiThread { reporter.call(Ignored()) }
            }
        })
    }

    /** The room entry's result: only logged, the room's listeners hear the room info on success. */
    private val roomEntryCallback = object : Callback2<Any?> {
        override fun onError(source: String?, code: Int, message: String?) {
            LogFacade.errorWithTag("Live/CommonLiveHandle", "enterRoom $source $code $message")
        }

        override fun onSuccess(result: Any?) {
            LogFacade.infoWithTag("Live/CommonLiveHandle", "enterRoom done")
            // A replay's entry loaded its records: the first is the one the more sheet downloads and the subtitles read
            getRoomInfo()?.getLiveRecordInfoList()?.firstOrNull()?.let {
                roomViewModel.recordInfo.postValue(it)
                // its captions are the ones the subtitle sheets and the player offer
                it.getLiveCaptionDTOS()?.let { captions -> captionViewModel.liveCaptions.postValue(captions) }
            }
        }
    }

    /**
     * The more sheet's download row (its listener calls finishRoom): the replay's record downloads into the live's
     * offline copy, a stopped or failed copy resumes, and a finished one opens in the download list, which plays it.
     */
    override fun finishRoom() {
        val liveId = roomViewModel.liveIdData.value ?: return
        val media = roomViewModel.liveMedia.value
        when (media?.downloadStatus) {
            3 -> NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveCacheList(host, liveId)
            -1, 0, 1 -> {}
            else -> {
                val record = roomViewModel.recordInfo.value ?: return
                val info = getRoomInfo()?.getLiveMeta()?.getLiveInfo()
                mediaLoader?.save(media ?: LiveMedia().apply {
                    this.liveId = liveId
                    liveMediaSrc = record.downloadUrlV2
                    liveMediaType = if (info?.isAudio() == true) LiveMedia.LIVE_MEDIA_TYPE_AUDIO else LiveMedia.LIVE_MEDIA_TYPE_VIDEO
                    liveTitle = info?.getTitle()
                    livePoster = info?.getIconId()
                    liveStartTime = info?.getStartTime()
                    liveFileSize = record.fileSize.toString()
                })
            }
        }
    }

    /**
     * Downloads the caption's file into the cache and parses it for the AI subtitles; with the
     * replay's record, its speakers' timeline is merged into the lines.
     */
    override fun setCaption(caption: LiveCaptionDTO, recordInfo: RecordInfo?) {
        val url = caption.url
        if (url.isNullOrEmpty()) {
            return
        }
        val callback: Reporter<Any> = if (recordInfo != null) RecordFileCallback(caption, recordInfo, this)
        else CaptionFileCallback(caption, this)
        @Suppress("UNCHECKED_CAST")
        // the download writes into the folder, which a fresh install doesn't have yet
        MediaHelper.downloadFile(url, File(host.cacheDir, "caption").apply { mkdirs() }, roomViewModel.getLanguage(), callback as Reporter<File>)
    }

    fun updateRoomMeta(meta: RoomMeta) {
        runOnUiThread(MetaApplyTask(meta, this))
    }

    override fun getRoomInfo(): LiveRoomInfo? {
        return roomViewModel.roomInfo.value
    }

    override fun getLiveStatus(): LiveStatus? {
        return roomViewModel.liveStatus.value
    }

    /** The live's speakers (LiveRoomCase's speaker query), which the summary shows. */
    override fun setSpeakers(list: List<RoomMeta.SpeakerInfo>?) {
        roomViewModel.speakers.postValue(list)
    }

    override fun setLiveStatus(status: LiveStatus?) {
        runOnUiThread(LiveStatusPostRunnable(status, this))
    }

    override fun getRoomId(): String? {
        return getRoomInfo()?.rtcRoomId?.toString()
    }

    override fun postDelayed2(runnable: Runnable, delay: Long) {
        mainHandler.postDelayed(runnable, delay)
    }

    override fun runOnUiThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    override fun getActivity(): Activity {
        return host
    }

    override fun attachPlayer(view: W3CPlayerView) {
        player = view
    }

    override fun detachPlayer(view: W3CPlayerView) {
        if (player === view) {
            player = null
        }
    }

    override fun getPlayerView(): W3CPlayerView? {
        return player
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying == true
    }

    override fun seekTo(value: Long) {
        player?.seekTo(value)
    }

    override fun pause() {
        player?.pause()
    }

    override fun setStartTime(startTime: Long) {
        player?.seekTo(startTime)
    }

    /** The player's position, 0 while no player is attached. */
    override fun getServerTime(): Long {
        return player?.currentPosition ?: 0
    }

    /** The full screen's comment (its text and chat type): the room's chat case sends it, as the chat tab does. */
    override fun updateStatus(key: String, value: String) {
        (cases["IChatCase"] as? ChatView)?.sendChatMessage(key, value)
    }

    override fun addListener(roomListener: SuperPlayer.RoomListener) {
        if (!playCallbacks.contains(roomListener)) {
            playCallbacks.add(roomListener)
        }
    }

    override fun removeListener(roomListener: SuperPlayer.RoomListener) {
        playCallbacks.remove(roomListener)
    }

    override fun onPlayProgress(current: Long, duration: Long) {
        playCallbacks.toList().forEach {
            it.onPlayProgress(current, duration)
        }
    }

    override fun addObserver(actionListener: ActionListener) {
        if (!lifecycleCallbacks.contains(actionListener)) {
            lifecycleCallbacks.add(actionListener)
        }
    }

    override fun removeObserver(actionListener: ActionListener) {
        lifecycleCallbacks.remove(actionListener)
    }

    /** The app came back to the foreground. */
    override fun onAccept() {
        lifecycleCallbacks.toList().forEach {
            it.onAccept()
        }
    }

    /** The app went to the background. */
    override fun onCancel() {
        lifecycleCallbacks.toList().forEach {
            it.onCancel()
        }
    }

    override fun getUserName(): String {
        return roomViewModel.getLanguage()
    }

    override fun setSpeakerEnabled(enabled: Boolean) {
        host.requestedOrientation = if (enabled) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun resetRtcEngine() {
    }

    /** The speaker's audio route (speaker, earpiece, headphones), made when the room first asks for it. */
    private var rtcEngine: AudioRouteController? = null

    override fun getRtcEngine(): AudioRouteController =
        rtcEngine ?: AudioHelperV23(host, audioRouteListener).also { rtcEngine = it; it.start2() }

    /** A headset or Bluetooth device in use is the room's earphone, which the broadcast bar shows in place of hands-free. */
    private val audioRouteListener = object : AudioRouteListener {
        override fun setCallActive(active: Boolean) {}

        override fun isAudioAllowed(): Boolean = true

        override fun onRouteChanged(selectedDevice: AudioDevice?, mode: Int) {
            val status = getLiveStatus() ?: return
            status.setEarphoneConnected(selectedDevice == AudioDevice.HEADPHONES || selectedDevice == AudioDevice.BLUETOOTH)
            setLiveStatus(status)
        }

        override fun onDevicesChanged(devices: List<AudioDevice>) {}
    }

    /** The room's status as the RTC room reads it: the live status (LiveRoomManager.getRoomStatus). */
    override fun getRoomStatus(): RoomStatus? = getLiveStatus()

    /** The room's members, kept by the room manager. */
    override fun getRouter(): LiveMemberState = LiveRoomManager.getInstance().memberManager

    override fun isLocalVideoOn(): Boolean = getLiveStatus()?.isOpenLocalVideo() == true

    /** A command to the others in the RTC room. */
    override fun sendCommand(cmd: ICommandMessage, callback: Callback2<ICommandMessage>?) {
        LiveRoomManager.getInstance().sendCommand(cmd, callback)
    }

    /** A member's own command to the whole room, over its message channel; the reporter hears whether it went out. */
    override fun sendRtcMessage(roomInfo: LiveRoomInfo?, rtcMessage: RtcMessage, reporter: Reporter<Ignored>) {
        LiveRoomManager.getInstance().sendMessageAsync(rtcMessage, object : Callback2<RtcTIMMessage> {
            override fun onSuccess(result: RtcTIMMessage?) = reporter.call(Ignored())

            override fun onError(source: String?, code: Int, message: String?) = reporter.onStatus(code, message)
        })
    }

    /** The RTC room's sign-in (the preparation room's or the live's), which entering the TRTC room uses. */
    override fun setJoinAuth(joinAuthInfo: RoomMeta.TrtcJoinAuthInfo?) {
        if (joinAuthInfo != null) getRoomInfo()?.setupTxSdkParams(joinAuthInfo)
    }

    override fun reportEvent(event: String, map: Map<String, String>?) {
        ActionReporter.reportAction(event, map)
    }

    override fun setNickname(nickname: String) {
        reportEvent(nickname, null)
    }

    override fun sendEventWithBundle(event: String, bundle: Bundle?) {
        roomView?.showDialog(this, event, bundle ?: Bundle())
    }

    override fun showProgressMum() {
        runOnUiThread(ShowHostLoadingRunnable(this))
    }

    override fun hideProgressMum() {
        runOnUiThread(DismissHostLoadingRunnable(this))
    }

    /**
     * A dialog of a type already on screen is not shown again; one with an auto-cancel time
     * closes itself after it.
     */
    override fun showDialog(builder: TipsDialogBuilder) {
        if (host.isFinishing || host.isDestroyed) {
            return
        }
        val typeId = builder.typeId
        if (typeId != null && showingTipsDialogs.containsKey(typeId)) {
            return
        }
        val dialog = RtcTipsDialog(host, builder.content, builder.sureTxt, builder.cancelTxt)
        builder.title?.let { dialog.setTitle(it) }
        dialog.setPositiveListener(builder.sureListener)
        dialog.setNegativeListener(builder.cancelListener)
        dialog.setCancelable(builder.cancelAble)
        dialog.setOnDismissListener(TipsDialogDismissListener(this, builder))
        if (typeId != null) {
            showingTipsDialogs[typeId] = dialog
        }
        dialog.show()
        if (builder.autoCancelTime > 0) {
            postDelayed2(DismissDialogRunnable(this, dialog), builder.autoCancelTime)
        }
    }
}
