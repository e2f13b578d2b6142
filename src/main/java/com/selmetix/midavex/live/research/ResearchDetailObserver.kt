package com.selmetix.midavex.live.research

import androidx.lifecycle.Observer
import app.live.nav.IdRes2
import com.selmetix.lib.pui.TitleBar
import com.selmetix.midavex.live.research.api.ResearchActivityDetail

/**
 * Puts the loaded survey's title on the title bar (a null detail changes nothing); the page's own
 * title, when it reports one, replaces it later.
 */
internal class ResearchDetailObserver(private val activity: ResearchEntityDetailActivity) : Observer<ResearchActivityDetail?> {
    override fun onChanged(detail: ResearchActivityDetail?) {
        val title = detail?.activityTitle
        if (!title.isNullOrEmpty()) {
            activity.findViewById<TitleBar>(IdRes2.titleBar)?.setTitle(title)
        }
    }
}
