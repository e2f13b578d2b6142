/*
 * Shows the room's links in a bottom action sheet, with a list, a count label and an add entry
 * that only speakers see. The links come from the activity-scoped LiveRoomViewModel: onViewCreated
 * pushes the current value into updateLinks and then observes it, and each update replaces the
 * adapter contents and resizes the list. Delete and detail actions arrive through
 * LinkAdapter.LinkActionListener; deletes are sent through the presenter taken from the host
 * activity, and both kinds record actions through ActionReporter. Bottom padding for the
 * navigation bar is applied once the view is attached.
 */
package com.selmetix.midavex.live.room.link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.ActionReporter
import app.live.footer.LiveContentProvider
import app.live.footer.LiveRoomViewModel
import j.k.h.e.o0.liveroom.LiveRoomView
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import app.log2.CollectionUtils2
import com.selmetix.lib.active.weldatec.data.LinkData
import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.lib.pui.toast.PUIToast
import live.link.click.LinkAdapter
import live.link.click.LinkListObserver
import live.link.click.PutTopEntryClickListener
import rtc.meeting.Callback2

class BottomLinkSheet : ActionSheet(), LinkAdapter.LinkActionListener {

    /**
     * Resolved on first use; it is null when the host activity is not a LiveContentProvider, which
     * makes isSpeakerRole false and turns a deletion into only an action record.
     */
    private val presenterLazy = CollectionUtils2.lazy {
        (activity as? LiveContentProvider)?.getPresenter()
    }

    /**
     * activityViewModels shares the ViewModel with the hosting activity, so the sheet sees the
     * same links as the room screen.
     */
    private val viewModelLazy = activityViewModels<LiveRoomViewModel>()
    val presenter: LiveRoomView? get() = presenterLazy.value
    private lateinit var recyclerView: RecyclerView
    private lateinit var addLinkView: View
    private lateinit var linkCountView: TextView

    /**
     * Created on first access, which needs an attached activity because requireActivity throws
     * otherwise; the role flag (1 for speaker, 0 otherwise) is read at that moment and not updated
     * later.
     */
    private val linkListAdapterLazy = CollectionUtils2.lazy {
        LinkAdapter(
            requireActivity(), if (isSpeakerRole()) 1 else 0,
            this
        )
    }

    /**
     * Results are only shown as toasts; the list itself follows the ViewModel.
     */
    private class OperationCallback : Callback2<LinkData> {
        override fun onError(requestId: String?, errorCode: Int, errorMsg: String?) {
            // The toast joins message and code, e.g. "timeout:504"; a null message prints as
            // "null".
            PUIToast.showShortToast("$errorMsg:$errorCode")
        }

        override fun onSuccess(data: LinkData) {
            PUIToast.showShortToast(StringResources.rtc_op_ok)
        }
    }

    /**
     * The action is recorded before the request, which goes through requestLink with the link and
     * a toast callback.
     */
    override fun onLinkDelete(link: LinkData) {
        ActionReporter.saveAction(
            "922603190532",
            CollectionUtils2.mapOf("Page" to "路演直播详情")
        )
        (presenter)?.requestLink(link, OperationCallback())
    }

    /**
     * Opens the link's page, then records two action entries with the same page label.
     */
    override fun onLinkDetail(link: LinkData) {
        LinkData.jumpPage(activity, link)
        ActionReporter.saveAction(
            "922603190530",
            CollectionUtils2.mapOf("Page" to "路演-点击查看置顶内容")
        )
        // 点击链接
        ActionReporter.saveAction(
            "922603190224",
            CollectionUtils2.mapOf("Page" to "路演-点击查看置顶内容")
        )
    }

    override fun buildContent(layout: RelativeLayout?, inflater: LayoutInflater): View {
        return inflater.inflate(LayoutRes2.lib_live_layout_link_bottom_sheet, layout, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 0x4D000000 is ARGB black with partial alpha, dimming what lies behind the sheet.
        view.setBackgroundColor(0x4D000000)
        recyclerView = view.findViewById<RecyclerView>(IdRes2.link_list)
        addLinkView = view.findViewById<View>(IdRes2.link_add)
        linkCountView = view.findViewById<TextView>(IdRes2.link_count)
        val rv: RecyclerView = recyclerView
        val pullTaskListAdapter: LinkAdapter = linkListAdapterLazy.value
        // The adapter keeps the RecyclerView so updateLinks can resize it; it is set before the
        // first updateLinks call below, otherwise that sizing step would be skipped.
        pullTaskListAdapter.recyclerView = rv
        rv.setAdapter(pullTaskListAdapter)
        rv.setLayoutManager(LinearLayoutManager(activity))
        addLinkView.visibility = if (isSpeakerRole()) View.VISIBLE else View.GONE
        addLinkView.setOnClickListener(PutTopEntryClickListener(this))
        // Pushes the current value at once, then observes; the observer may deliver the same list
        // again, and because updateLinks replaces the list the result is unchanged. Observing with
        // viewLifecycleOwner stops delivery when the view is destroyed.
        viewModelLazy.value.links.value?.let(::updateLinks)
        viewModelLazy.value.links.observe(viewLifecycleOwner, LinkListObserver(this))

        // pad for the navigation bar once the view is attached
        if (view.isAttachedToWindow) {
            // Root insets need an attached window, so an unattached view waits for the attach
            // event instead.
            applyNavigationBarPadding(view)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself, so the padding is set only on the first attach.
                    view.removeOnAttachStateChangeListener(this)
                    applyNavigationBarPadding(v)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    // pad the sheet container by the navigation bar insets
    private fun applyNavigationBarPadding(v: View) {
        // Without insets nothing is padded. The height is the bottom minus the top navigation-bar
        // inset; e.g. top 0 and bottom 126 give 126 px of bottom padding on link_sheet_container,
        // which is looked up in the fragment's view rather than in v.
        ViewCompat.getRootWindowInsets(v)?.let { insets ->
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // calculate navigation bar height
            val navBarHeight = navInsets.bottom - navInsets.top
            // distribute bottom padding for content view (link_sheet_container)
            view?.let { rootView ->
                val container = rootView.findViewById<View>(IdRes2.link_sheet_container)
                container?.setPadding(0, 0, 0, navBarHeight)
            }
        }
    }

    fun isSpeakerRole(): Boolean {
        // False when the presenter or its room info is missing.
        return presenter?.getRoomInfo()?.isSpeakerRole == true
    }

    /**
     * Replaces the whole list and then sizes the list view. For example, 6 links fix the height at
     * itemHeight, while 5 or fewer wrap the content. The count label is hidden when the list is
     * empty.
     */
    fun updateLinks(links: List<LinkData>) {
        // The adapter's own list is cleared and refilled, so it keeps copies of the elements, not
        // the list passed in.
        val adapter = linkListAdapterLazy.value
        adapter.links.clear()
        adapter.links.addAll(links)
        // 超过5条时列表固定高度，否则自适应
        adapter.recyclerView?.let { host ->
            val layoutParams = host.layoutParams
            if (adapter.links.size > 5) {
                // Layout params are reassigned only when the height really changes, so repeated
                // updates of the same size do not request a new layout.
                if (layoutParams.height != adapter.itemHeight) {
                    layoutParams.height = adapter.itemHeight
                    host.layoutParams = layoutParams
                }
            } else if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                host.layoutParams = layoutParams
            }
        }
        // A full refresh follows the list swap because items are not compared one by one.
        adapter.notifyDataSetChanged()
        if (links.isNotEmpty()) {
            // linkCountView is lateinit, so calling updateLinks before onViewCreated throws.
            linkCountView.text = links.size.toString()
            linkCountView.visibility = View.VISIBLE
        } else {
            linkCountView.visibility = View.GONE
        }
    }
}
