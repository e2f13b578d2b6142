/*
 * Hosts a live room's top area, swapping a poster or a video child fragment into the content frame
 * and hiding the slot image whenever either is shown. Both switches record the current mode in
 * contentState and tell the activity-scoped LiveViewModel whether the player is visible. Room
 * status and permission LiveData from the shared LiveRoomViewModel are observed once the view
 * exists, with this fragment passed to each observer.
 */
package com.selmetix.midavex.live.detail.def

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.core.feature.live.R
import app.live.bottomsheet.ai.LiveStatusObserver
import app.live.bottomsheet.ai.NoPermissionObserver
import app.live.footer.LiveRoomViewModel
import app.live.footer.LiveViewModel
import com.selmetix.midavex.live.detail.ui.poster.LivePosterFragment
import com.selmetix.midavex.live.detail.ui.video.LiveVideoFragment
import com.selmetix.midavex.live.room.BaseLiveContentFragment

open class LiveTopFragment : BaseLiveContentFragment() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Current child mode: DEFAULT_STATE (0) before any switch, 1 while the poster is shown and 2
     * while video is shown.
     */
    @JvmField
    var contentState: Int = DEFAULT_STATE
    private val roomViewModel by activityViewModels<LiveRoomViewModel>()
    val playerViewModel by activityViewModels<LiveViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.lib_live_fragment_live_top, container, false)
    }

    /**
     * Open so subclasses can return another fragment; the default passes type to LiveVideoFragment
     * under the "player_type" argument key.
     */
    open fun createVideoFragment(type: String): Fragment {
        val videoFragment = LiveVideoFragment()
        val arguments = Bundle().apply {
            putString("player_type", type)
        }
        videoFragment.arguments = arguments
        return videoFragment
    }

    fun showPoster() {
        view?.findViewById<ImageView>(R.id.slot)?.isVisible = false
        // A repeat call with the poster already shown only re-hides the slot and skips the
        // transaction and the view model update.
        if (contentState == 1) {
            return
        }
        contentState = 1
        val posterFragment = LivePosterFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.content_frame, posterFragment)
            .commit()
        playerViewModel.setVisible(false)
    }

    fun showVideo(type: String) {
        view?.findViewById<ImageView>(R.id.slot)?.isVisible = false
        // The guard checks only the mode, so calling showVideo("b") while video from
        // showVideo("a") is shown keeps the existing fragment and does not apply the new type.
        if (contentState == 2) {
            return
        }
        contentState = 2
        val videoFragment = createVideoFragment(type)
        childFragmentManager.beginTransaction()
            .replace(R.id.content_frame, videoFragment)
            .commit()
        playerViewModel.setVisible(true)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and are not added twice if the view is recreated.
        roomViewModel.liveStatus.observe(viewLifecycleOwner, LiveStatusObserver(this))
        roomViewModel.noPermission.observe(viewLifecycleOwner, NoPermissionObserver(this))
    }
}
