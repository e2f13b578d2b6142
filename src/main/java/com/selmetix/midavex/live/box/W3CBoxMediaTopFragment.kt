/*
 * Runs the player area at the top of the box media screen. It wires a W3CPlayerView to the shared
 * media handle and view models, and it switches the loading bar, the more button and the sound
 * wave on player state codes. When the whole app goes to the background, one observer on
 * ProcessLifecycleOwner steps in. On ON_STOP it hands a VIP user's player to MediaPlayerService
 * and pauses everyone else's; on ON_START it stops the service or resumes playback. The three
 * flags carry state between those two events, and onDestroyView undoes what onViewCreated
 * registered.
 */
package com.selmetix.midavex.live.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.blankj.utilcode.util.FileUtils
import com.selmetix.lib.active.background.MediaPlayerService
import com.selmetix.lib.player.W3CPlayerView
import com.selmetix.midavex.live.ui.SoundWaveView

import app.common.client.live.R
import app.common.client.live.box.BoxStateObserver
import app.common.client.live.box.PlayStateObserver
import app.common.client.live.box.TitleMoreClickListener
import app.common.client.live.viewmodel.BoxMediaSharedViewModel
import app.common.lib.player.PlayStateChangedCallback
import app.player.core.superplayer.SuperPlayerImpl
import app.common.lib.util.ext.SafeLazy
import app.log.LogFacade as Logger

/** 内容头部部分 */
class W3CBoxMediaTopFragment : W3CBoxMediaBaseFragment(), PlayStateChangedCallback {

    /** 是否已切到后台服务播放，回到前台时需要恢复 */
    private var resumeOnStart = false

    /** 是否标记过第一次 Start */
    private var startedOnce = false

    /** 页面切换后台（ON_STOP）时是否标记过“播放中”，恢复时要用 */
    private var wasPlayingOnStop = false

    /**
     * Scoped to the activity, so isVip and boxState are shared with other fragments of the same
     * activity.
     */
    private val viewModel by activityViewModels<BoxMediaSharedViewModel>()

    /**
     * “切后台/切前台” 自动暂停/恢复逻辑
     */
    private val lifecycleObserver = SafeLazy {
        // Watches the process lifecycle, not this fragment's, so it fires whenever the whole app
        // leaves or returns to the foreground.
        LifecycleEventObserver { source, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    Logger.d("ALPT/W3CBoxMediaTopFragment", "source: $source ProcessLifecycleOwner-> ON_STOP")
                    view?.findViewById<W3CPlayerView>(R.id.box_media_play)?.let {
                        // Recorded before any branch, so ON_START knows whether a non-VIP pause
                        // needs resuming.
                        wasPlayingOnStop = it.isPlaying()
                        if (wasPlayingOnStop) {
                            // A null isVip counts as not VIP, so the player is paused.
                            if (viewModel.isVip.value == true) {
                                /** 切到后台服务继续播放 */
                                getMediaViewModel().mediaInfo.value?.let { file ->
                                    activity?.let { act ->
                                        view?.findViewById<W3CPlayerView>(R.id.box_media_play)?.let { playerView ->
                                            MediaPlayerService.setMediaPlayer(playerView.player)
                                            MediaPlayerService.notificationTitle = "Demo Audio"
                                            MediaPlayerService.notificationText = file.fileName
                                        }
                                        val url = file.aviFileId
                                        val extras = Bundle().apply {
                                            putString("fileId", file.outsideFileId)
                                        }
                                        MediaPlayerService.start(act, url, 3, extras)
                                        // Set only after the service is started, so ON_START stops
                                        // the service only when this code launched it.
                                        resumeOnStart = true
                                    }
                                }
                            } else {
                                /** 暂停播放 */
                                it.pause()
                            }
                        }
                    }
                }
                Lifecycle.Event.ON_START -> {
                    Logger.d("ALPT/W3CBoxMediaTopFragment", "source: $source ProcessLifecycleOwner-> ON_START")
                    // Adding an observer replays ON_START at once if the app is already in the
                    // foreground. That first ON_START is therefore skipped instead of being
                    // treated as a return from the background.
                    if (startedOnce.not()) {
                        startedOnce = true
                    } else if (viewModel.isVip.value == true) {
                        // For a VIP return the view does not resume playback; only the service
                        // started on ON_STOP is stopped.
                        if (resumeOnStart) {
                            /** 结束后台服务播放 */
                            activity?.let { MediaPlayerService.stop(it) }
                            resumeOnStart = false
                        }
                    } else if (wasPlayingOnStop) {
                        /** 恢复播放 */
                        view?.findViewById<W3CPlayerView>(R.id.box_media_play)?.resume()
                    }
                }
                else -> {
                    Logger.d("ALPT/W3CBoxMediaTopFragment", "source: $source ProcessLifecycleOwner-> $event")
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lib_live_fragment_box_media_play, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All player wiring is skipped if the layout has no box_media_play view, and the cast to
        // SuperPlayerImpl below throws if the player is another type.
        view.findViewById<W3CPlayerView>(R.id.box_media_play)?.let {

            /**
             * 为 W3CPlayerView 设置播放状态回调
             */
            it.addPlayStateCallback(this)

            /**
             * 内容下尾部分需要知道 W3CPlayerView 对象
             */
            if (getMediaHandle() is W3CBoxMediaHandleImpl) {
                (getMediaHandle() as W3CBoxMediaHandleImpl).playerView = it
            }

            (it.getSuperPlayer() as SuperPlayerImpl).addListener(getMediaHandle())
        }

        /**
         * 监听播放状态更新UI
         */
        getMediaViewModel().playState.observe(viewLifecycleOwner, PlayStateObserver(this))


        // Both observers use viewLifecycleOwner, so they end with the view and are added again if
        // the view is recreated.
        viewModel.boxState.observe(viewLifecycleOwner, BoxStateObserver(this))

        // 右上角更多按钮
        view.findViewById<ImageView>(R.id.title_more)?.apply {
            setOnClickListener(TitleMoreClickListener(this@W3CBoxMediaTopFragment))
        }

        /**
         * 监听“切后台、切前台” 自动暂停、自动恢复
         */
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver.value)

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /** 332~336 为播放器状态码 */
    override fun onPlayStateChanged(what: Int) {
        // Only codes 332 to 336 change anything, and only the loading bar, the more button and the
        // sound wave; any other code is ignored.
        when (what) {
            // Shows the loading bar and stops the wave; 335 and 336 instead hide the bar and stop
            // the wave.
            332 -> {
                view?.findViewById<ProgressBar>(R.id.box_media_player_loading)?.visibility = View.VISIBLE
                view?.findViewById<SoundWaveView>(R.id.box_sound_wave)?.stop()
            }
            333 -> {
                view?.findViewById<ProgressBar>(R.id.box_media_player_loading)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.title_more)?.visibility = View.VISIBLE
            }
            334 -> {
                view?.findViewById<ProgressBar>(R.id.box_media_player_loading)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.title_more)?.visibility = View.VISIBLE
                view?.findViewById<SoundWaveView>(R.id.box_sound_wave)?.let {
                    var show = false
                    // Worked case: the name clip.mp4 gives the extension mp4, so show is true and
                    // the wave's visibility is left as it was. The name song.mp3, a null name or
                    // an exception leaves show false and forces the wave visible.
                    getMediaViewModel().mediaInfo.value?.fileName?.let { down ->
                        try {
                            show = FileUtils.getFileExtension(down)?.contains("mp4") == true
                        } catch (e: Exception) {
                            Logger.d("ALPT/W3CBoxMediaTopFragment", "get extension exception: ${e.message}")
                        }
                    }
                    if (!show) {
                        it.visibility = View.VISIBLE
                    }
                    // The wave also starts for an mp4 if an earlier state had already made it
                    // visible.
                    if (it.visibility == View.VISIBLE) {
                        it.start()
                    }
                }
            }
            335 -> {
                view?.findViewById<ProgressBar>(R.id.box_media_player_loading)?.visibility = View.GONE
                view?.findViewById<SoundWaveView>(R.id.box_sound_wave)?.stop()
            }
            336 -> {
                view?.findViewById<ProgressBar>(R.id.box_media_player_loading)?.visibility = View.GONE
                view?.findViewById<SoundWaveView>(R.id.box_sound_wave)?.stop()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed together with the view it reads, so background and foreground changes no longer
        // reach this fragment.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver.value)
        // The callback and the handle listener are detached before release, so the released player
        // no longer reports to this fragment or the handle.
        view?.findViewById<W3CPlayerView>(R.id.box_media_play)?.playStateCallbacks?.remove(this)
        (view?.findViewById<W3CPlayerView>(R.id.box_media_play)?.getSuperPlayer() as SuperPlayerImpl?)?.removeListener(getMediaHandle())
        view?.findViewById<W3CPlayerView>(R.id.box_media_play)?.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the player view reference that onViewCreated gave the handle, so the handle no
        // longer holds the view after the fragment is destroyed.
        if (getMediaHandle() is W3CBoxMediaHandleImpl) {
            (getMediaHandle() as W3CBoxMediaHandleImpl).playerView = null
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
