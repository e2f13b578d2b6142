package live.search.history

import com.selmetix.lib.active.live.api.LiveDataBean

interface SearchHistoryView {
    /**
     * All lists are nullable, so implementations must accept null as well as empty.
     */
    fun showHints(listHint: List<String>?)
    fun showHistory(historyData: List<String>?)
    fun showLiveResults(rooms: List<LiveDataBean>?)
}
