/*
 * View-side contract for showing toasts and loading state and for registering refresh, error,
 * toast and filter listeners.
 */
package live.search.ui

interface SearchViewCallback {
    fun showToast(message: String)
    fun setRefreshListener(listener: BoolCallback)
    fun setErrorListener(listener: TextCallback)
    fun setToastListener(listener: TextCallback)
    fun setFilterListener(listener: BoolCallback)
    fun setLoading(isLoading: Boolean)

}
