/*
 * Drives a playback control bar for the player that `handle` holds: a play/pause button, a seek
 * bar scaled 0–2000, and labels for the current and end times. onViewCreated registers the
 * fragment as a listener on the player view and on `handle`, and onDestroyView removes those
 * registrations. Player callbacks (onSeek codes, onPlayProgress, onBufferProgress, onEnd) move the
 * bar and rewrite the labels. A user drag is converted back to milliseconds and passed to
 * setStartTime when the touch ends. The picture-in-picture and fullscreen buttons appear only when
 * the observed local path ends in "mp4".
 */
package com.selmetix.midavex.live.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import app.live.R
import app.live.box.FullScreenClickListener
import app.live.box.PlayPauseClickListener
import app.live.box.PlayerOverlayClickListener
import app.log.LogFacade
import app.player.core.PlaybackSeekListener
import app.player.core.PlayerEventListener
import app.player.core.superplayer.SuperPlayer
import app.log2.CollectionUtils2
import app.common.CommonUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import kotlin.math.ceil

class W3CBoxMediaPlayControlFragment : W3CBoxMediaBaseFragment(),
    PlaybackSeekListener, SuperPlayer.RoomListener, PlayerEventListener
{

    // Set by a drag start and by onBufferProgress, and cleared by onStopTrackingTouch and onEnd;
    // while it is true, onPlayProgress returns without touching the bar.
    private var isSeeking = false
    // Set only by onSeek code 333, which sets it to true when the duration is at least 3,600,000
    // ms; every label format call reads it.
    private var isHourFormat = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lib_live_fragment_box_media_play_control, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each of these three registrations is undone in onDestroyView, so callbacks stop once the
        // view is gone.
        handle?.playerView?.addViewListener(this)
        handle?.addListener(this)
        handle?.playerView?.addListener(this)

        view.findViewById<ImageView>(R.id.box_media_play_btn)?.setOnClickListener(PlayPauseClickListener(this))

        // 拖动条设置
        view.findViewById<SeekBar>(R.id.live_player_seek)?.max = 2000
        // Every conversion in this class divides or multiplies by 2000, so a change to max must be
        // made at each of those places too.
        view.findViewById<SeekBar>(R.id.live_player_seek)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Target position in milliseconds, derived from the bar and sent to the player only
            // when the finger lifts.
            var mPosition = 0L

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set from code (onSeek, onPlayProgress, onBufferProgress) also triggers
                // this callback; only a real drag recomputes the target.
                if (!fromUser) return

                val player = handle?.playerView ?: return
                val duration = player.duration
                // The sum is done in Long before dividing, so a duration of 120,000 ms at progress
                // 500 gives 120000*500/2000 = 30,000 ms.
                mPosition = duration * progress / 2000

                this@W3CBoxMediaPlayControlFragment.view?.findViewById<TextView>(R.id.tv_cur_time)?.text = CollectionUtils2.formatTime(mPosition, isHourFormat)
                this@W3CBoxMediaPlayControlFragment.view?.findViewById<TextView>(R.id.tv_end_time)?.text = CollectionUtils2.formatTime(duration, isHourFormat)
                val timeStr = this@W3CBoxMediaPlayControlFragment.view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: ""
                // The end label may have gained characters, for example when hour format is used,
                // so both labels are measured again.
                adjustTimeWidth(timeStr)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
                // Sets the target to the bar's current position, so a touch with no movement still
                // commits a sensible position rather than an old value.
                mPosition = (handle?.playerView?.duration ?: 0L) * seekBar.progress / 2000
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isSeeking = false
                // The player seeks once per drag, on release, and not on every progress step.
                handle?.setStartTime(mPosition)
            }
        })

        // the local copy comes after the view (the media's answer, its playable check): the buttons follow it
        viewModel.localPath.observe(viewLifecycleOwner) { sourceContextUri ->
        if (sourceContextUri != null) {
            // If the extension lookup fails, the error is logged and both buttons keep their
            // current visibility.
            try {
                val extension = FileUtils.getFileExtension(sourceContextUri)
                // The match is case-sensitive, so "video.mp4" shows the buttons and "video.MP4"
                // hides them.
                if (extension?.endsWith("mp4") == true) {
                    val ipView = view.findViewById<ImageView>(R.id.player_pip)
                    // Picture-in-picture is offered only where CommonUtils reports support;
                    // otherwise the button keeps its layout visibility, while fullscreen is shown
                    // regardless.
                    if (ipView != null && CommonUtils.isPipSupported(ipView.context)) {
                        ipView.visibility = View.VISIBLE
                        ipView.setOnClickListener(PlayerOverlayClickListener(this))
                    }
                    val fullscreenView = view.findViewById<ImageView>(R.id.iv_fullscreen)
                    if (fullscreenView != null) {
                        fullscreenView.visibility = View.VISIBLE
                        fullscreenView.setOnClickListener(FullScreenClickListener(this))
                    }
                } else {
                    view.findViewById<ImageView>(R.id.player_pip)?.visibility = View.GONE
                    view.findViewById<ImageView>(R.id.iv_fullscreen)?.visibility = View.GONE
                }
            } catch (e: Exception) {
                LogFacade.errorWithTag("AMTG/PlayControl", "get extension exception: " + e.message)
            }
        }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removes the registrations made in onViewCreated, directly from the player view's
        // listener collections.
        handle?.playerView?.seekListeners?.remove(this)
        handle?.removeListener(this)
        handle?.playerView?.eventListeners?.remove(this)
    }

    // Code 333 refreshes the bar and the labels from the player, 334 sets the pause icon, 335 and
    // 336 set the play icon, and any other code is ignored.
    override fun onSeek(code: Int) {
        when(code) {
            333 -> {
                // 进度修改
                val player = handle?.playerView ?: return
                val duration = player.duration
                if (duration < 60 * 60 * 1000) {
                    isHourFormat = false
                } else {
                    isHourFormat = true
                }
                // Skipping a zero duration avoids dividing by it; the labels below are still
                // rewritten.
                if (duration > 0) {
                    // A position of 45,000 ms in 180,000 ms gives 2000*45000/180000 = 500.
                    val progress = (2000 * player.currentPosition / duration).toInt()
                    val seekProgress = view?.findViewById<SeekBar>(R.id.live_player_seek)?.progress
                    if (seekProgress == null || progress != seekProgress) {
                        view?.findViewById<SeekBar>(R.id.live_player_seek)?.progress = progress
                    }
                }
                view?.findViewById<TextView>(R.id.tv_cur_time)?.text = CollectionUtils2.formatTime(player.currentPosition, isHourFormat)
                view?.findViewById<TextView>(R.id.tv_end_time)?.text = CollectionUtils2.formatTime(player.duration, isHourFormat)

                // The bar stays in its layout visibility until the first 333 code shows it.
                view?.findViewById<SeekBar>(R.id.live_player_seek)?.visibility = View.VISIBLE
            }
            334 -> {
                view?.findViewById<ImageView>(R.id.box_media_play_btn)?.setImageResource(R.drawable.lib_live_ic_player_pause)
            }
            335 -> {
                view?.findViewById<ImageView>(R.id.box_media_play_btn)?.setImageResource(R.drawable.lib_live_ic_player_play)
            }
            336 -> {
                view?.findViewById<ImageView>(R.id.box_media_play_btn)?.setImageResource(R.drawable.lib_live_ic_player_play)
            }
        }
    }

    override fun onEnd() {
        // Clears the flag that buffering or a drag left set, so the final progress call below is
        // not skipped.
        isSeeking = false
        val player = handle?.playerView ?: return
        onPlayProgress(player.currentPosition, player.duration)
    }

    override fun onBufferProgress(bufferedDuration: Long, durationTotal: Long) {
        // From here on, onPlayProgress is skipped until onEnd or the end of a drag clears the
        // flag.
        isSeeking = true
        // Within one second of the end, the full duration is used: 59,400 ms buffered of 60,000 ms
        // gives 2000, not 1980.
        val need = if (durationTotal - bufferedDuration < 1000) {
            durationTotal
        } else {
            bufferedDuration
        }
        val progress = 2000 * need / durationTotal
        view?.findViewById<SeekBar>(R.id.live_player_seek)?.progress = progress.toInt()

        // During buffering, the current-time label shows how much is buffered, not the play
        // position.
        view?.findViewById<TextView>(R.id.tv_cur_time)?.text = bufferedDuration.toTimeText(isHourFormat)
        view?.findViewById<TextView>(R.id.tv_end_time)?.text = durationTotal.toTimeText(isHourFormat)
        val timeStr = view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: ""
        adjustTimeWidth(timeStr)
    }

    override fun onPlayProgress(progress: Long, durationTotal: Long) {
        if (isSeeking) return
        val player = handle?.playerView ?: return
        // The same one-second snap applies: 59,500 of 60,000 ms fills the bar completely.
        val need = if (durationTotal - progress < 1000) {
            durationTotal
        } else {
            progress
        }
        if (durationTotal > 0) {
            val playProgress = 2000 * need / durationTotal
            view?.findViewById<SeekBar>(R.id.live_player_seek)?.progress = playProgress.toInt()
            val bufferedDuration = player.bufferDuration
            // The secondary track shows the buffered share: 30,000 ms buffered of 120,000 ms gives
            // 500.
            view?.findViewById<SeekBar>(R.id.live_player_seek)?.secondaryProgress = (2000 * bufferedDuration / durationTotal).toInt()
        }

        // 播放到末尾后，进度和当前时间重置为0
        if (player.isEnded()) {
            // Once the player reports it has ended, the bar and the current label go back to zero,
            // while the end label keeps the total.
            view?.findViewById<SeekBar>(R.id.live_player_seek)?.progress = 0
            view?.findViewById<SeekBar>(R.id.live_player_seek)?.secondaryProgress = 0
            view?.findViewById<TextView>(R.id.tv_end_time)?.text = durationTotal.toTimeText(isHourFormat)
            val text = view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: ""
            adjustTimeWidth(text)
            view?.findViewById<TextView>(R.id.tv_cur_time)?.text = 0L.toTimeText(isHourFormat)
        } else {
            view?.findViewById<TextView>(R.id.tv_end_time)?.text = durationTotal.toTimeText(isHourFormat)
            val timeStr = view?.findViewById<TextView>(R.id.tv_end_time)?.text ?: ""
            adjustTimeWidth(timeStr)
            // The capped value keeps the current label from showing more than the total.
            view?.findViewById<TextView>(R.id.tv_cur_time)?.text = need.coerceAtMost(durationTotal).toTimeText(isHourFormat)
        }
    }

    // Widens both time labels to the same width, measured from the end text, so they do not jitter
    // as the digits change.
    private fun adjustTimeWidth(timeStr: CharSequence) {
        val tvEnd = view?.findViewById<TextView>(R.id.tv_end_time) ?: return
        val paint = tvEnd.paint
        // 以与时间文本等长的 "0...0:00" 字符串计算基准宽度
        val delta: Int = timeStr.length - 3
        val format = StringBuilder()
        if (delta > 0) {
            for (i in 0 until delta) {
                format.append("0")
            }
        }

        val standard = paint.measureText(format.append(":00").toString())
        val curPlayerWidth = paint.measureText(timeStr.toString())
        // The wider of the zero reference and the actual text is used, so digits wider than a zero
        // still fit.
        var endBestWidth = ceil(standard).toInt()
        val timeWidth = ceil(curPlayerWidth).toInt()
        if (endBestWidth < timeWidth) {
            endBestWidth = timeWidth
        }
        val params = tvEnd.layoutParams
        val bestWidth = endBestWidth + SizeUtils.dp2px(14f)
        // Widths only ever grow, so a shorter later text never shrinks the labels back.
        if (params.width < bestWidth) {
            params.width = bestWidth
            tvEnd.layoutParams = params
        }
        val curTv = view?.findViewById<TextView>(R.id.tv_cur_time) ?: return
        val curParams = curTv.layoutParams
        // The current label is given the same width as the end label, so the two stay the same
        // width.
        if (curParams.width < bestWidth) {
            curParams.width = bestWidth
            curTv.layoutParams = curParams
        }
    }

    private fun Long.toTimeText(withHours: Boolean): String = CollectionUtils2.formatTime(this, withHours)

    companion object {
        const val DEFAULT_MODE = 0
    }
}
