/*
 * Loads a list page by page and also acts as its scroll listener. load fetches one page off the
 * main thread, observes it on the main thread and hands it to PageSubscriber. PageSubscriber
 * replaces or extends items, updates hasMore and pageNum, and calls onSuccess. onScrolled asks for
 * the next page when the list nears its end.
 */
package app.home.follow.speaker

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.thread.ErrorSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class PagedListLoader<T> : RecyclerView.OnScrollListener() {

    /**
     * Number of the last page that loaded successfully; a failed page does not advance it, so the
     * next load retries the same number.
     */
    var pageNum: Int = 1

    var loading = false
    var hasMore = true
    val items: MutableList<T> = ArrayList()

    var onSuccess: ((List<T>) -> Unit)? = null
    var onFailure: (() -> Unit)? = null

    open fun transform(input: List<T>, pageNum: Int) : List<T> {
        return input
    }

    fun load(loadNext: Boolean) {
        // For example, after page 2 succeeds, load(true) requests 3 and load(false) requests 1.
        val pageNum = if (loadNext) this.pageNum + 1 else 1
        loadPage(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(SetLoadingConsumer(this))
                .doFinally(ClearLoadingAction(this))
                .subscribe(PageSubscriber(pageNum, this))
    }

    fun refresh() { this.pageNum = 1; load(false) }

    abstract fun loadPage(pageNum: Int): Observable<List<T>>

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        val lastVisibleItemPos = layoutManager?.findLastVisibleItemPosition() ?: 0
        // With 20 items, reaching position 18 loads the next page; hasMore and the loading flag
        // stop repeated or useless requests.
        if (layoutManager != null && lastVisibleItemPos >= layoutManager.itemCount - 2
                && this.hasMore && !this.loading) {
            this.load(true)
        }
    }

    private class PageSubscriber<T>(private val pageNum: Int,
                                    private val loader: PagedListLoader<T>)
        : ErrorSubscriber<Any?>() {

        override fun onError(e: Throwable) {
            super.onError(e)

            // 加载完成回调
            loader.onFailure?.invoke()
        }

        override fun onNext(result: Any) {
            val list = result as List<T>
            if (pageNum == 1) {
                loader.items.clear()
            }
            loader.items.addAll(loader.transform(list, pageNum))
            // Checked against the raw page before transform: 20 items means another page may
            // exist, while 13 means this was the last.
            loader.hasMore = list.size == 20
            // onSuccess then receives the loader's own items list, not a copy.
            loader.pageNum = pageNum

            // 加载完成回调
            loader.onSuccess?.invoke(loader.items)
        }
    }
}
