/*
 * Only inflates a fixed layout and logs its creation; unlike the full result fragment, it hands
 * nothing to the presenter.
 */
package app.live.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.log.LogFacade
import live.R

/**
 * 搜索全局没有找到直播的结果
 */
class SearchAllNoLiveFragment : BaseSearchFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogFacade.d("Search", "LiveSearchResultAllNoLiveFragment onCreate")
    }

    /**
     * Inflated unattached, since the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.lib_live_fragment_search_all_no_live, container, false)
}
