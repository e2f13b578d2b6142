/*
 * Paged list of live rooms whose query comes from bundle arguments built in create.
 * createPresenter picks the type, and bindArguments copies the category, state, keyword and filter
 * arguments into the presenter. reload repeats that copy before refetching. After data or an error
 * arrives, a parent that is a LoadingView has its loading dismissed. While the view exists, the
 * fragment is registered on the default MessageChannel to patch subscription flags in place and to
 * reload on an EmptyBean message.
 */
package com.selmetix.lib.active.live.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.ext.color
import app.base.ui.ext.dip2px
import app.res.common.ColorIds
import j.k.e.a.holder.LiveSubscribeEvent
import app.live.adapter.LiveDataItemList
import app.live.adapter.LiveDataListPresenter
import app.live.adapter.LiveHeaderAdapter
import app.fm.model2.EmptyBean
import app.res.common.ResLayoutIds
import app.paging.BasePagedPresenter
import app.paging.LoadingView
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.lib.common.base.BaseListFragment
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.clever.CleverHeaderAdapter
import com.selmetix.lib.pui.itemdecoration.HorizontalDividerItemDecoration
import app.cache.ActionKeySource

/**
 * @Description: 直播列表
 */
class LiveDataBeansListFragment : BaseListFragment<LiveDataBean, LiveDataItemList, LiveDataListPresenter>(), LiveDataItemList {

    /**
     * Falls back to 4 only when there are no arguments; a bundle without "myType" gives 0 from
     * getInt.
     */
    val myType by lazy {
        arguments?.getInt("myType") ?: 4
    }

    /**
     * Set at construction, before create attaches the bundle, so it starts at 4; createPresenter
     * may replace it with myType.
     */
    var type = arguments?.getInt("type") ?: 4
    fun refreshParent() {
        val parent = parentFragment
        // Only a parent fragment that implements LoadingView is told to dismiss; otherwise nothing
        // happens.
        val refreshingLayout = if (parent is LoadingView) parent else null
        refreshingLayout?.dismissLoading2()
    }

    override fun showData(data: List<LiveDataBean>) {
        super.showData(data)
        refreshParent()
    }

    override fun createDividerDecoration(): RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(context)
            .color(context.color(ColorIds.color_divider))
            .size(1)
            .margin(activity!!.dip2px(16f))
            .build()
    }

    override fun createAdapter(): CleverHeaderAdapter<LiveDataBean> {
        // The page source is the parent fragment if it is an ActionKeySource, otherwise the
        // activity, otherwise null.
        val pageSource = (parentFragment as? ActionKeySource) ?: (activity as? ActionKeySource)
        val showLiveUserData = arguments?.getBoolean("showLike") ?: false
        val showStatus = arguments?.getBoolean("showSubscriber") ?: false
        return LiveHeaderAdapter(context!!, pageSource).also { it.type = myType }
    }

    override fun createPresenter(): BasePagedPresenter<LiveDataBean, LiveDataItemList> {
        // Only these myType values override type; for example, myType 5 leaves type at 4.
        if (myType in arrayOf(1, 3, 7, 8, 9, 10, 11, 12)) {
            type = myType
        }
        return LiveDataListPresenter(this,type )
            .also { bindArguments(it) }
    }

    fun bindArguments(it: LiveDataListPresenter) {
        it.categoryIds = arguments?.getIntegerArrayList("categoryIds")?: listOf()
        it.liveState = arguments?.getInt("liveState") ?: 0
        it.keyword = arguments?.getString("keyword") ?: ""
        // realType is copied from type after createPresenter has applied any myType override.
        it.realType = this.type
        it.filtered = arguments?.getBoolean("filtered") ?: false
    }

    fun reload() {
        // Returns at once when the fragment is not added to an activity.
        if (!isAdded) return
        (present as? LiveDataListPresenter)?.also { bindArguments(it) }
        reloadData()
    }

    companion object FACTORY {
        fun create(
            type:Int = 4,
            categoryIds: List<Int> = listOf(),
            liveState: Int = 0,
            keyword: String = "",
            showStatus: Boolean = false,
            showLiveUserData: Boolean = false,
            footerLabel:String = "",
            showTotal:Boolean = false
        ): LiveDataBeansListFragment {
            return LiveDataBeansListFragment()
                .also {
                    val bundle = Bundle()
                    bundle.putBoolean("showSubscriber", showStatus)
                    bundle.putBoolean("show_total", showTotal)
                    bundle.putBoolean("showLike", showLiveUserData)
                    bundle.putIntegerArrayList("categoryIds", ArrayList(categoryIds))
                    bundle.putInt("liveState", liveState)
                    bundle.putString("keyword", keyword)
                    // The same type is stored under both "type" and "myType".
                    bundle.putInt("type", type)
                    bundle.putInt("myType", type)
                    bundle.putString("footer_Label", footerLabel)
                    it.arguments = bundle
                }
        }

    }

    override fun shouldShowDivider(): Boolean = false

    override fun showError(e: Throwable) {
        super.showError(e)
        refreshParent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(ResLayoutIds.fragment_baselist, container, false)
    }

    override fun onDestroyView() {
        // Pairs with the register in onViewCreated, so events stop arriving once the view is gone.
        MessageChannel.getDefault().unregister(this);
        super.onDestroyView()
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun onLiveSubscribeEvent(event : LiveSubscribeEvent) {
        val adapter = adapter
        // Only the first item with a matching liveId is updated; if none matches or the list is
        // null, nothing changes.
        val find = adapter.dataList?.find {
            it.liveId == event.value
        } ?: return
        find.isSubscribe = event.enabled
        // Redraws the whole list, not just the changed row.
        adapter.notifyDataSetChanged()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MessageChannel.getDefault().register(this)
    }

    @Receiver(threadType = ThreadType.MAIN)
    fun receive(arg: EmptyBean) {
        // Refetches with the presenter's current fields, without rebinding arguments the way
        // reload does.
        reloadData()
    }
}
