/*
 * Exposes the SearchViewCallback that the implementing class supplies through getView.
 */
package live.search.ui

interface SearchViewProvider {
    fun getView(): SearchViewCallback
}
