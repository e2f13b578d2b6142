/*
 * Shows the followed-speakers screen: a horizontal strip of speakers, placed as the header of a
 * vertical list of their live events, all inside a pull-to-refresh layout. Each list has its own
 * lazily built adapter and loader. Each loader fills its adapter on success and also serves as the
 * scroll listener of its RecyclerView. The fragment subscribes to the message channel in
 * onViewCreated and unsubscribes in onDestroyView. Follow-status events update the matching strip
 * item in place, and a follow also reloads both lists.
 */
package com.selmetix.midavex.home.main.modules.follow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType

import j.k.e.a.holder.SpeakerFollowEvent
import com.selmetix.midavex.home.R
import app.home.follow.speaker.BaseFollowListFragment
import app.home.follow.speaker.FollowLiveAdapter
import app.home.follow.speaker.FollowedLiveListLoader
import app.home.follow.speaker.FollowedSpeakerLoader
import app.home.follow.speaker.FollowSpeakerAdapter
import app.home.follow.speaker.FollowSpeakerRefreshListener
import app.cache.ActionKeySource
import app.cache.ActionKeys

internal class HomeMainFollowSpeakerFragment : BaseFollowListFragment(), ActionKeySource {

    private val speakerAdapterLazy = lazy { FollowSpeakerAdapter() }

    /**
     * The speaker loader replaces the strip's whole list on each success, rather than appending to
     * it.
     */
    private val speakerLoaderLazy = lazy {
        FollowedSpeakerLoader().also {
            it.onSuccess = { list ->
                speakerAdapter.speakers.clear()
                speakerAdapter.speakers.addAll(list)
                speakerAdapter.notifyDataSetChanged()
                view?.findViewById<SwipeRefreshLayout>(R.id.refresh)?.apply {
                    // The strip scrolls back to the start only when a pull-to-refresh spinner was
                    // showing. Loads that finish while the spinner is hidden leave the strip's
                    // scroll position alone.
                    if (isRefreshing) {
                        isRefreshing = false
                        if (list.isNotEmpty()) {
                            speakerEventsView?.scrollToPosition(DEFAULT_INDEX)
                        }
                    }
                }
            }
            // On failure only the spinner stops, so the adapter keeps its previous speakers on
            // screen.
            it.onFailure = {
                view?.findViewById<SwipeRefreshLayout>(R.id.refresh)?.apply {
                    isRefreshing = false
                }
            }
        }
    }

    private val speakerLiveAdapterLazy = lazy {
        FollowLiveAdapter(this)
    }

    private val speakerLiveLoaderLazy = lazy {
        FollowedLiveListLoader().also {
            it.onSuccess = { list ->
                speakerLiveAdapter.setData(list)
                val isEmpty = list.isEmpty()
                view?.findViewById<View>(R.id.speaker_live_empty)?.apply {
                    // The empty placeholder is visible exactly when the live list comes back with
                    // no items.
                    visibility = if (isEmpty) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Holds the horizontal strip built in onViewCreated, and is null before then.
     */
    private var speakerEventsView: RecyclerView? = null

    @Suppress("unused")
    @Receiver(threadType = ThreadType.MAIN)
    fun onSpeakerFollowStatusChange(event: SpeakerFollowEvent) {
        // 从关注张变为取关，需要手动更新状态
        speakerAdapter.apply {
            val speakerId = event.value
            val enabled = event.enabled
            val count = itemCount
            // Scans positions 0 until itemCount and stops at the first speaker whose id matches
            // the event. For example, an event with enabled=false hitting an item whose
            // isSubscribe is true sets the flag to false and redraws only that position. A
            // matching item whose flag already agrees is left without a redraw.
            if (count > 0) for (pos in 0..<count) {
                val item = speakers[pos]
                if (item.speakerId == speakerId) {
                    if (item.isSubscribe != enabled) {
                        item.isSubscribe = enabled
                        notifyItemChanged(pos)
                    }
                    break
                }
            }
        }
        // 关注专家，刷新关注列表
        if (event.enabled) {
            speakerLoader.refresh()
            speakerLiveLoader.refresh()
        }
    }

    /**
     * The first access through any of these getters builds the underlying lazy, so adapters and
     * loaders exist only once used.
     */
    private val speakerAdapter
        get() = speakerAdapterLazy.value

    private val speakerLiveAdapter
        get() = speakerLiveAdapterLazy.value

    private val speakerLiveLoader
        get() = speakerLiveLoaderLazy.value

    private val speakerLoader
        get() = speakerLoaderLazy.value

    override fun getTitle(): String = "3C-Home-Follow"

    override fun getSuffix(): String = "NewExpert"

    override fun getCategory(): String = ActionKeys.buildKey(this)

    override fun onTabReselected2() {
        scrollToTopAndRefresh(
            view?.findViewById<RecyclerView>(R.id.followed_speaker_events),
            view?.findViewById<SwipeRefreshLayout>(R.id.refresh),
            true
        )
    }

    override fun onRetry() {
        speakerLoader.refresh()
        speakerLiveLoader.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lib_home_fragment_follow_speaker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The strip is built in code, 112dp tall and scrolling horizontally. It is then added as a
        // header of the live adapter, so it scrolls together with the vertical list.
        RecyclerView(view.context).also {
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(112f)
            )
            it.layoutManager = LinearLayoutManager(
                view.context,
                RecyclerView.HORIZONTAL,
                false
            )
            it.adapter = speakerAdapter
            it.addOnScrollListener(speakerLoader)
            speakerLiveAdapter.addHeaderView(it)
            speakerEventsView = it
        }
        // Inside onViewCreated, this.view is the same view passed in as the parameter.
        this.view?.findViewById<SwipeRefreshLayout>(R.id.refresh)?.apply {
            setColorSchemeResources(R.color.midavex_common_red)
            setOnRefreshListener(FollowSpeakerRefreshListener(this@HomeMainFollowSpeakerFragment))
        }
        this.view?.findViewById<RecyclerView>(R.id.followed_speaker_events)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = speakerLiveAdapter
            addOnScrollListener(speakerLiveLoader)
        }
        // Starts the first load of both lists once the adapters are attached to their views.
        speakerLoader.refresh()
        speakerLiveLoader.refresh()
        // This registration is paired with the unregister in onDestroyView. Event delivery
        // therefore lasts only while this view exists.
        MessageChannel.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MessageChannel.getDefault().unregister(this)
    }

    companion object {
        /**
         * Index of the strip's first item, used as the scroll target after a refresh.
         */
        private const val DEFAULT_INDEX = 0
    }
}
