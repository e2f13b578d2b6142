/*
 * Hosts the live-room title bar: it inflates the layout, wires the back, more, collect and like
 * buttons to listener objects that receive this fragment, and subscribes observers to LiveData
 * from two activity-scoped view models. Layout changes come from mic toggles, picture-in-picture,
 * reset and close callbacks, and bottom-bar events delivered over MessageChannel. MessageChannel
 * registration happens in onViewCreated and is undone in onDestroyView, so events arrive only
 * while a view exists. Most decisions first check handle, whose playing and live-started states
 * control what is shown.
 */
package com.selmetix.midavex.live.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import app.clock.LiveContentListener
import app.kit.live.ui.R
import app.live.footer.BackClickListener
import app.live.footer.InteractionClickListener
import app.live.footer.LikeClickListener
import app.live.footer.LiveRoomTitleObserver
import app.live.footer.LiveRoomViewModel
import app.live.footer.LiveViewModel
import app.live.footer.MoreButtonObserver
import app.live.footer.MoreClickListener
import app.live.footer.RoomStateObserver
import app.live.footer.TitleIconsObserver
import app.live.room.view.BottomBarVisibilityEvent
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.utils.UITools

class LiveRoomTitleFragment : BaseLiveContentFragment() , LiveContentListener {

    /**
     * Both view models are scoped to the host activity, so this fragment reads the same room info,
     * flags and visibility that other parts of the activity update.
     */
    val mainViewModel by activityViewModels<LiveRoomViewModel>()
    val liveViewModel by activityViewModels<LiveViewModel>()

    fun setTitleVisible(display: Boolean) {
        view?.visibility = if (display) View.GONE else View.VISIBLE
    }

    override fun onMicChanged(isMicOn: Boolean) {
        // A null handle counts as not playing and takes the else branch.
        if (handle?.isPlaying() == true) {
            val screenSize = UITools.getScreenSize(activity)
            // Taking the smaller and larger sides makes the padding the same in portrait and
            // landscape.
            val minSide =
                if (screenSize.width > screenSize.height) screenSize.height else screenSize.width
            val maxSide =
                if (screenSize.width < screenSize.height) screenSize.height else screenSize.width
            // Side padding that keeps the title inside the 16:9 content area, at least 5dp
            val padding =
                maxOf(SizeUtils.dp2px(5f), (maxSide - minSide * 16 / 9) / 2)
            // Example: a 2400x1080 screen gives 1080*16/9 = 1920, so the padding is (2400-1920)/2
            // = 240 px per side; a 1920x1080 screen gives 0, so the 5dp floor applies.
            view?.findViewById<ConstraintLayout>(R.id.room_title_root)
                ?.setPadding(padding, 0, padding, 0)
            view?.findViewById<ImageView>(R.id.room_back)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.title_collect)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.title_like)?.visibility = View.GONE
        } else {
            view?.findViewById<ConstraintLayout>(R.id.room_title_root)
                ?.setPadding(0, 0, 0, 0)
            view?.findViewById<ImageView>(R.id.room_back)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.title_collect)?.visibility = View.VISIBLE
            // Like stays hidden unless room info reports that liking is permitted; a null
            // roomInfo, liveMeta or liveFunction also hides it.
            view?.findViewById<ImageView>(R.id.title_like)?.visibility =
                if (mainViewModel.roomInfo.value?.liveMeta?.liveFunction?.isPermitLike == true) View.VISIBLE else View.GONE
        }
    }

    override fun onStateReset() {
        // Once live has started, a reset leaves the title untouched.
        if (handle?.isLiveStarted() == true) {
            return
        }
        // A null handle yields a null list, which isNullOrEmpty treats as empty, so nothing
        // changes.
        if (!handle?.getDataBeans().isNullOrEmpty()) {
            setTitleVisible(true)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press; while playing, a press only calls
        // setAudio(false) and goes no further.
        if (handle?.isPlaying() == true) {
            handle?.setAudio(false)
            return true
        }
        // The exit confirmation appears only for a speaker who is not in the fake speak role, in a
        // broadcast room; otherwise false lets the default back handling run.
        return if (mainViewModel.roomInfo.value?.isSpeakerRole == true &&
            mainViewModel.roomInfo.value?.isFakeSpeakRole != true &&
            mainViewModel.liveStatus.value?.isBroadcastRoom() == true
        ) {
            handle?.showExitConfirm()
            true
        } else {
            false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.lib_live_fragment_live_room_title, container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so events stop once the view is gone.
        MessageChannel.getDefault().unregister(this)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers below are bound to viewLifecycleOwner, so they stop receiving updates when the
        // view is destroyed.
        requireView().findViewById<ImageView>(R.id.room_back)
            ?.setOnClickListener(BackClickListener(this))
        requireView().findViewById<ImageView>(R.id.room_more)
            ?.setOnClickListener(MoreClickListener(this))
        requireView().findViewById<ImageView>(R.id.title_collect)
            ?.setOnClickListener(InteractionClickListener(this))
        requireView().findViewById<ImageView>(R.id.title_like)?.setOnClickListener(LikeClickListener(this))
        mainViewModel.netState.observe(viewLifecycleOwner, MoreButtonObserver(this))
        mainViewModel.flag.observe(viewLifecycleOwner, RoomStateObserver(this))
        liveViewModel.visible.observe(viewLifecycleOwner, LiveRoomTitleObserver(this))
        mainViewModel.roomInfo.observe(viewLifecycleOwner, TitleIconsObserver(this))
        MessageChannel.getDefault().register(this)
    }

    /**
     * Delivered on the main thread, where view visibility must be changed.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onVisibilityChangeEvent(holder: BottomBarVisibilityEvent) {
        // A disabled bottom bar, a true flag, or a started live all lead to setTitleVisible(true);
        // only an enabled bar, a flag that is not true and a live that has not started pass false.
        if (!holder.enabled || mainViewModel.flag.value == true) {
            setTitleVisible(true)
        } else {
            if (handle?.isLiveStarted() == true) {
                setTitleVisible(true)
            } else {
                setTitleVisible(false)
            }
        }
    }


    override fun onClosed() {
        // Like onStateReset, closing has no effect after live has started.
        if (handle?.isLiveStarted() == true) {
            return
        }
        setTitleVisible(false)
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }

}
