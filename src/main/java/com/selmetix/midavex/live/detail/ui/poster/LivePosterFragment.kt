/*
 * Shows the poster page of a live room, using a LiveRoomViewModel taken from the activity's store,
 * so it is shared with the activity's other fragments. While the view exists, observers on
 * roomInfo and noPermission receive this fragment. The fragment is also registered on the default
 * MessageChannel, from onViewCreated to onDestroyView. A document "START" message enables audio,
 * opens the full-screen player with a StreamInfo built from room info and the message, and reports
 * an event chosen by the message type. The fragment also maps status codes to display text and
 * resizes its layout when the mic state changes.
 */
package com.selmetix.midavex.live.detail.ui.poster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import app.live.detail.poster.NoPermissionObserver
import app.live.detail.poster.PosterInfoObserver
import app.live.player.fullscreen.listeners.FullScreenLauncher
import app.live.player.fullscreen.listeners.StreamInfo
import app.live.footer.LiveRoomViewModel
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import com.selmetix.midavex.live.room.ui.bottom.document.DocumentEventMessage
import java.util.UUID

class LivePosterFragment : BaseLiveContentFragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * requireActivity throws if the fragment is detached, so viewModel must only be read while it
     * is attached.
     */
    val viewModelLazy = createViewModelLazy(
        viewModelClass = LiveRoomViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )
    val viewModel: LiveRoomViewModel
        get() = viewModelLazy.value

    /**
     * Created once per fragment instance and passed to every full-screen launch made from it.
     */
    val sessionId = UUID.randomUUID().toString()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(LayoutRes2.lib_live_fragment_live_detail_poster, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.roomInfo.observe(
            viewLifecycleOwner,
            PosterInfoObserver(this)
        )
        viewModel.noPermission.observe(
            viewLifecycleOwner,
            NoPermissionObserver(this)
        )

        // Paired with unregister in onDestroyView, so onDocumentEvent is only called while the
        // view exists.
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessageChannel.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, where the view and activity are touched.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onDocumentEvent(msg: DocumentEventMessage) {
        // Any other event value is ignored.
        if (msg.event == "START") {
            handle?.setAudio(true)
            // If roomInfo or its nested liveInfo is null, StreamInfo keeps its defaults, and the
            // launch still happens.
            val streamInfo = StreamInfo().apply {
                viewModel.roomInfo.value?.liveMeta?.liveInfo?.also {
                    status = it.liveId
                    url = "NONE"
                    title = it.iconId
                    cover = it.title
                    width = msg.fileId
                    height = msg.page
                }
            }
            // Skipped when the fragment is not attached to an activity.
            activity?.let {
                FullScreenLauncher.launch(
                    activity = it,
                    sessionId = sessionId,
                    view = null,
                    streamInfo = streamInfo
                )
            }
            // Types other than 1 and 2 report nothing; when handle is null, both the audio call
            // and the report are skipped.
            when(msg.type) {
                2 -> handle?.reportEvent("922603190249", mapOf("Page" to "路演详情页"))
                1 -> handle?.reportEvent("922603190251", mapOf("Page" to "路演详情页"))
            }
        }
    }

    /**
     * Both lookups do nothing if the view or the ids are missing.
     */
    fun showBottomHint() {
        view?.findViewById<TextView>(IdRes2.live_bg_bottom_txt)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(IdRes2.no_permission_tip)?.visibility = View.GONE
    }

    fun getStatusText(status: Int): String {
        // Returns "" when detached, since the strings need an activity.
        val activity = this.activity ?: return ""

        val default = activity.getString(StringResources.rtc_live_end)
        // Example: status 0, 2 or 6 falls to the live-end text, while 5 and 7 share the removed
        // text.
        return when (status) {
            -1 -> activity.getString(StringResources.rtc_live_connecting)
            4 -> activity.getString(StringResources.rtc_live_cancel)
            3 -> activity.getString(StringResources.lib_live_no_playback_tip)
            5, 7 -> activity.getString(StringResources.live_removed)
            1 -> activity.getString(StringResources.rtc_live_wait)
            else -> default
        }
    }

    override fun onMicChanged(isOpen: Boolean) {
        // When the mic is open, the root wraps its content; when closed, it fills its parent. The
        // params are assigned back so the change triggers a new layout.
        view?.apply {
            layoutParams?.apply {
                if (isOpen) {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                view?.layoutParams = this
            }
        }
        view?.findViewById<ConstraintLayout>(IdRes2.poster_container)?.apply {
            layoutParams?.apply {
                if (isOpen) {
                    val screenSize = UITools.getScreenSize(view?.context)
                    val screenWidth = screenSize.width
                    val screenHeight = screenSize.height
                    // Uses the shorter screen side. On a 1080×2340 screen, the height is 1080.
                    height = if (screenWidth > screenHeight) screenHeight else screenWidth
                    width = 0
                } else {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = 0
                }
                view?.findViewById<ConstraintLayout>(IdRes2.poster_container)?.layoutParams = this
            }
        }
    }
}
