/*
 * Shows a paged list of columns, loaded by a ColumnListLoader and drawn by a ColumnListAdapter.
 * onViewCreated connects the recycler to both, starts loading with reset and registers for
 * subscribe events; onDestroyView removes that registration. Every result reaches the screen only
 * through the loader's onDataLoaded callback, which also switches between the list and the empty
 * view.
 */
package com.selmetix.midavex.live.column.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.ActionKeySource
import app.cache.ActionKeys
import app.paging.LoadingFragment
import j.k.e.a.holder.ColumnSubscribeEvent
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.widget.W3CSimpleRecyclerView
import com.selmetix.midavex.live.R
import live.column.entry.ColumnListAdapter
import live.column.entry.ColumnListLoader

class ColumnListFragment : LoadingFragment(), ActionKeySource {

    override fun getTitle() = pageName.value

    override fun getCategory() = ActionKeys.buildKey(this)

    /**
     * Maps the adapter's current sort key to a suffix label; any other key, including one not yet
     * set, gives an empty string.
     */
    override fun getSuffix() = when (adapter.value.orderBy) {
        "DEGREE" -> "Intelligent"
        "PUBLISH" -> "New"
        "SUBSCRIBE" -> "Hot"
        else -> ""
    }

    // In the subscribed list an unsubscribed column is dropped locally, a new subscription reloads the list.
    @Receiver(threadType = ThreadType.MAIN)
    fun onColumnSubscribeEvent(event: ColumnSubscribeEvent) {
        val columnLoader = loader
        // Events are ignored unless the loader serves only subscribed columns; there, an enabled
        // event falls through to reset for a full reload.
        if (columnLoader.isSubscribeOnly) {
            if (!event.enabled) {
                // Only the first subscribed entry with the matching id is removed; if none
                // matches, the list and screen stay as they are.
                val bean = columnLoader.columnList.firstOrNull { it.isSubscribe && it.pclColumnId == event.value } ?: return
                columnLoader.columnList.remove(bean)
                // The shortened list goes back through the load callback so the adapter, footer
                // and empty view stay in step. The second argument is true once no further pages remain.
                columnLoader.onDataLoaded?.invoke(columnLoader.columnList, !columnLoader.hasMore, columnLoader.orderBy)
                return
            }
            columnLoader.reset()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.lib_live_fragment_column_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so subscribe events are handled only while
        // a view exists.
        MessageChannel.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.apply {
            setListBackgroundRes(R.color.color_f8)
            setAdapter(this@ColumnListFragment.adapter.value)
            setAdapter(this@ColumnListFragment.adapter.value)
            setOnRefreshLoadMoreListener(loader)
        }
        // reset starts the first load; its rows come back through the onDataLoaded callback set
        // below.
        loader.reset()
        MessageChannel.getDefault().register(this)
    }

    val loader by lazy {
        ColumnListLoader().apply {
            // The callbacks are set once, when the loader is first used; each view lookup goes
            // through view?, so a result that arrives with no view updates only the adapter.
            onDataLoaded = { items, hasMore, sort ->
                adapter.value.orderBy = sort
                adapter.value.setData(items)
                adapter.value.setDataEnd(hasMore)
                view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.setRefreshing(false)
                if (items.isEmpty()) {
                    view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.empty)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
                    view?.findViewById<View>(R.id.empty)?.visibility = View.GONE
                }
            }
            // A failure only stops the refresh indicator and leaves the current rows in place.
            onLoadError = {
                view?.findViewById<W3CSimpleRecyclerView>(R.id.recyclerView)?.setRefreshing(false)
            }
        }
    }

    /**
     * Missing arguments and a missing pagename key both give an empty title.
     */
    private val pageName = lazy { arguments?.getString("pagename", "").orEmpty() }

    private val adapter = lazy {
        ColumnListAdapter(this).apply {
            showFooter = true
        }
    }
}
