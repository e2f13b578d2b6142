/*
 * A base presenter for paged lists. It keeps every loaded item and, after each page, pushes the
 * full list to the view and says whether the last page was reached. Subclasses fetch in loadData2
 * and pass each page to addPageData or addCommonListPage. reset=true starts the list over. destroy
 * detaches the view.
 */
package app.paging

import app.base.OnceValueHolder
import rtc.api.netservice.CommonList

abstract class BasePagedPresenter<DataType, V : PagedView<DataType>> internal constructor(view: V) :
    OnceValueHolder<V>() {

    /** The view this presenter serves: the holder's value. */
    private var view: V?
        get() = value
        set(v) { value = v }

    var items: MutableList<DataType> = mutableListOf()

    init {
        // The view is attached only once
        if (this.view == null) {
            this.view = view
            onAttach()
        }
    }

    /**
     * Both page methods lock the presenter, so pages delivered on different threads never
     * interleave in items.
     */
    @Synchronized
    fun addPageData(list: List<DataType>, reset: Boolean, pageSize: Int) {
        if (reset) {
            items.clear()
        }
        items.addAll(list)
        view?.showData(items)
        // A page shorter than pageSize is the last, e.g. 7 items against a pageSize of 20 sends
        // true.
        view?.setHasMore(list.size < pageSize)
    }

    @Synchronized
    fun addCommonListPage(commonList: CommonList<DataType>, reset: Boolean) {
        if (reset) {
            items.clear()
        }
        items.addAll(commonList.list)
        view?.showData(items)
        view?.setHasMore(commonList.list.size < commonList.pageSize)
        // Passes the server's total, not items.size.
        view?.setTotalCount(commonList.totalSize)
    }

    abstract fun loadData2(reset: Boolean)

    open fun onAttach() {}

    override fun onValueSet() {}

    open fun onDestroy() {}

    /** Lets go of the view and ends what the presenter started. */
    fun destroy() {
        clear()
        onDestroy()
    }
}
