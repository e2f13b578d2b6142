/*
 * Shows up to a few recommended live items inside the no-permission flow, using the
 * activity-scoped LiveRoomViewModel. onViewCreated renders dataListAlt at once if it already has a
 * value; otherwise it observes dataListAlt through LiveRecommendObserver. showRecommendList trims
 * the list, hides the whole view when nothing remains, and inflates one row per item with a
 * LiveRecommendClickListener.
 */
package com.selmetix.midavex.live.room.ui.permisson

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import app.cache.ActionKeySource
import client.modules.live.room.R
import app.live.footer.LiveRoomViewModel
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.active.live.list.LiveDataBeansItemView
import j.k.h.e.o0.f1.permission.GradientTitleFragment
import j.k.h.e.o0.f1.permission.LiveRecommendClickListener
import j.k.h.e.o0.f1.permission.LiveRecommendObserver

class NoPermissionLiveRecommendFragment : GradientTitleFragment(), ActionKeySource {

    private val viewModel by activityViewModels<LiveRoomViewModel>()

    /**
     * Exposes the shared view model to this fragment's observer and click listeners.
     */
    fun getRecommendViewModel(): LiveRoomViewModel = viewModel

    fun showRecommendList(list: List<LiveDataBean>) {
        // 超过 4 个时只显示前 3 个
        val newList = if (list.size > 4) {
            // Only lists longer than 4 are cut. Example: 5 items show 3, 4 items show all 4, and 3
            // items show 3.
            list.subList(0, 3)
        } else {
            list
        }

        // Hides the fragment's whole root view, not just the container, when the trimmed list is
        // empty.
        view?.visibility = if (newList.isEmpty()) View.GONE else View.VISIBLE

        val container = view?.findViewById<LinearLayout>(R.id.recommend_live_container)
        if (container != null) {
            val inflater = LayoutInflater.from(container.context)

            // Rows are appended without clearing the container first, so each call adds its items
            // after any rows already there.
            for (item in newList) {
                val itemView = inflater.inflate(
                    R.layout.lib_live_item_list_live_recommend, container, false)
                itemView.findViewById<LiveDataBeansItemView>(R.id.item)?.let { view ->
                    view.setData(item)
                    // Each row's listener is bound to its own item, so a tap reports that exact
                    // entry.
                    view.setOnClickListener(LiveRecommendClickListener(this, item))
                }

                container.addView(itemView)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.lib_live_fragment_no_permission_recommend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered only when no value exists yet. When data is present, this
        // path renders it once and does not watch for later updates.
        val dataList = getRecommendViewModel().dataListAlt.value
        if (dataList != null) {
            showRecommendList(dataList)
        } else {
            getRecommendViewModel().dataListAlt.observe(
                viewLifecycleOwner, LiveRecommendObserver(this))
        }
    }

    /**
     * Constant title and suffix strings handed to the GradientTitleFragment base.
     */
    override fun getTitle(): String = "3C-RoadshowSummary"
    override fun getSuffix(): String = "Recommend"

    companion object {
        const val defaultCode = 0
    }
}
