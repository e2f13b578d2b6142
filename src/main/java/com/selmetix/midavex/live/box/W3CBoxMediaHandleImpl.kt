/*
 * Adapts the LiveRoomPresenter contract to an AppCompatActivity that shows box media. Player calls
 * go to the assigned W3CPlayerView, and scheduled tasks go through a main-looper Handler. Digest
 * playback goes through the digestSource held by the activity-scoped BoxMediaViewModel, which
 * loadMedia and setupDigest build from the ids they receive. sendEventWithBundle turns tagged UI
 * events into either navigation or a tip in the lazily created bottom sheet controller, based on
 * authorization, channel and generation state. Progress and accept/cancel events fan out to
 * listener lists that reject duplicates, and resetRtcEngine restarts the digest source and clears
 * the tagged AI fragments.
 */
package com.selmetix.midavex.live.box

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.auth.verifyResult
import app.player.core.superplayer.SuperPlayer
import app.callback2.ActionListener
import app.paging.LoadingView
import app.dispatch.NavigatorProvider
import app.calendar.EncryptedPrefs
import app.log.LogFacade as Logger
import app.modules.meeting.live.R
import app.live.box.BoxMediaViewModel
import app.live.box.MediaHandleSubscriber
import box.media.ui.api.BoxMediaApi
import app.renrirel.download.AMTGAiMeetingRepo
import app.renrirel.download.AmtgMediaUrlLoader
import app.renrirel.download.LiveDigestPresenter
import j.k.h.e.o0.liveroom.LiveRoomPresenter
import app.net.NetworkManager
import com.blankj.utilcode.util.LanguageUtils
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.lib.pui.dialog.TipsDialogBuilder
import com.selmetix.lib.pui.toast.PUIToast
import channel.ChannelConfig
import midavex.api.RoomUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import app.net.client.OkHttpClientProvider
import app.net.converter.JsonConverterFactory
import app.net.converter.NullOnEmptyConverterFactory
import app.cache.ActionReporter
import java.util.Locale
import app.common.CommonUtils

/**
 * The class is open, and it keeps a reference to the hosting activity for its whole lifetime
 * because fragments, orientation, strings and loading views are all reached through ctx.
 */
open class W3CBoxMediaHandleImpl(private val ctx: AppCompatActivity) :
    LiveRoomPresenter() {

    /**
     * Bound to the main looper, so postDelayed2 and runOnUiThread run their tasks on the UI thread
     * whichever thread calls them. runOnUiThread always posts, so even a call made on the main
     * thread runs its task later rather than inline.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * A plain ArrayList with no locking, kept in insertion order; addListener rejects entries
     * already present by equals.
     */
    private val playCallbacks: MutableList<SuperPlayer.RoomListener> = ArrayList()
    private var lifecycleCallbacks: MutableList<ActionListener> = ArrayList()
    /**
     * Created on first access, which happens in sendEventWithBundle or dismissContentAndFragments,
     * not at construction.
     */
    val bottomSheetController by lazy {
        W3CBoxMediaBottomSheetController(ctx)
    }

    // Assigned by the owner of this handle once the player view exists.
    @JvmField
    var playerView: W3CPlayerView? = null
    /**
     * Resolved through the activity's ViewModelStore, so it is the same instance that other
     * viewModels() lookups of BoxMediaViewModel in this activity return.
     */
    val viewModel: BoxMediaViewModel by ctx.viewModels()

    override fun postDelayed2(task: Runnable, delayMills: Long) {
        mainHandler.postDelayed(task, delayMills)
    }

    override fun runOnUiThread(task: Runnable) {
        mainHandler.post(task)
    }

    /**
     * Seeks the digest source, not playerView as setStartTime does. It does nothing until
     * setupDigest has assigned a digestSource.
     */
    override fun seekTo(position: Long) {
        viewModel.digestSource?.seekTo(position)
    }

    override fun getActivity(): Activity {
        return ctx
    }

    override fun getPlayerView(): W3CPlayerView? {
        return playerView
    }

    override fun addListener(callback: SuperPlayer.RoomListener) {
        if (!playCallbacks.contains(callback)) {
            playCallbacks.add(callback)
        }
    }

    override fun removeListener(callback: SuperPlayer.RoomListener) {
        playCallbacks.remove(callback)
    }

    override fun addObserver(callback: ActionListener) {
        if (!lifecycleCallbacks.contains(callback)) {
            lifecycleCallbacks.add(callback)
        }
    }

    override fun removeObserver(callback: ActionListener) {
        lifecycleCallbacks.remove(callback)
    }

    /**
     * true requests landscape and false requests portrait; only the activity's requested
     * orientation changes.
     */
    override fun setSpeakerEnabled(isSpeaker: Boolean) {
        if (isSpeaker) {
            ctx.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ctx.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun setStartTime(time: Long) {
        playerView?.seekTo(time)
    }

    /**
     * Returns the language stored in the view model.
     */
    override fun getUserName(): String {
        return viewModel.getLanguage()
    }

    /**
     * Iterates over a snapshot so a listener that adds or removes observers inside its callback
     * cannot cause a ConcurrentModificationException.
     */
    override fun onAccept() {
        lifecycleCallbacks.toList().forEach {
            it.onAccept()
        }
    }

    /**
     * The same digestSource is stopped, released and started again in that order, and then the
     * sheet and AI fragments are closed. If there is no digestSource, only the dismissal runs.
     */
    override fun resetRtcEngine() {
        viewModel.digestSource?.stop()
        viewModel.digestSource?.release()
        viewModel.digestSource?.start()
        dismissContentAndFragments()
    }

    override fun onCancel() {
        lifecycleCallbacks.toList().forEach {
            it.onCancel()
        }
    }

    /**
     * The "alice" tag is checked first, against this handle's view model. Every other tag reads
     * the bottom sheet controller's view model instead.
     */
    override fun sendEventWithBundle(tag: String, bundle: Bundle?) {
        when (tag) {
            "alice" -> {
                if (verifyResult?.isAuthAlice == true) {
                    val mediaInfo = viewModel.mediaInfo.value
                    if (mediaInfo != null) {
                        // index drives the reaction: -1 shows a failure tip, 0 and 1 show the
                        // processing tip, and 2 opens the media through the navigator. Any other
                        // value does nothing.
                        when (mediaInfo.index) {
                            -1 -> {
                                val wfTip = viewModel.loadState.value
                                // loadState 1 is the type that setupDigest maps to
                                // LiveDigestPresenter, and it gets the box media error text; every
                                // other type, or null, gets the process-fail text.
                                if (wfTip == 1) {
                                    bottomSheetController.showTip(
                                        ctx.getString(R.string.lib_live_box_media_tip_error),
                                        anim = false,
                                        action = 0
                                    )
                                } else {
                                    bottomSheetController.showTip(
                                        ctx.getString(R.string.lib_live_amtg_process_fail),
                                        anim = false,
                                        action = 0
                                    )
                                }
                            }
                            0, 1 -> {
                                bottomSheetController.showTip(
                                    ctx.getString(R.string.lib_live_box_media_tip_processing),
                                    anim = false,
                                    action = 0
                                )
                            }
                            2 -> {
                                val router = NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                                // For example, loadState 1 gives loadType 2, while 2, 3 or null
                                // (read as 0) give 3.
                                val loadType = if ((viewModel.loadState.value ?: 0) == 1) 2 else 3
                                // A false return means the navigator did not handle the link, so a
                                // short "opening soon" toast is shown instead.
                                if (!router.interceptLinkWithId(ctx, mediaInfo.state, loadType, mediaInfo.title)) {
                                    PUIToast.showShortToast(R.string.lib_active_opening_soon)
                                }
                            }
                        }
                    } else {
                        bottomSheetController.showTip(
                            ctx.getString(R.string.lib_live_box_media_tip_processing),
                            anim = false,
                            action = 0
                        )
                    }
                } else {
                    // The channel is uppercased with the default locale before it is compared;
                    // "WFT" gets the apply tip (action 2) and every other channel gets the open
                    // tip (action 1).
                    if (ChannelConfig.getInstance().channel.uppercase(Locale.getDefault()) == "WFT") {
                        bottomSheetController.showTip(
                            ctx.getString(R.string.lib_live_ai_tip_no_permission_apply),
                            anim = true,
                            action = 2
                        )
                    } else {
                        bottomSheetController.showTip(
                            ctx.getString(R.string.lib_live_ai_tip_no_permission_open),
                            anim = true,
                            action = 1
                        )
                    }
                }

            }

            else -> {
                val controller = bottomSheetController
                val loadState = controller.viewModel.loadState.value
                when (tag) {
                    "AISubTitlesAMTG", "AISubTitlesAvi" -> {
                        // Subtitles have no authorization check; only the controller's ready flag
                        // decides between opening the page and showing a tip.
                        if (controller.viewModel.ready.value == true) {
                            controller.navigateTo(tag, bundle)
                        } else {
                            // For loadState other than 1, captionStatus is mapped 2→2, 1→1 and
                            // 3→-1, and anything else becomes null; for loadState 1 the media
                            // index is passed as it is. For example, captionStatus 3 with
                            // loadState 2 calls showProcessTip(-1, 2).
                            val status = if (loadState != 1) {
                                when (controller.viewModel.generationStatus.value?.captionStatus) {
                                    2 -> 2
                                    1 -> 1
                                    3 -> -1
                                    else -> null
                                }
                            } else {
                                controller.viewModel.mediaInfo.value?.index
                            }
                            controller.showProcessTip(status, loadState)
                        }
                    }

                    "AIDataAMTG", "AIDataAvi" -> {
                        // Data pages need isAuthAliceMeeting and are gated on the processing flag
                        // rather than ready.
                        if (verifyResult?.isAuthAliceMeeting == true) {
                            if (controller.viewModel.processing.value == true) {
                                controller.navigateTo(tag, bundle)
                            } else {
                                // dataStatus is mapped the same way as captionStatus in the
                                // subtitle branch above.
                                val status = if (loadState != 1) {
                                    when (controller.viewModel.generationStatus.value?.dataStatus) {
                                        2 -> 2
                                        1 -> 1
                                        3 -> -1
                                        else -> null
                                    }
                                } else {
                                    controller.viewModel.mediaInfo.value?.index
                                }
                                controller.showProcessTip(status, loadState)
                            }
                        } else if ("WFT".equals(ChannelConfig.getInstance().channel, ignoreCase = true)) {
                            controller.showTip(
                                controller.host.getString(R.string.lib_live_ai_tip_no_permission_apply),
                                anim = true,
                                action = 2
                            )
                        } else {
                            controller.showTip(
                                controller.host.getString(R.string.lib_live_ai_tip_no_permission_open),
                                anim = true,
                                action = 1
                            )
                        }
                    }

                    "AIReaderAvi", "AIReaderAMTG" -> {
                        if (verifyResult?.isAuthAliceMeeting == true) {
                            // Reader pages are gated on the loading flag.
                            if (controller.viewModel.loading.value == true) {
                                controller.navigateTo(tag, bundle)
                            } else {
                                val status = if (loadState != 1) {
                                    val generationStatus = controller.viewModel.generationStatus.value
                                    if (generationStatus == null) {
                                        null
                                    } else {
                                        val qaStatus = generationStatus.qaStatus
                                        val summaryStatus = generationStatus.summaryStatus
                                        // Either part finished counts as finished; failed only if both failed
                                        when {
                                            // For example, qa 3 with summary 2 gives 2, qa 3 with
                                            // summary 1 gives 1, qa 3 with summary 3 gives -1, and
                                            // qa 3 with summary null gives null.
                                            qaStatus == 2 || summaryStatus == 2 -> 2
                                            qaStatus == 1 || summaryStatus == 1 -> 1
                                            qaStatus == 3 && summaryStatus == 3 -> -1
                                            else -> null
                                        }
                                    }
                                } else {
                                    controller.viewModel.mediaInfo.value?.index
                                }
                                controller.showProcessTip(status, loadState)
                            }
                        } else if ("WFT".equals(ChannelConfig.getInstance().channel, ignoreCase = true)) {
                            controller.showTip(
                                controller.host.getString(R.string.lib_live_ai_tip_no_permission_apply),
                                anim = true,
                                action = 2
                            )
                        } else {
                            controller.showTip(
                                controller.host.getString(R.string.lib_live_ai_tip_no_permission_open),
                                anim = true,
                                action = 1
                            )
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun reset() {
    }

    override fun updateStatus(key: String, value: String) {
    }

    override fun pause() {
        playerView?.pause()
    }

    /**
     * Runs on whichever thread reports the progress, over a snapshot of the listener list.
     */
    override fun onPlayProgress(curr: Long, total: Long) {
        playCallbacks.toList().forEach {
            it.onPlayProgress(curr, total)
        }
    }

    override fun reportEvent(id: String, map: Map<String, String>?) {
        ActionReporter.reportAction(id, map)
    }

    override fun showDialog(builder: TipsDialogBuilder) {
    }

    /**
     * Returns the player's current position, or 0 when no player view has been assigned.
     */
    override fun getServerTime(): Long {
        return playerView?.let {
            it.currentPosition
        } ?: 0
    }

    /**
     * The string is sent as an event id with no parameters.
     */
    override fun setNickname(function: String) {
        reportEvent(function, null)
    }

    /**
     * Acts only when the activity implements LoadingView; otherwise the call does nothing, and
     * hideProgressMum follows the same rule.
     */
    override fun showProgressMum() {
        if (ctx is LoadingView) {
            ctx.showLoading2()
        }
    }

    override fun hideProgressMum() {
        if (ctx is LoadingView) {
            ctx.dismissLoading2()
        }
    }

    /**
     * Writes the ids into the view model, then picks the source: type 1 uses mediaId, while types
     * 2 and 3 use roomId. Any other type leaves the previous digestSource in place, and the calls
     * below then act on that source, or on none at all.
     */
    fun setupDigest(roomId: Int, mediaId: Int, mediaType: Int) {
        val model = viewModel
        model.roomId.value = roomId
        model.liveId.value = mediaId
        model.loadState.value = mediaType
        when (mediaType) {
            1 -> model.digestSource = LiveDigestPresenter(model, mediaId)
            2 -> model.digestSource = AMTGAiMeetingRepo(model, roomId)
            3 -> model.digestSource = AmtgMediaUrlLoader(model, roomId)
        }
        // Used only when no language has been saved for this media.
        val defaultLanguage = if (CommonUtils.isEnglish()) "en" else "zh"
        // Language chosen for this media, falling back to the app language
        val key = "w3c_alpt_lang##$mediaId-$mediaType"
        // For example, mediaId 42 with mediaType 3 reads the key "w3c_alpt_lang##42-3".
        model.language.value = EncryptedPrefs.InstanceHolder.instance.getDecryptedString(key, defaultLanguage)
        // The language is set before refresh, and the source is then restarted with stop, release
        // and start, in the same order resetRtcEngine uses.
        model.digestSource?.refresh()
        model.digestSource?.stop()
        model.digestSource?.release()
        model.digestSource?.start()
    }

    // Without a room id, a cloud file id is resolved remotely before the digest is set up.
    fun loadMedia(cloudFileId: String, fileMediaId: Int, roomId: Int, mediaId: Int, mediaType: Int) {
        // With roomId 0, fileMediaId takes priority, then cloudFileId, then the mediaId and
        // mediaType pair, which needs both values non-zero. If none applies, nothing happens. For
        // example, roomId 0 with fileMediaId 7 calls setupDigest(0, 7, 1).
        if (roomId == 0) {
            if (fileMediaId != 0) {
                setupDigest(0, fileMediaId, 1)
            } else if (!TextUtils.isEmpty(cloudFileId)) {
                // The cloud id is stored before the request, so it is already in the view model
                // when the response arrives.
                viewModel.cloudFileId.value = cloudFileId
                val map: MutableMap<String, String> = LinkedHashMap()
                map["outsideFileId"] = cloudFileId
                map["windSessionId"] = RoomUtils.getSessionId()
                // A new Retrofit instance is built on every call, with a slash appended to the
                // base URL. Converter factories are consulted in the order they are added, so
                // NullOnEmptyConverterFactory comes before the JSON and scalar factories. The
                // request runs on the io scheduler, and its result reaches MediaHandleSubscriber
                // on the main thread.
                Retrofit.Builder()
                    .client(OkHttpClientProvider.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(BoxMediaApi::class.java)
                    .syncAviFileInfo(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MediaHandleSubscriber(this))
            } else if (mediaId != 0 && mediaType != 0) {
                setupDigest(0, mediaId, mediaType)
            }
        } else {
            // A non-zero roomId goes straight to setupDigest; cloudFileId and fileMediaId are then
            // ignored.
            setupDigest(roomId, mediaId, mediaType)
        }
    }

    /**
     * Closes the bottom sheet first, then removes the six AI pages whose tags sendEventWithBundle
     * navigates to, all in one transaction.
     */
    fun dismissContentAndFragments() {
        val fragment = bottomSheetController.sheet
        if (fragment != null) {
            fragment.dismissImmediately()
            Logger.i("Box/W3CBoxMediaBottomSheetController", "dismissContentImmediately with navi: $fragment")
        }
        // Tags with no attached fragment return null and are skipped, so calling this when nothing
        // is open is harmless.
        val manager = ctx.supportFragmentManager
        manager.beginTransaction().apply {
            manager.findFragmentByTag("AIReaderAvi")
                ?.let {
                    remove(it)
                }
            manager.findFragmentByTag("AISubTitlesAvi")
                ?.let {
                    remove(it)
                }
            manager.findFragmentByTag("AIDataAvi")
                ?.let {
                    remove(it)
                }
            manager.findFragmentByTag("AIReaderAMTG")
                ?.let {
                    remove(it)
                }
            manager.findFragmentByTag("AISubTitlesAMTG")
                ?.let {
                    remove(it)
                }
            manager.findFragmentByTag("AIDataAMTG")
                ?.let {
                    remove(it)
                }
            // Allowing state loss lets this commit run after the activity has saved its state
            // without throwing, but the removals may not survive a state restore.
            commitAllowingStateLoss()
        }
    }

}
