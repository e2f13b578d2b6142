/*
 * Shows the pre-live poster for a room, using the activity-scoped LiveRoomViewModel that
 * LivePosterFragment also uses. onViewCreated passes this fragment to a click listener on the
 * action button and to a roomInfo observer tied to the view lifecycle. When the view is destroyed,
 * it stops the one-second redraw messages of its LiveCountDownView.
 */
package com.selmetix.midavex.live.detail.ui.poster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.detail.poster.IncomingStateObserver
import app.live.detail.poster.PosterActionClickListener
import app.live.footer.LiveRoomViewModel
import com.selmetix.midavex.live.room.BaseLiveContentFragment

internal class LivePosterIncomingFragment : BaseLiveContentFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModelLazy = createViewModelLazy(
        viewModelClass = LiveRoomViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(LayoutRes2.lib_live_fragment_poster_incoming, container,false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the button is missing from the layout, no listener is set.
        view.findViewById<TextView>(IdRes2.action_btn)?.setOnClickListener(PosterActionClickListener(this))

        viewModelLazy.value.roomInfo.observe(viewLifecycleOwner, IncomingStateObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<LiveCountDownView>(IdRes2.live_count_down)?.apply {
            // Code 1000 is the message LiveCountDownView reschedules each second. Removing it ends
            // the main-looper chain, so no more redraws are posted for a view that is being torn
            // down.
            countDownHandler.removeMessages(1000)
        }
    }
}
