/*
 * Shows either a RecyclerView or one overlay view (empty, load error or network error), depending
 * on the adapter's contents and on explicit setState calls. bind registers an observer on the
 * adapter. Each change, insert or remove then posts checkState to the main looper. That check
 * reads the item count and routes into setState with 4 (empty) or 1 (normal). setState hides the
 * current overlay and then either restores the list or adds the chosen overlay to the
 * RecyclerView's parent. Overlays are inflated lazily unless supplied, and clicks on them go to
 * Callback; bind must come before detach, checks and setSimpleEmpty.
 */
package com.selmetix.lib.pui.state

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.log.LogFacade
import com.selmetix.lib.pui.R
import com.selmetix.lib.pui.widget.SimpleEmptyView

class RtcStateOperator : View.OnClickListener {

    var context: Context? = null
    var recyclerView: RecyclerView? = null
    /**
     * Overlay currently or most recently shown; setState hides it before switching and viewDisplay
     * removes it from its parent.
     */
    var viewDisplay: View? = null

    private var viewEmpty: View? = null
    private var viewLoadError: View? = null
    private var viewTotal: View? = null
    private var viewNetError: View? = null

    /**
     * These layout resources are used only if the matching view field is still null when first
     * requested.
     */
    private var layoutEmpty = R.layout.lib_pui_view_empty
    private var layoutLoadError = R.layout.view_loaderror
    private var layoutNetError = R.layout.view_neterror

    private var adapter: RecyclerView.Adapter<*>? = null
    private var skeletonAdapter: RecyclerView.Adapter<*>? = null

    private var isEmpty = false
    /**
     * Starts at 1, so setState(1) or reset() before any other state returns early and changes no
     * visibility.
     */
    private var state = 1
    private var callback: Callback? = null

    private var init = true
    private val main = Handler(Looper.getMainLooper())

    /**
     * The adapter must already be set on rv or this throws. The observer stays on this adapter, so
     * a later adapter swap on the RecyclerView is not observed.
     */
    fun bind(rv: RecyclerView): RtcStateOperator {
        recyclerView = rv
        context = rv.context
        adapter = rv.adapter
        if (adapter == null) {
            throw IllegalStateException("register after setAdapter !!!")
        }
        registerAdapterObserver()
        return this
    }

    /**
     * The given adapter may differ from rv.adapter; setState(1) later assigns it to the
     * RecyclerView.
     */
    fun bind(rv: RecyclerView, adapter: RecyclerView.Adapter<*>?): RtcStateOperator {
        recyclerView = rv
        context = rv.context
        this.adapter = adapter
        if (this.adapter == null) {
            throw IllegalStateException("register after setAdapter !!!")
        }
        registerAdapterObserver()
        return this
    }

    private fun registerAdapterObserver() {
        adapter!!.registerAdapterDataObserver(adapterDataObserver)
    }

    /**
     * Without a prior bind, adapter is null and the !! throws. Clearing the handler drops pending
     * checkState posts so no state change runs afterwards.
     */
    fun detach() {
        adapter!!.unregisterAdapterDataObserver(adapterDataObserver)
        main.removeCallbacksAndMessages(null)
    }

    fun setSimpleEmpty(text: String?): RtcStateOperator {
        // Uses context, which is only set by bind.
        viewEmpty = SimpleEmptyView(context!!).withText(text)
        return this
    }

    fun setViewEmpty(view: View?): RtcStateOperator {
        viewEmpty = view
        return this
    }

    fun setViewEmpty(layoutRes: Int): RtcStateOperator {
        layoutEmpty = layoutRes
        return this
    }

    fun setViewLoadError(view: View?): RtcStateOperator {
        viewLoadError = view
        return this
    }

    fun setViewLoadError(layoutRes: Int): RtcStateOperator {
        layoutLoadError = layoutRes
        return this
    }

    fun setViewNetError(view: View?): RtcStateOperator {
        viewNetError = view
        return this
    }

    fun setViewNetError(layoutRes: Int): RtcStateOperator {
        layoutNetError = layoutRes
        return this
    }

    fun setViewTotal(view: View?): RtcStateOperator {
        viewTotal = view
        return this
    }

    fun setCallback(callback: Callback?): RtcStateOperator {
        this.callback = callback
        return this
    }

    /**
     * Inflated with no root, so it has no layout params until viewDisplay copies the
     * RecyclerView's.
     */
    fun emptyView(): View? {
        if (viewEmpty == null) {
            viewEmpty = LayoutInflater.from(context).inflate(layoutEmpty, null)
        }
        return viewEmpty
    }

    fun loadErrorView(): View? {
        if (viewLoadError == null) {
            viewLoadError = LayoutInflater.from(context).inflate(layoutLoadError, null)
        }
        return viewLoadError
    }

    fun netErrorView(): View? {
        if (viewNetError == null) {
            viewNetError = LayoutInflater.from(context).inflate(layoutNetError, null)
        }
        return viewNetError
    }

    fun checkEmpty(): Boolean {
        return adapter!!.itemCount == 0
    }

    /**
     * Posting runs the check after the adapter notification returns. Several notifications each
     * post a check, and repeats end in setState's same-state guard.
     */
    fun checkState() {
        main.post {
            if (adapter != null) {
                empty(checkEmpty())
            }
        }
    }

    fun reset() {
        setState(1)
    }

    // 1 normal, 2 net error, 3 load error, 4 empty, 5 normal with init flag
    fun setState(stateNew: Int) {
        if (state == stateNew) {
            return
        }
        if (viewDisplay != null) {
            viewDisplay!!.visibility = View.GONE
        }

        init = false
        when (stateNew) {
            1 -> {
                showNormal()
                recyclerView!!.adapter = adapter
            }
            2 -> viewDisplay(netErrorView())
            3 -> viewDisplay(loadErrorView())
            4 -> viewDisplay(emptyView())
            5 -> {
                init = true
                showNormal()
            }
        }
        state = stateNew
    }

    /**
     * Removing the previous overlay from its parent first lets the same view be added again later.
     */
    fun viewDisplay(curr: View?) {
        if (viewDisplay != null) {
            if (viewDisplay!!.parent != null) {
                val parent = viewDisplay!!.parent as ViewGroup
                parent.removeView(viewDisplay)
            }
        }
        recyclerView!!.visibility = View.GONE
        viewTotal?.visibility = View.GONE
        // An overlay is attached only when it has no parent. Under a SwipeRefreshLayout it is only
        // logged and not attached, so the list is hidden with nothing added in its place.
        if (curr!!.layoutParams == null || curr.parent == null) {
            if (recyclerView!!.parent is SwipeRefreshLayout) {
                LogFacade.errorWithTag(IllegalArgumentException("useless !").message, "empty view cant work well with SwipeRefreshLayout")
            } else if (curr.parent == null && recyclerView!!.parent is ViewGroup) {
                // The overlay shares the RecyclerView's LayoutParams object and is appended after
                // the parent's existing children.
                curr.layoutParams = recyclerView!!.layoutParams
                val parent = recyclerView!!.parent as ViewGroup
                parent.addView(curr)
            }
        }
        curr.visibility = View.VISIBLE
        // A listener set by the caller is kept, so Callback gets no clicks for that view.
        if (!curr.hasOnClickListeners()) {
            curr.setOnClickListener(this)
        }
        viewDisplay = curr
    }

    private fun showNormal() {
        if (viewDisplay != null) {
            viewDisplay!!.visibility = View.GONE
        }
        recyclerView!!.visibility = View.VISIBLE
        viewTotal?.visibility = View.VISIBLE
    }

    /**
     * The callback hears every check result, even when the state does not change.
     */
    private fun empty(isEmpty: Boolean) {
        this.isEmpty = isEmpty
        if (callback != null) {
            callback!!.stateChangeEmpty(isEmpty)
        }
        setState(if (isEmpty) 4 else 1)
    }

    /**
     * Matches the clicked view by identity against the three overlay fields; a view from
     * setSimpleEmpty counts as the empty view.
     */
    override fun onClick(v: View) {
        if (callback == null) {
            return
        }
        if (v === viewLoadError) {
            callback!!.onLoadErrorClick(v)
        } else if (v === viewEmpty) {
            callback!!.onEmptyClick(v)
        } else if (v === viewNetError) {
            callback!!.onNetErrorClick(v)
        }
    }

    private fun indexOf(view: View): Int {
        if (view.parent !is ViewGroup) {
            return -1
        }
        val group = view.parent as ViewGroup
        val n = group.childCount
        if (n > 0) {
            for (i in 0 until n) {
                val temp: View? = group.getChildAt(i)
                if (temp != null && temp == view) {
                    return i
                }
            }
        }
        return -1
    }

    interface Callback {
        fun onNetErrorClick(v: View?)
        fun onLoadErrorClick(v: View?)
        fun onEmptyClick(v: View?)
        fun stateChangeEmpty(isEmpty: Boolean)
    }

    /**
     * Only full changes, inserts and removes trigger a check; moves and item range changes do not.
     */
    private val adapterDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            checkState()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkState()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkState()
        }
    }
}
