package com.selmetix.midavex.live.detail.ui.broadcast

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.live.broadcast.control.BottomControlView
import app.live.broadcast.control.BroadcastReadyClickListener
import app.live.broadcast.control.CheckPermissionRunnable
import app.live.broadcast.control.FaceBeautyAction
import app.live.broadcast.control.GestureTouchListener
import app.live.broadcast.control.GuestGoStudioClickListener
import app.live.broadcast.control.HideGuestGoStudioClickListener
import app.live.broadcast.control.LiveStartCallback
import app.live.broadcast.control.LiveStatusObserver
import app.live.broadcast.control.RoomCaseClickListener
import app.live.broadcast.control.TapGestureListener
import app.live.footer.LiveRoomViewModel
import app.live.nav.IdRes2
import j.k.h.e.o0.liveroom.CameraView
import j.k.h.e.o0.liveroom.MemberView
import app.live.room.view.LiveVideoView
import android.util.SizeF
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import app.live.R

/**
 * The anchor's broadcast player in the room's top half: LiveTopFragment's status observer puts it in
 * the content frame for a member of role 0 (the anchor) while the live runs. It holds the anchor's
 * bottom bar (BottomControlView), the start and resume buttons, the go-to-studio banner and the beauty
 * panel, and follows the room's live status (LiveStatusObserver).
 */
class LiveBroadcastPlayFragment : BaseLiveContentFragment() {

    companion object {
        const val NO_FLAG = 0

        /** How long the landscape bar and the beauty panel stay before they hide. */
        const val HIDE_DELAY = 5_000L
    }

    /** The live's progress as the fragment last showed it (LiveStatus.getProgress). */
    @JvmField
    var roomState = 0

    @JvmField
    var videoLayout: View? = null

    /** The anchor's bottom bar; null until the room has a live status. */
    @JvmField
    var beautyPanel: BottomControlView? = null

    var isFullscreen = false

    val viewModel: LiveRoomViewModel by lazy {
        ViewModelProvider(requireActivity()).get(LiveRoomViewModel::class.java)
    }

    private val hideHandler = Handler(Looper.getMainLooper())
    private val hideBar = Runnable { view?.findViewById<View>(IdRes2.horizontal_bottom)?.visibility = View.GONE }
    private val hideBeauty = Runnable { view?.findViewById<View>(IdRes2.ll_beauty_face_controller)?.visibility = View.GONE }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_live_broadcast_play, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoLayout = view.findViewById(R.id.broadcast_video_layout)
        val room = handle
        if (room?.liveStatus != null) {
            beautyPanel = BottomControlView(requireContext(), view, room, FaceBeautyAction(this))
            // the room's videos (the caster's layout, the anchor's own camera among them) show in the video layout
            val width = resources.displayMetrics.widthPixels.toFloat()
            val videos = LiveVideoView(requireContext(), room, videoLayout as RelativeLayout, SizeF(width, width * 9 / 16))
            videoProvider = CameraView.VideoViewProvider { videos }
            (room.getCase("Loong/ILiveVideoCase") as? CameraView)?.setViewProvider(videoProvider)
            enterPreparationRoom()
        }
        view.findViewById<View>(R.id.broadcast_start).setOnClickListener(BroadcastReadyClickListener(this))
        view.findViewById<View>(R.id.broadcast_resume).setOnClickListener(RoomCaseClickListener(this))
        view.findViewById<View>(R.id.studio_go_btn).setOnClickListener(GuestGoStudioClickListener(this))
        view.findViewById<View>(R.id.studio_cancel_btn).setOnClickListener(HideGuestGoStudioClickListener(this))
        val detector = GestureDetector(requireContext(), TapGestureListener(this))
        videoLayout?.setOnTouchListener(GestureTouchListener(detector))
        viewModel.liveStatus.observe(viewLifecycleOwner, LiveStatusObserver(this))
        view.post(CheckPermissionRunnable(this))
    }

    /** Asks for the camera and the microphone that the anchor broadcasts with, when not granted yet. */
    fun checkAndRequestPermissions() {
        val context = context ?: return
        val missing = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isNotEmpty()) {
            requestPermissions(missing.toTypedArray(), 1)
        }
    }

    /**
     * The anchor enters the speakers' preparation room: its sign-in (LiveRoomCase.loadStatus) enters the RTC room
     * (LiveStartCallback), whose mic and camera the bar turns on and off; a refusal asks whether to go on.
     */
    fun enterPreparationRoom() {
        (handle?.getCase("IRoomCase") as? MemberView)?.let { it.loadStatus(LiveStartCallback(it, this)) }
    }

    /** Start while the live is being prepared (11), resume while it is paused (20). */
    fun showGuestOverlay(state: Int) {
        view?.findViewById<View>(R.id.broadcast_start)?.visibility = if (state == 11) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.broadcast_resume)?.visibility = if (state == 20) View.VISIBLE else View.GONE
    }

    fun refreshVideoLayout() {
        videoLayout?.requestLayout()
    }

    fun scheduleHideBar() {
        hideHandler.removeCallbacks(hideBar)
        hideHandler.postDelayed(hideBar, HIDE_DELAY)
    }

    fun restartBeautyHideTimer() {
        hideHandler.removeCallbacks(hideBeauty)
        hideHandler.postDelayed(hideBeauty, HIDE_DELAY)
    }

    /** The beauty panel stands above the navigation bar. */
    fun updateBeautyPanelMargins() {
        val panel = view?.findViewById<RelativeLayout>(IdRes2.ll_beauty_face_controller) ?: return
        (panel.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = navBarHeight
            panel.layoutParams = it
        }
    }

    /** The video layout as the room's video case sees it, while the view is up. */
    private var videoProvider: CameraView.VideoViewProvider? = null

    override fun onDestroyView() {
        videoProvider?.let { (handle?.getCase("Loong/ILiveVideoCase") as? CameraView)?.removeViewProvider(it) }
        hideHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }
}
