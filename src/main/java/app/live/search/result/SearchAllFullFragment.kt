/*
 * Inflates the full search-all result layout and lets the presenter expand or collapse its app bar
 * through the boolean callback it was handed.
 */
package app.live.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.log.LogFacade
import com.google.android.material.appbar.AppBarLayout
import live.R
import live.search.ui.BoolCallback

class SearchAllFullFragment : BaseSearchFragment(), BoolCallback {
    /**
     * Does nothing once the view is gone; the app bar jumps to the new state with no animation.
     */
    override fun onResult(expand: Boolean) {
        val fullBinding = view?.findViewById<AppBarLayout>(R.id.search_all_app_bar)
        if (fullBinding != null) {
            fullBinding.setExpanded(expand, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogFacade.d("Search", "LiveSearchResultAllFullFragment onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.lib_live_fragment_search_all_full, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers after inflation, so a later onResult can find the app bar; nothing is
        // registered when the host activity is not a SearchViewProvider.
        presenter?.setRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.setFilterListener(this)
    }
}
