package live.search.history

import com.selmetix.lib.active.live.api.LiveDataBean

interface SearchHistoryView {
    /**
     * The hot words, the saved history and the hot lives; the callers hand in no null list.
     */
    fun showHints(listHint: List<String>)
    fun showHistory(historyData: List<String>)
    fun showLiveResults(rooms: List<LiveDataBean>)
}
