/*
 * Shows a paged list of live-room questions, either the room-wide list (type 0) or the user's own
 * list (type 1), chosen by the "list_type" argument. QaListLoader fetches pages and reports back
 * through the callback methods. onListLoaded merges each page into the matching LiveData of the
 * activity-scoped LiveQaViewModel, and a QaListObserver on that LiveData updates the screen. The
 * fragment stays in the view model's listeners only while its view exists.
 */
package com.selmetix.midavex.live.qa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.LogFacade
import app.core.module.live.R
import live.qa.LiveQaViewModel
import live.qa.QaListAdapter
import live.qa.QaListLoader
import live.qa.QaListObserver
import live.qa.QaPageActions
import app.live.footer.LiveRoomViewModel
import com.selmetix.midavex.live.qa.api.data.LiveQaItem
import com.selmetix.midavex.live.room.BaseLiveContentFragment

class LiveQaListFragment : BaseLiveContentFragment(), QaListLoader.QaListCallback, QaPageActions {

    private val roomViewModel: LiveRoomViewModel by activityViewModels()
    private val qaViewModel: LiveQaViewModel by activityViewModels()
    // 问答列表类型。
    val listType by lazy { arguments?.getInt("list_type") ?: DEFAULT_FLAG }

    /**
     * The room id is read once, on first use, and falls back to 0 if room info is not set yet.
     * Later room changes do not reach this loader.
     */
    private val loader: QaListLoader by lazy {
        QaListLoader(roomViewModel.roomInfo.value?.rtcRoomId ?: 0, listType, this)
    }

    private val adapter: QaListAdapter by lazy { QaListAdapter(listType) }

    /**
     * Shows the empty view while the adapter holds at most one item. Only whole-list onChanged
     * notifications re-check this; other change kinds leave it as it was.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            view?.findViewById<View>(R.id.empty_view)?.visibility =
                if (adapter.itemCount > 1) View.GONE else View.VISIBLE
        }
    }

    override fun onRefreshStart() {
        // 只有类型为 DEFAULT_FLAG 的列表响应下拉刷新。
        if (listType == DEFAULT_FLAG) {
            // Resets the paging state so a refresh starts again from page 1, even if a load was
            // running or the last page had been reached.
            loader.pageNum = 1
            loader.loading = false
            loader.hasMore = true
            loader.fetchList(false)
        }
    }

    override fun onLoadStart() = showLoading2()

    override fun onLoadFinish() = dismissLoading2()

    override fun onShowEmpty() {}

    override fun onRefreshFinish() {}

    /**
     * Routes each loaded page into the list for its type. Pages for any other type are dropped.
     */
    override fun onListLoaded(list: List<LiveQaItem>?, pageNum: Int, listType: Int) {
        when (listType) {
            DEFAULT_FLAG -> {
                qaViewModel.appendQaItems(qaViewModel.qaList, list, pageNum)
            }

            1 -> {
                qaViewModel.appendQaItems(qaViewModel.myQaList, list, pageNum)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.lib_live_fragment_qa_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<RecyclerView>(R.id.qa_list)?.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    LogFacade.warn("onScrollStateChanged: $newState")
                    val firstVisible = (this@LiveQaListFragment.view?.findViewById<RecyclerView>(R.id.qa_list)?.layoutManager as? LinearLayoutManager)?.let { lm ->
                        lm.findFirstVisibleItemPosition()
                    } ?: return
                    // 滚动到前几项时加载下一页。
                    if (firstVisible < 3) {
                        // Skips while a load is in flight or no pages remain. Otherwise pageNum is
                        // advanced before fetchList runs.
                        if (loader.loading || !loader.hasMore) return
                        ++loader.pageNum
                        loader.fetchList(false)
                    }
                }
            })
            layoutManager = LinearLayoutManager(view.context)
            adapter = this@LiveQaListFragment.adapter
        }
        // Paired with the unregister in onDestroyView, because the lazy adapter outlives each
        // view.
        this@LiveQaListFragment.adapter.registerAdapterDataObserver(adapterDataObserver)

        when (listType) {
            DEFAULT_FLAG -> qaViewModel.qaList.observe(viewLifecycleOwner, QaListObserver(this))
            1 -> qaViewModel.myQaList.observe(
                viewLifecycleOwner,
                QaListObserver(this)
            )
        }

        // Removed in onDestroyView, so the view model holds no reference to this fragment after
        // its view is gone.
        qaViewModel.listeners.add(this)

        // Each new view starts again from page 1, including when the fragment comes back from the
        // back stack.
        loader.pageNum = 1
        loader.loading = false
        loader.hasMore = true
        loader.fetchList(false)
    }

    override fun onDestroyView() {
        qaViewModel.listeners.remove(this)
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_FLAG = 0;
    }
}
