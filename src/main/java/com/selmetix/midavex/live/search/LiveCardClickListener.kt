package com.selmetix.midavex.live.search

import android.view.View
import app.dispatch.NavigatorProvider
import com.selmetix.lib.active.live.api.LiveDataBean

/**
 * A hot live's card, its bean in the view's tag, opens that live's room.
 */
class LiveCardClickListener(private val fragment: SearchRecommendFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val live = v.tag as? LiveDataBean ?: return
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
            .openLiveDetailWithSource(fragment.requireContext(), live.liveId, "Search")
    }
}
