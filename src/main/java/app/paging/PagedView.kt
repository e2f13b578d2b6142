package app.paging

/**
 * The "in" modifier lets a view of a supertype serve this presenter.
 */
interface PagedView<in DataType> {

    fun setTotalCount(totalCount: Int)

    /** Receives true once the last page has been loaded. */
    fun setHasMore(noMore: Boolean)

    fun showData(data: List<DataType>)

    fun showError(t: Throwable)
}
