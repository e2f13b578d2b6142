/*
 * Plays FM programs through an embedded player view, keeps a seek bar scaled to 0..2000 and
 * hh:mm:ss labels in step with playback, and hands the player to MediaPlayerService while the
 * fragment is stopped. In onCreate it reads the service's current player to remember a program id
 * and position. When the player later reports event 333 for a program with that id, it seeks back
 * to that position once. onStart stops the service and onStop restarts it with the view's player,
 * so the service runs only between those two calls. View model LiveData is observed in
 * onViewCreated and routed to listener classes that take this fragment as their argument.
 */
package com.selmetix.lib.fm.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.fm.listeners.AlbumListObserver
import app.fm.listeners.AlbumListToggleListener
import app.fm.listeners.FlagToggleListener
import app.fm.listeners.FmBaseViewModel
import app.fm.listeners.FmViewModel
import app.fm.listeners.NextProgramClickListener
import app.fm.listeners.PlayToggleListener
import app.fm.listeners.PrevProgramClickListener
import app.fm.listeners.ProgramChangeObserver
import app.fm.listeners.ProgramIdSelectObserver
import app.fm.listeners.SortOrderObserver
import app.fm.listeners.SpeedChangeObserver
import app.fm.listeners.SpeedClickListener
import app.fm.model.PositionHolder
import app.player.core.PlaybackSeekListener
import app.player.core.PlayerController
import app.player.core.superplayer.SuperPlayer
import app.player.core.superplayer.SuperPlayerImpl
import com.selmetix.lib.active.background.MediaPlayerService
import com.selmetix.lib.fm.R
import com.selmetix.lib.fm.api.data.W3CFmVodProgram
import com.selmetix.lib.fm.widget.W3CFmAlbumAdapter
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.player.W3CPlayerView
import java.util.Locale
import kotlin.math.abs

class W3CFmPlayFragment : FmBaseViewModel(), PlaybackSeekListener, SuperPlayer.RoomListener {
    /**
     * Scoped to the activity, so the observers and click listeners share one state with the
     * activity and any sibling fragments.
     */
    val viewModel: FmViewModel by activityViewModels()
    val albumAdapter: W3CFmAlbumAdapter by lazy {
        W3CFmAlbumAdapter()
    }

    /**
     * Null until onViewCreated finds the view; onDestroyView and onDestroy use it through safe
     * calls.
     */
    @JvmField var playerView: W3CPlayerView? = null
    /**
     * True from the start of a seek-bar drag until the finger lifts; onPlayProgress returns early
     * while it is set, so playback ticks don't overwrite the label being dragged.
     */
    var isSeeking = false

    /**
     * Sets the program at the given index in sortedPrograms as current, then posts the same index
     * as a PositionHolder; if sortedPrograms has no value, nothing happens.
     */
    fun playAlbumItem(it: Int) {
        viewModel.sortedPrograms.value?.get(it)?.let { program ->
            viewModel.setCurrentProgram(program)
            MessageChannel.getDefault().post(PositionHolder(it))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.lib_fm_fragment_play, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerView = view.findViewById(R.id.w3c_fm_player)

        // The footer is added before the adapter is set and is passed as not selectable.
        this.view?.findViewById<ListView>(R.id.all_album_list)?.apply {
            addFooterView(
                LayoutInflater.from(view.context).inflate(R.layout.lib_fm_view_album_footer, this, false),
                null,
                false
            )
            adapter = albumAdapter
        }

        this.view?.findViewById<LinearLayout>(R.id.fm_album_layout)?.setOnClickListener(AlbumListToggleListener(this))
        // The fragment is registered both as a seek listener and as a room listener; onDestroyView
        // removes both registrations.
        playerView?.run {
            addViewListener(this@W3CFmPlayFragment)
            (superPlayer as SuperPlayerImpl).addRoomListener(this@W3CFmPlayFragment)
        }

        this.view?.findViewById<ImageView>(R.id.video_playBtn)?.setOnClickListener(PlayToggleListener(this))
        this.view?.findViewById<ImageView>(R.id.video_preBtn)?.setOnClickListener(PrevProgramClickListener(this))
        this.view?.findViewById<ImageView>(R.id.video_nextBtn)?.setOnClickListener(NextProgramClickListener(this))

        // Seek-bar resolution; onPlayProgress uses the same literal 2000, so the two must change
        // together.
        val max = 2000

        this.view?.findViewById<SeekBar>(R.id.audio_seek_bar)?.max = max
        // Captured by the listener object and shared by its three callbacks: set on touch start,
        // updated while dragging, read on release.
        var seekPosition = 0L
        this.view?.findViewById<SeekBar>(R.id.audio_seek_bar)
            ?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Progress set from code, as onPlayProgress does, arrives with fromUser false
                    // and is ignored, so it never moves the pending seek target.
                    if (!fromUser) {
                        return
                    }
                    playerView?.run {
                        // Maps bar progress to a time, e.g. duration 3,600,000 ms and progress 500
                        // give 900,000 ms, shown as 00:15:00.
                        seekPosition = duration * progress / max.toLong()
                        this@W3CFmPlayFragment.view?.findViewById<TextView>(R.id.audio_start_time)?.let {
                            val position = (seekPosition / 1000).toInt()
                            val text = String.format(
                                Locale.getDefault(),
                                "%02d:%02d:%02d",
                                position / 60 / 60,
                                position / 60 % 60,
                                position % 60
                            )
                            it.text = text
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    isSeeking = true
                    playerView?.run {
                        // Starting from the current position means a tap without dragging gives a
                        // delta of 0 and no seek.
                        seekPosition = currentPosition.toLong()
                    }
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    isSeeking = false
                    playerView?.run {
                        val delta = abs(seekPosition - currentPosition)
                        // Seeks only if the target differs from the playing position by more than
                        // 1000 ms, so small drags are dropped.
                        if (delta > 1000) {
                            seekTo(seekPosition)
                        }
                    }
                }
            })

        // The tag is set to true before FlagToggleListener is attached to the same view.
        this.view?.findViewById<ImageView>(R.id.fm_pop_sort_btn)?.tag = true
        this.view?.findViewById<ImageView>(R.id.fm_pop_sort_btn)
            ?.setOnClickListener(FlagToggleListener(this))
        this.view?.findViewById<TextView>(R.id.fm_pop_speed_btn)?.setOnClickListener(SpeedClickListener(this))

        // Bound to viewLifecycleOwner, so these observers detach when the view is destroyed, even
        // though the view model lives on.
        viewModel.sortedPrograms.observe(viewLifecycleOwner, ProgramIdSelectObserver(this))
        viewModel.albums.observe(viewLifecycleOwner, AlbumListObserver(this))
        viewModel.currentProgram.observe(viewLifecycleOwner, ProgramChangeObserver(this))
        viewModel.autoPlay.observe(viewLifecycleOwner, SortOrderObserver(this))
        viewModel.speed.observe(viewLifecycleOwner, SpeedChangeObserver(this))
    }

    /**
     * -1 means nothing is pending; the 333 branch only seeks when this is above 0.
     */
    private var pendingPosition = -1L
    @JvmField var playingId = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no service player, isPlaying falls back to false and the position to -1, so nothing
        // is remembered.
        val isPlaying = (MediaPlayerService.mediaPlayer as PlayerController?)?.isPlaying() ?: false
        val currentPosition = (MediaPlayerService.mediaPlayer as PlayerController?)?.run {
            (player as SuperPlayerImpl).currentPosition()
        } ?: -1L
        val from = MediaPlayerService.lastFrom
        val id = MediaPlayerService.lastLiveId
        // 1 is the same value onStop passes to startPlayback, so only playback that matches it is
        // resumed here.
        if (isPlaying && from == 1) {
            this.playingId = id
            pendingPosition = currentPosition
        }
    }

    /**
     * Undoes the registrations from onViewCreated; playerView itself is kept and used again by
     * onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playerView?.let {
            (it.superPlayer as SuperPlayerImpl).removeRoomListener(this)
            it.seekListeners.remove(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If playing and the activity reports backPressed, nothing is done. Otherwise it calls
        // play() and then stopPlayback() on the view and stops the service.
        playerView?.run {
            if (isPlaying) {
                if ((activity as? W3CFmActivity)?.backPressed == true) {
                } else {
                    play()
                    stopPlayback()
                    activity?.let { it ->
                        MediaPlayerService.stopService(it)
                    }
                }
            } else {
                play()
                stopPlayback()
                activity?.let { it ->
                    MediaPlayerService.stopService(it)
                }
            }
        }
    }

    /**
     * Maps player event codes to the loading spinner and play button; codes not listed are
     * ignored. 331, 335 and 336 do the same thing: they show the play icon and hide the spinner.
     * 334 shows the pause icon instead.
     */
    override fun onSeek(event: Int) {
        when (event) {
            331 -> {
                view?.findViewById<ImageView>(R.id.video_playBtn)
                    ?.setImageResource(R.drawable.lib_fm_push_play)
                view?.findViewById<ProgressBar>(R.id.fm_player_loading)?.visibility =
                    View.GONE
                view?.findViewById<ImageView>(R.id.video_playBtn)?.visibility =
                    View.VISIBLE
            }

            332 -> {
                view?.findViewById<ProgressBar>(R.id.fm_player_loading)?.visibility =
                    View.VISIBLE
                view?.findViewById<ImageView>(R.id.video_playBtn)?.visibility =
                    View.GONE
            }

            333 -> {
                view?.findViewById<ProgressBar>(R.id.fm_player_loading)?.visibility =
                    View.GONE
                view?.findViewById<ImageView>(R.id.video_playBtn)?.visibility =
                    View.VISIBLE

                playerView?.let { playerView ->
                    val duration = (playerView.duration / 1000).toInt()
                    val endText = String.format(
                        Locale.getDefault(),
                        "%02d:%02d:%02d",
                        duration / 60 / 60,
                        duration / 60 % 60,
                        duration % 60
                    )
                    view?.findViewById<TextView>(R.id.audio_end_time)?.apply {
                        text = endText
                    }
                }
                // Applies the position remembered in onCreate only for the matching program. Both
                // fields are then reset so later 333 events don't seek again. A position of 0 or
                // less leaves them unchanged.
                if (this@W3CFmPlayFragment.playingId == program?.id) {
                    if (pendingPosition > 0) {
                        playerView?.seekTo(pendingPosition)
                        playingId = -1
                        pendingPosition = -1
                    }
                }
            }

            334 -> {
                view?.findViewById<ProgressBar>(R.id.fm_player_loading)?.visibility =
                    View.GONE
                view?.findViewById<ImageView>(R.id.video_playBtn)?.visibility =
                    View.VISIBLE
                view?.findViewById<ImageView>(R.id.video_playBtn)
                    ?.setImageResource(R.drawable.lib_fm_push_pause)
            }

            335 -> {
                view?.findViewById<ImageView>(R.id.video_playBtn)
                    ?.setImageResource(R.drawable.lib_fm_push_play)
                view?.findViewById<ProgressBar>(R.id.fm_player_loading)?.visibility =
                    View.GONE
                view?.findViewById<ImageView>(R.id.video_playBtn)?.visibility =
                    View.VISIBLE
            }

            336 -> {
                view?.findViewById<ImageView>(R.id.video_playBtn)
                    ?.setImageResource(R.drawable.lib_fm_push_play)
                view?.findViewById<ProgressBar>(R.id.fm_player_loading)?.visibility =
                    View.GONE
                view?.findViewById<ImageView>(R.id.video_playBtn)?.visibility =
                    View.VISIBLE
            }

            337 -> {
                view?.findViewById<ProgressBar>(R.id.fm_player_loading)?.visibility =
                    View.GONE
                view?.findViewById<ImageView>(R.id.video_playBtn)?.visibility =
                    View.VISIBLE
            }

        }
    }

    /**
     * Stops the service whenever the fragment becomes visible; the fragment's own player view
     * takes over from here.
     */
    override fun onStart() {
        super.onStart()
        activity?.let { it ->
            MediaPlayerService.stopService(it)
        }
    }

    /**
     * Hands the view's player to the service only when it is playing and a current program exists,
     * with the module name as the notification title and an empty text.
     */
    override fun onStop() {
        super.onStop()
        playerView?.let {
            if (it.isPlaying) {
                val value = viewModel.currentProgram.value
                if (value != null) {
                    MediaPlayerService.setMediaPlayer(it.player)
                    MediaPlayerService.notificationTitle = it.context.getString(R.string.lib_fm_module_name)
                    MediaPlayerService.notificationText = ""
                    MediaPlayerService.startPlayback(it.context, value.id, 1, null)
                }
            }
        }
    }

    //播放进度回调
    override fun onPlayProgress(currentProgress: Long, totalProgress: Long) {
        // Skipped while the user drags, so the dragged time stays on the label.
        if (isSeeking) {
            return
        }
        run {
            // The same hh:mm:ss formatting is used in onProgressChanged and in the 333 branch.
            val position = (currentProgress / 1000).toInt()
            val text = String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                position / 60 / 60,
                position / 60 % 60,
                position % 60
            )
            view?.findViewById<TextView>(R.id.audio_start_time)?.apply {
                this.text = text
            }
        }
        run {
            // Within 1000 ms of the end, the total is used so the bar reaches 2000. For example,
            // total 60,000 and current 59,500 give a delta of 500, so progress is 2000.
            val delta = totalProgress - currentProgress
            val currentPosition = if (delta < 1000) {
                totalProgress
            } else {
                currentProgress
            }
            // Guards the division; a total of 0 or less leaves the bar where it is.
            if (totalProgress > 0) {
                val progress = 2000 * currentPosition / totalProgress
                view?.findViewById<SeekBar>(R.id.audio_seek_bar)?.progress =
                    progress.toInt()
            }
        }
    }

    /**
     * Read in the 333 branch and compared with playingId to decide whether to restore the pending
     * position.
     */
    @JvmField var program: W3CFmVodProgram? = null
}
