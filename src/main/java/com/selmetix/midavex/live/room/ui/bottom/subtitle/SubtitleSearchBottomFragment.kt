/*
 * Shows search results as a bottom panel, using an AiSubtitleViewModel shared at activity scope.
 * Tapping the root view or the close button is handled by listener objects given this fragment.
 * When the shared result already holds entries, the keyword of the first one is shown at once. The
 * observer then follows later result changes for as long as the view lives.
 */
package com.selmetix.midavex.live.room.ui.bottom.subtitle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.paging.LoadingFragment
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import live.room.subtitle.listener.SearchPageCallback
import live.room.subtitle.listener.AiSubtitleViewModel
import live.room.subtitle.listener.BottomSearchCloseClickListener
import live.room.subtitle.listener.SearchDismissClickListener
import live.room.subtitle.listener.BottomSearchResultObserver

class SubtitleSearchBottomFragment : LoadingFragment() {

    companion object {
        /**
         * Index of the result whose keyword labels the panel, here the first entry.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Scoped to the activity, so this panel sees the same search result as other fragments of that
     * activity.
     */
    val viewModel: AiSubtitleViewModel by activityViewModels()
    @JvmField
    var adapter: SearchPageCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes2.lib_live_fragment_subtitle_search_bottom, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback reference is dropped when the fragment is destroyed, so the fragment no
        // longer holds it afterwards.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener(SearchDismissClickListener(this))
        this.view?.findViewById<TextView>(IdRes2.close)?.setOnClickListener(BottomSearchCloseClickListener(this))
        val data = viewModel.aiSearchResult.value
        // The check skips a null value, null results and an empty list, so get(0) below always has
        // an element.
        if (!data?.results.isNullOrEmpty()) {
            this.view?.findViewById<TextView>(IdRes2.keyword)?.text = data?.results?.get(DEFAULT_FLAG)?.keyword
        }
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, even
        // if the fragment itself is kept.
        viewModel.aiSearchResult.observe(
            viewLifecycleOwner,
            BottomSearchResultObserver(this)
        )
    }

}
