/*
 * Shows the live poster's no-permission content and keeps it in step with the noPermission state
 * of the live room view model shared through the host activity. A NoPermissionStateObserver built
 * around this fragment reacts to that state, and the action button gets a blue gradient
 * background. When the view is torn down, pending messages are removed from the count-down view's
 * handler.
 */
package com.selmetix.midavex.live.detail.ui.poster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.R
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import app.live.footer.LiveRoomViewModel
import app.live.detail.poster.NoPermissionStateObserver

class LivePosterNoPermissionFragment : BaseLiveContentFragment() {

    companion object {
        const val ZERO_CODE = 0
    }

    /**
     * Scoped to the activity, so every fragment of that activity reads and observes the same
     * noPermission state.
     */
    private val viewModel: LiveRoomViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.lib_live_fragment_poster_no_permission, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stop the pending count-down tick
        view?.findViewById<LiveCountDownView>(R.id.live_count_down)
            ?.let { it.countDownHandler.removeMessages(1000) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using viewLifecycleOwner detaches the observer when the view is destroyed, so a
        // recreated view never piles up duplicate observers.
        viewModel.noPermission.observe(
            viewLifecycleOwner,
            NoPermissionStateObserver(this)
        )
        // The ?.let skips styling when the layout has no action_btn.
        view.findViewById<TextView>(R.id.action_btn)?.let {
            UITools.bindBlueGradientBg(it)
        }
    }
}
