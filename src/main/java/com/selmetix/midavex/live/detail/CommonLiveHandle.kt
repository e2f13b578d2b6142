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
import app.lifecycle.PlayerLifecycleListener
import app.live.roadshow.member.state.LiveRoomManager
import app.live.roadshow.member.state.LiveRoomListener as RoomCaseListener
import app.callback.Reporter
import app.callback2.ActionListener
import app.cache.ActionReporter
import app.live.caption.ActivityCallbackRunnable
import app.live.caption.ActivityStateRunnable
import app.live.caption.LivePresenter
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
import j.k.h.e.cacheplay.LiveMediaListener
import live.chartform.ChartFormViewModel
import live.room.ai.DigestViewModel
import live.room.subtitle.listener.AiSubtitleViewModel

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
        LiveRoomViewModel::class, ActivityViewModelStore2(host), ActivityViewModelFactory1(host))
    val digestViewModel: DigestViewModel by ViewModelLazy(
        DigestViewModel::class, ActivityViewModelStore4(host), ActivityViewModelFactory3(host))
    val mentionViewModel: ChartFormViewModel by ViewModelLazy(
        ChartFormViewModel::class, ActivityViewModelStore6(host), ActivityViewModelFactory5(host))
    val captionViewModel: AiSubtitleViewModel by ViewModelLazy(
        AiSubtitleViewModel::class, ActivityViewModelStore8(host), ActivityViewModelFactory7(host))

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
        player?.stopPlayback()
        mediaLoader?.listener = null
        LiveRoomManager.getInstance().close()
    }

    /** The user left the room (interceptBackPress set paused): finishing the activity releases it. */
    fun release4() {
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
                // room case's detail enters it: its groups are joined and its listeners hear the room info.
                if (LiveRoomManager.getInstance().roomView === this@CommonLiveHandle) {
                    runOnUiThread(EnterRoomTask(this, roomEntryCallback))
                }
            }

            override fun onStatus(code: Int, message: String?) {
                isBusy = false
                hideProgressMum()
                roomViewModel.statusCode.postValue(code)
                runOnUiThread(StatusBroadcastTask(this@CommonLiveHandle, code, null))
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
        MediaHelper.downloadFile(url, File(host.cacheDir, "caption"), roomViewModel.getLanguage(), callback as Reporter<File>)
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

    override fun updateStatus(key: String, value: String) {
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
        runOnUiThread(ActivityStateRunnable(this))
    }

    override fun hideProgressMum() {
        runOnUiThread(ActivityCallbackRunnable(this))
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
