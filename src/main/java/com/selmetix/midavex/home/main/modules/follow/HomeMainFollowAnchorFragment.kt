/*
 * Screen of followed anchors. A horizontal header list fed by FollowAnchorApi sits on top of a
 * vertical list of anchor live entries fed by FollowLiveApi, under swipe-to-refresh. Adapters and
 * loaders are lazy and live as long as the fragment instance. Each view creation wires the lists,
 * starts both loaders and registers on the message channel, and onDestroyView unregisters. Follow
 * events patch one anchor's flag, and a follow also reloads both lists.
 */
package com.selmetix.midavex.home.main.modules.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cache.ActionKeySource
import app.live.nav.ColorRes2
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.home.follow.speaker.BaseFollowListFragment
import app.home.follow.speaker.FollowAnchorAdapter
import app.home.follow.speaker.FollowAnchorApi
import app.home.follow.speaker.FollowAnchorRefreshListener
import app.home.follow.speaker.FollowedAnchorLiveAdapter
import app.home.follow.speaker.FollowLiveApi
import j.k.e.a.holder.AnchorFollowEvent
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType

class HomeMainFollowAnchorFragment : BaseFollowListFragment(), ActionKeySource {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.lib_home_fragment_follow_anchor, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register at the end of onViewCreated, so event delivery is tied to the
        // view's lifetime.
        MessageChannel.getDefault()
            .unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // add header view
        val headerRv = RecyclerView(view.context)
        headerRv.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            SizeUtils.dp2px(112f)
        )
        headerRv.layoutManager =
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        headerRv.adapter = anchorAdapter
        // anchorLoader receives the header list's scroll events as a scroll listener.
        headerRv.addOnScrollListener(anchorLoader)
        anchorLiveAdapter.addHeaderView(headerRv)
        // Kept so anchorLoader's success callback can scroll the header back to its start.
        headerRecyclerView = headerRv

        this.view?.findViewById<SwipeRefreshLayout>(IdRes2.refresh)?.apply {
            setColorSchemeResources(ColorRes2.midavex_common_red)
            setOnRefreshListener(FollowAnchorRefreshListener(this@HomeMainFollowAnchorFragment))
        }

        this.view?.findViewById<RecyclerView>(IdRes2.followed_anchor_events)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = anchorLiveAdapter
            addOnScrollListener(anchorLiveLoader)
        }

        // Both loads run on every view creation, reusing the same lazily created loaders and
        // adapters.
        anchorLoader.refresh()
        anchorLiveLoader.refresh()

        // Registered last, once the adapters and lists are wired.
        MessageChannel.getDefault()
            .register(this)
    }

    override fun onTabReselected2() {
        scrollToTopAndRefresh(
            view?.findViewById<RecyclerView>(IdRes2.followed_anchor_events),
            view?.findViewById<SwipeRefreshLayout>(IdRes2.refresh),
            true
        )
    }

    /**
     * Retry reloads both lists, the same as the initial load.
     */
    override fun onRetry() {
        anchorLoader.refresh()
        anchorLiveLoader.refresh()
    }

    /**
     * Delivered on the main thread, so the adapter can be mutated and notified directly.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onAnchorFollowStatusChange(status: AnchorFollowEvent) {
        val adapter = anchorAdapter
        val anchorId = status.value
        val subscribed = status.enabled
        // update the matching anchor's follow state in place
        for (i in 0 until adapter.itemCount) {
            val anchor = adapter.anchors[i]
            if (anchor.anchorId == anchorId) {
                if (anchor.isSubscribe != subscribed) {
                    anchor.isSubscribe = subscribed
                    adapter.notifyItemChanged(i)
                }
                break
            }
        }
        // An unfollow only patches the flag in place, while a follow additionally reloads both
        // lists.
        if (status.enabled) {
            anchorLoader.refresh()
            anchorLiveLoader.refresh()
        }
    }

    override fun getTitle(): String = "3C-Home-Follow"
    override fun getSuffix(): String = "NewHost"
    /**
     * Null until onViewCreated runs, and reassigned on each view recreation.
     */
    private var headerRecyclerView: RecyclerView? = null
    private val anchorAdapterLazy = lazy { FollowAnchorAdapter() }
    private val anchorAdapter by anchorAdapterLazy

    private val anchorLoaderLazy = lazy {
        val loader = FollowAnchorApi()
        // The callbacks look up views at call time, so a result arriving without a view still
        // fills the adapter but skips the spinner handling.
        loader.onSuccess = {
            val dataList = it
            anchorAdapter.anchors.apply {
                // The new result fully replaces the previous anchors.
                clear()
                addAll(dataList)
            }
            anchorAdapter.notifyDataSetChanged()

            val refresh = view?.findViewById<SwipeRefreshLayout>(IdRes2.refresh)
            if (refresh != null && refresh.isRefreshing) {
                refresh.isRefreshing = false
                // The header jumps back to position 0 only at the end of a visible pull-to-refresh
                // with a non-empty result. Plain loads keep the scroll position.
                if (dataList.isNotEmpty()) {
                    headerRecyclerView?.scrollToPosition(0)
                }
            }
        }
        // Failure only stops the spinner, and the previously loaded anchors stay shown.
        loader.onFailure = {
            view?.findViewById<SwipeRefreshLayout>(IdRes2.refresh)?.isRefreshing = false
        }
        loader
    }
    private val anchorLoader by anchorLoaderLazy

    private val anchorLiveAdapterLazy = lazy { FollowedAnchorLiveAdapter(this) }
    private val anchorLiveAdapter by anchorLiveAdapterLazy

    private val anchorLiveLoaderLazy = lazy {
        val loader = FollowLiveApi()
        loader.onSuccess = {
            anchorLiveAdapter.setData(it)
            if (it.isEmpty()) {
                view?.findViewById<View>(IdRes2.anchor_live_empty)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<View>(IdRes2.anchor_live_empty)?.visibility = View.GONE
            }
        }
        loader
    }
    private val anchorLiveLoader by anchorLiveLoaderLazy
}
