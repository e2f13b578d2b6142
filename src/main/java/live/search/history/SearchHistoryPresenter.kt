/*
 * Loads and saves search history under a key that includes the room status code. Each request runs
 * through SchedulerTransformer, and its result goes to a consumer that holds this presenter.
 */
package live.search.history

import app.base.OnceValueHolder
import app.base.thread.SchedulerTransformer as Io_Main
import app.common.CommonUtils
import io.reactivex.Observable
import midavex.api.RoomUtils
class SearchHistoryPresenter : OnceValueHolder<SearchHistoryView>() {
    /**
     * Built once per instance, so a later status code change doesn't affect this key.
     */
    val historyKey = "sp_search_history" + RoomUtils.getStatusCode()
    @JvmField
    var history = emptyList<String>()
    override fun onValueSet() {
    }

    /**
     * Maps the key through WordDefaultMapper, then splits it with NonEmptySplitMapper;
     * HistoryRefreshConsumer receives the resulting words.
     */
    fun loadHistory() {
        val s = Observable.just(historyKey)
            .map(WordDefaultMapper.INSTANCE)
            .map(NonEmptySplitMapper.INSTANCE)
        val d = s.compose(Io_Main()).subscribe(HistoryRefreshConsumer(this))
        CommonUtils.addDisposable(d, this)
    }

    /**
     * HistoryMergeMapper combines the keyword with this presenter's state, and CachedListConsumer
     * receives the result.
     */
    fun saveHistory(keyword: String) {
        val observable = Observable.just(historyKey)
            .map(HistoryMergeMapper(keyword, this))
        val d = observable.compose(Io_Main())
            .subscribe(CachedListConsumer(this))
        CommonUtils.addDisposable(d, this)
    }
}
