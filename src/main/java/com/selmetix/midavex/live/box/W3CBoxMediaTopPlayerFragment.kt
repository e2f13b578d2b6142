/*
 * Hosts the replay player view and keeps the layout's loading bar, sound wave, speed indicator and
 * more button in step with the player's callbacks. onCreateView takes the player view for mediaKey
 * from PlayerViewCache or inflates a new one, and onViewCreated then wires it to this fragment,
 * the handle and the message channel and starts the URL from sourceText. onDestroyView undoes that
 * wiring in the same order. onCancel and onAccept share pausedByBackground and resumeOnForeground,
 * so whether the foreground call stops MediaPlayerService depends on what the background call did
 * first.
 */
package com.selmetix.midavex.live.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.callback2.ActionListener
import app.player.core.PlaybackSeekListener
import app.player.core.PlayingStateListener
import app.player.core.superplayer.SuperPlayerImpl
import app.log.LogFacade
import app.common.live.module.R
import app.live.box.MoreSheetClickListener
import app.live.box.TopPlayerSpeedObserver
import j.k.h.e.box.state.IdleState
import amtg.player.PlayerViewCache
import app.live.footer.LiveViewModel
import com.blankj.utilcode.util.FileUtils
import com.selmetix.lib.active.background.MediaPlayerService
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.player.SoundWaveView
import com.selmetix.lib.player.TopSpeedFloatView
import com.selmetix.lib.player.W3CPlayerView

/**
 * 回放-媒体播放主页
 *
 */
class W3CBoxMediaTopPlayerFragment : W3CBoxMediaBaseFragment(), PlaybackSeekListener, ActionListener, PlayingStateListener {


    @Suppress("SingleLineIfThen")
    companion object {
        private const val TAG = "ALPT/W3CBoxMediaTopFragment"

        /**
         * Fallback value when reading the seek_progress extra; it is widened to Long at the read.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreateView before onViewCreated reads it; null until then.
     */
    var playerView: W3CPlayerView? = null

    /** 与宿主 Activity 共享的 ViewModel */
    val playerViewModel: LiveViewModel by activityViewModels()

    /**
     * Written by onCancel from the player's playing state and read by onAccept.
     */
    var pausedByBackground = false
    /**
     * Set only after the player has been handed to MediaPlayerService and cleared once onAccept
     * stops that service, so the service is stopped at most once per hand-off.
     */
    var resumeOnForeground = false

    override fun onAccept() {
        LogFacade.debugWithTag(TAG, "Lifecycle/onAppForeground")
        if (playerViewModel.playInBackground.value == true) {
            if (resumeOnForeground) {
                activity?.let { MediaPlayerService.stopService(it) }
                resumeOnForeground = false
            }
        } else {
            if (pausedByBackground) {
                playerView?.pause()
            }
        }
    }

    override fun onCancel() {
        LogFacade.debugWithTag(TAG, "Lifecycle/onAppBackground")
        // A null player view returns here and leaves the previous flag value untouched; otherwise
        // the flag takes the current isPlaying value.
        pausedByBackground = playerView?.isPlaying ?: return
        if (playerView == null || !pausedByBackground) {
            return
        }
        if (playerViewModel.playInBackground.value == true) {
            // Without media info or an attached activity, nothing is handed over and
            // resumeOnForeground stays false.
            val item = viewModel.mediaInfo.value ?: return
            val ctx = activity ?: return
            playerView?.let {
                MediaPlayerService.setMediaPlayer(it.player)
                val title = item.title
                MediaPlayerService.notificationTitle = "Alice Meeting"
                MediaPlayerService.notificationText = title
            }

            val mediaId = item.height
            // The service receives the file id from the media extras, or an empty string if it is
            // absent, plus the item's width and type as relationId and relationType.
            val ext = Bundle().apply {
                putString("fileId", item.extras.getString("outsideFileId", ""))
                putInt("relationId", item.width)
                putInt("relationType", item.type)
            }
            MediaPlayerService.startPlayback(ctx, mediaId, 3, ext)
            resumeOnForeground = true
        } else {
            playerView?.play()
        }
    }

    /**
     * The speed indicator is visible exactly while the player reports it is playing.
     */
    override fun onPlayingChanged(playing: Boolean) {
        view?.findViewById<TopSpeedFloatView>(R.id.amtg_top_speed_play_indicator)?.isVisible = playing
    }

    /**
     * Each code hides or shows the loading bar; codes not listed are ignored.
     */
    override fun onSeek(what: Int) {
        when (what) {
            332 -> {
                view?.findViewById<ProgressBar>(R.id.box_media_player_loading)?.visibility = View.VISIBLE
                view?.findViewById<SoundWaveView>(R.id.box_sound_wave)?.stop()
            }
            333 -> {
                view?.findViewById<ProgressBar>(R.id.box_media_player_loading)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.title_more)?.isVisible = true
                // 从 Intent 中恢复播放进度
                val intent = activity?.intent ?: return
                // The extra is removed right after reading, so a later 333 event does not seek
                // again; a missing or non-positive progress leaves the position unchanged.
                if (!intent.hasExtra("seek_progress")) return
                val progress = intent.getLongExtra("seek_progress", DEFAULT_VALUE.toLong())
                intent.removeExtra("seek_progress")
                if (progress <= 0) return
                playerView?.seekTo(progress)
            }
            334 -> {
                view?.findViewById<ProgressBar>(R.id.box_media_player_loading)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.title_more)?.isVisible = true

                val sw = view?.findViewById<SoundWaveView>(R.id.box_sound_wave) ?: return

                // 非 mp4 媒体显示声波
                val path = viewModel.localPath.value
                val isVideo = if (path != null) {
                    try {
                        FileUtils.getFileExtension(path)?.contains("mp4") == true
                    } catch (e: Exception) {
                        LogFacade.debugWithTag(TAG, "get extension exception: ${e.message}")
                        false
                    }
                } else {
                    false
                }
                if (!isVideo) {
                    sw.visibility = View.VISIBLE
                }
                // The wave is started whenever it is visible, including a wave that was already
                // visible before an mp4 source.
                if (sw.isVisible) {
                    sw.start()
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

    /**
     * The player view is inflated with this container as its parent but not attached, so it picks
     * up the container's layout params before addView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.lib_live_fragment_box_media_play, container, false)
        val pvc = view.findViewById<ViewGroup>(R.id.player_view_container)
        val key = mediaKey
        var pv = PlayerViewCache.detachView(key)
        if (pv == null) {
            val pvLayout = inflater.inflate(R.layout.lib_live_view_cache_player, pvc, false)
            pv = pvLayout.findViewById<W3CPlayerView>(R.id.player)
        }
        playerView = pv
        pvc.addView(pv)
        return view
    }

    override fun onDestroy() {
        // Drops the handle's reference to the player view, which is set in onViewCreated.
        super.onDestroy()
        (handle as? W3CBoxMediaHandleImpl)?.playerView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This reverses the registrations in onViewCreated, so the channel, handle and player stop
        // calling back into a fragment without a view.
        MessageChannel.getDefault().unregister(this)
        handle?.removeObserver(this)
        playerView?.playingStateListeners?.remove(this)
        playerView?.seekListeners?.remove(this)
        (playerView?.superPlayer as SuperPlayerImpl?)?.removeRoomListener(handle)

        // 如果没有成功开始就可以去释放
        if (handle?.isLiveStarted() != true) {
            playerView?.stopPlayback()
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and the handle are wired before playUrl, so the first playing-state and seek
        // events already reach this fragment.
        playerView?.let {
            it.addViewListener(this)
            // addViewListener took the seek listeners; the playing-state listeners get it once too.
            if (!it.playingStateListeners.contains(this)) it.playingStateListeners.add(this)

            (handle as? W3CBoxMediaHandleImpl)?.playerView = it


            (it.superPlayer as SuperPlayerImpl).addRoomListener(handle)

            val url = viewModel.sourceText.value
            if (url != null) {
                LogFacade.debugWithTag(TAG, "start play: $url")
                it.playUrl(url)
            }
        }

        // Bound to viewLifecycleOwner, so the observer is removed together with the view.
        playerViewModel.speedOption.observe(viewLifecycleOwner, TopPlayerSpeedObserver(this))

        this.view?.findViewById<ImageView>(R.id.title_more)?.setOnClickListener(MoreSheetClickListener(this))

        handle?.addObserver(this)
        // Registration enables tryRestorePlayerView to receive IdleState events on the main
        // thread.
        MessageChannel.getDefault().register(this)
    }

    /**
     * 容器为空时放回缓存的播放器视图
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun tryRestorePlayerView(event: IdleState) {
        val pvc = view?.findViewById<FrameLayout>(R.id.player_view_container) ?: return
        // A container that holds another player view leaves the cached one where it is, in the
        // cache and in its parent.
        if (pvc.childCount != 0 && pvc.getChildAt(0) !== PlayerViewCache.views[mediaKey]) return
        val pv = PlayerViewCache.detachView(mediaKey) ?: return
        // childCount is read again after detachView, and the view is added only to an empty
        // container.
        if (pvc.childCount == 0) pvc.addView(pv)
    }


}
