/*
 * Shows a paged list of speakers in a mode picked by the "type" argument. Type 3 uses
 * HotSpeakerListAdapter and every other type uses SpeakerListAdapter, and the presenter is built
 * with the same type. The type, the presenter and both adapters are lazy, so each is created once
 * per fragment and every later call returns that same object. While its view exists, the fragment
 * is registered on MessageChannel and copies follow changes into the active adapter. updateParams
 * changes the sort order and reloads the list.
 */
package com.selmetix.midavex.live.analyst.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.paging.BasePagedPresenter
import app.dispatch.NavigatorProvider
import j.k.e.a.holder.SpeakerFollowEvent
import app.core.feature.live.R
import app.analyst.speaker.list.listener.SpeakerListPresenter
import app.analyst.speaker.list.listener.SpeakerListView
import app.common.CommonUtils
import com.selmetix.lib.common.base.BaseListFragment
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.clever.CleverHeaderAdapter
import com.selmetix.lib.pui.itemdecoration.HorizontalDividerItemDecoration
import com.selmetix.midavex.live.analyst.api.data.Speaker
import app.cache.ActionKeySource
import app.cache.ActionKeys
import app.cache.ActionReporter

/**
 *  @FileName:
 *          com.selmetix.midavex.live.analyst.list.SpeakerListFragment
 *  @Description:
 *          分析师列表
 *
 */
class SpeakerListFragment : BaseListFragment<Speaker, SpeakerListView, SpeakerListPresenter>(), SpeakerListView, ActionKeySource {

    companion object {

        /**
         * Puts the type in the arguments bundle, which mType reads lazily the first time it is
         * needed.
         */
        fun newInstance(type: Int): SpeakerListFragment {
            val fragment = SpeakerListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so the fallback 2 applies only when the fragment
     * has no arguments at all.
     */
    private val mType by lazy {
        arguments?.getInt("type") ?: 2
    }

    /**
     * Built once with the list type. updateParams later changes orderBy on this same instance
     * rather than creating a new presenter.
     */
    private val mPresenter: SpeakerListPresenter by lazy {
        SpeakerListPresenter(
            this,
            getListType()
        )
    }

    /**
     * A row tap opens that speaker's detail for a result with request code 1000. For list type 1
     * the tap is also saved through ActionReporter.
     */
    private val mAdapter: SpeakerListAdapter by lazy {
        val adapter = SpeakerListAdapter(requireContext(), this)
        adapter.showFollowBtn = true
        adapter.type = getListType()
        adapter.clickListener = {
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openFamousSpeakerDetailForResult(this, it.speakerId, 1000)
            // report clicks from the followed list
            if (getListType() == 1) {
                ActionReporter.saveAction(
                    "922603190429", null
                )
            }
        }
        return@lazy adapter
    }

    /**
     * createAdapter returns this only for type 3. getSuffix and updateParams also call its getter,
     * and that call creates it even in other types.
     */
    private val mHomeAdapter: HotSpeakerListAdapter by lazy {
        HotSpeakerListAdapter(requireActivity(), this)
    }

    /**
     * Types 3 and 1 get fixed titles. Every other type, including the default 2, gets an empty
     * string.
     */
    override fun getTitle(): String {
        return when(getListType()) {
            3 -> "3C-Home-ExpertList"
            1 -> "3C-My-Follow"
            else -> ""
        }
    }

    /**
     * The margin is 16dp converted to pixels. activity!! throws if the fragment is not attached
     * when the decoration is built.
     */
    override fun createDividerDecoration(): RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(context)
            .color(CommonUtils.getColor(context, R.color.color_f2))
            .size(1)
            .margin(CommonUtils.dpToPx(activity!!, 16f))
            .build()
    }

    /**
     * Both branches return lazy objects, so the adapter given to the base class is the same one
     * that the getters and the event handler use later.
     */
    override fun createAdapter(): CleverHeaderAdapter<Speaker> {
        return if (getListType() == 3) {
            getHotSpeakerAdapter()
        } else {
            getSpeakerAdapter()
        }
    }

    override fun createPresenter(): BasePagedPresenter<Speaker, SpeakerListView> {
        return mPresenter
    }

    fun getSpeakerAdapter(): SpeakerListAdapter {
        return mAdapter
    }

    fun getHotSpeakerAdapter(): HotSpeakerListAdapter {
        return mHomeAdapter
    }

    fun getListType(): Int {
        return mType
    }

    /**
     * Example: type 3 with mode "SCORE" gives "Hot". An unknown mode, or type 2, gives an empty
     * suffix.
     */
    override fun getSuffix(): String {
        return when(getListType()) {
            1 -> "Expert"
            3 -> {
                when(getHotSpeakerAdapter().mode) {
                    "LATEST" -> "New"
                    "SCORE" -> "Hot"
                    "INCREMENT" -> "Intelligent"
                    else -> ""
                }
            }
            else -> ""
        }
    }

    override fun getCategory(): String = ActionKeys.buildKey(this)

    /**
     * Only the "sort" entry is read, and a value that is not a String throws ClassCastException.
     * The list reloads even when there is no sort key.
     */
    fun updateParams(params: Map<String, Any>) {
        if (params.containsKey("sort")) {
            val orderBy = params["sort"] as String
            mPresenter.orderBy = orderBy
            getHotSpeakerAdapter()?.mode = orderBy
        }
        reloadData()
    }

    /**
     * Matches the register call in onViewCreated, so events stop reaching this fragment once its
     * view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MessageChannel.getDefault().unregister(this)
    }

    /**
     * Reloads this list first. If the parent fragment also listens for swipe refreshes, the
     * refresh is passed on to it.
     */
    override fun onRefresh() {
        loadData(true)
        pendingRefresh = true
        if (parentFragment is SwipeRefreshLayout.OnRefreshListener) {
            val listener = parentFragment as SwipeRefreshLayout.OnRefreshListener?
            listener?.onRefresh()
        }
    }

    /**
     * Type 2 copies the new flag onto the matching row. Type 1 removes a row only on unfollow; a
     * follow event leaves that list as it is. Example: in type 1, an event with value 42 and
     * enabled false removes speaker 42. Returning right after remove stops the loop from
     * continuing over the changed data.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun onSpeakerFollowStatusChange(event: SpeakerFollowEvent) {
        if (getListType() != 3) {
            for (speaker: Speaker in getSpeakerAdapter().data) {
                if (speaker.speakerId == event.value) {
                    if (getListType() == 2) {
                        speaker.isSubscribe = event.enabled
                        getSpeakerAdapter().update(speaker)
                        return
                    }
                    if (getListType() == 1 && !event.enabled) {
                        getSpeakerAdapter().remove(speaker)
                        return
                    }
                    return
                }
            }
        } else {
            // The hot list is walked by index so the exact position can be notified. A row is
            // redrawn only when its flag actually changes, and the walk stops at the first
            // matching id.
            val targetId: Int = event.value
            val enabled: Boolean = event.enabled
            val itemCount: Int = getHotSpeakerAdapter().dataSize()
            if (itemCount > 0) {
                for (i in 0 until itemCount) {
                    val speaker = getHotSpeakerAdapter().getItem(i)
                    if (speaker.speakerId == targetId) {
                        if (speaker.isSubscribe != enabled) {
                            speaker.isSubscribe = enabled
                            getHotSpeakerAdapter().notifyItemChanged(i)
                        }
                        break
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MessageChannel.getDefault().register(this)
        // Only type 3 gets the color_f8 background.
        if (getListType() == 3) {
            recyclerView.setBackgroundResource(R.color.color_f8)
        }
    }


}
