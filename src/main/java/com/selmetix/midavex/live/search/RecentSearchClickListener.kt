package com.selmetix.midavex.live.search

import android.view.View

/**
 * A keyword of the history ("History") or of the hot words ("Recommend"), held in the view's tag,
 * is searched from the search page.
 */
class RecentSearchClickListener(private val fragment: SearchRecommendFragment, val type: String) : View.OnClickListener {
    override fun onClick(v: View) {
        val keyword = v.tag as? String ?: return
        (fragment.activity as? SearchLiveRoomActivity)?.setKeywordAndSearch(keyword, 0, 0)
    }
}
