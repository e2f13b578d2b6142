/*
 * Gives search result fragments the search view callback taken from their host activity, or null
 * when the activity provides none.
 */
package app.live.search.result

import app.paging.LoadingFragment
import live.search.ui.SearchViewCallback
import live.search.ui.SearchViewProvider

abstract class BaseSearchFragment : LoadingFragment() {

    val presenter: SearchViewCallback?
        get() {
            val p = activity as? SearchViewProvider
            return p?.getView()
        }
}
