package com.selmetix.midavex.live.research

import androidx.lifecycle.Observer
import com.selmetix.midavex.live.research.api.LiveResearchItem

/**
 * Shows the survey list that the view model holds, all of it: the view model has already joined a
 * further page to the earlier ones.
 */
internal class ResearchListObserver(private val activity: LiveResearchListActivity) : Observer<List<LiveResearchItem>> {
    override fun onChanged(list: List<LiveResearchItem>) {
        activity.adapter.setData(list, true)
    }
}
