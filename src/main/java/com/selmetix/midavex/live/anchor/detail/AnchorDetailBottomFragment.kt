/*
 * Builds the lower half of the anchor detail screen as two tabs, live and column, hosted by a
 * DFragmentTabHost. onViewCreated first sets up the tab host with the child fragment manager and
 * the realtabcontent container. It then inflates one indicator view per tab, titles it, and adds
 * the tab with its fragment class and a Bundle. The anchorId comes from this fragment's own
 * arguments and is copied into every tab's Bundle.
 */
package com.selmetix.midavex.live.anchor.detail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TabHost
import android.widget.TabWidget
import android.widget.TextView
import androidx.annotation.StringRes
import app.paging.LoadingFragment
import app.core.feature.live.R
import com.selmetix.lib.pui.tab.DFragmentTabHost
import com.selmetix.midavex.live.anchor.detail.column.AnchorDetailBottomColumnFragment
import com.selmetix.midavex.live.anchor.detail.live.AnchorDetailBottomLiveFragment

class AnchorDetailBottomFragment : LoadingFragment() {

    companion object {
        /**
         * These are parallel arrays: index 0 is the live tab and index 1 the column tab, so tag,
         * title and fragment class must stay in the same order.
         */
        private val tabTags = arrayOf("live", "column")
        @StringRes
        private val tabTitles = intArrayOf(R.string.live_anchor_roadshow, R.string.string_column)
        private val tabFragments = arrayOf<Class<*>>(
            AnchorDetailBottomLiveFragment::class.java,
            AnchorDetailBottomColumnFragment::class.java
        )
    }

    /**
     * Falls back to 0 when arguments are null, and getInt also yields 0 when the key is absent.
     */
    private val anchorId by lazy {
        arguments?.getInt("anchorId") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.lib_live_fragment_anchor_detail_bottom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs before the loop below adds any tab, so tab fragments go into the child
        // fragment manager and the realtabcontent container.
        getView()?.findViewById<DFragmentTabHost>(R.id.anchor_bottom_tabs)?.let {
            it.setup(view.context, childFragmentManager, R.id.realtabcontent)
        }
        val context: Context = view.context
        val tabWidget: TabWidget = view.findViewById(android.R.id.tabs)
        val inflater = LayoutInflater.from(context)
        // The range covers indices 0 and 1, matching the three companion arrays, so adding a tab
        // means extending the arrays and this range together.
        for (i in 0..1) {
            val v: View = inflater.inflate(R.layout.lib_live_tab_anchor_detail, tabWidget, false)
            val textView = v.findViewById<TextView>(R.id.text)
            textView.setText(tabTitles[i])
            getView()?.findViewById<DFragmentTabHost>(R.id.anchor_bottom_tabs)?.let {
                val spec: TabHost.TabSpec = it.newTabSpec(tabTags[i]).setIndicator(v)
                val c = tabFragments[i]
                val bundle = Bundle()
                bundle.putInt("anchorId", anchorId)
                // The tab host gets the fragment class rather than an instance, with its own
                // Bundle so each tab sees the same anchorId.
                it.addTab(spec, c, bundle)
            }
        }
    }
}
