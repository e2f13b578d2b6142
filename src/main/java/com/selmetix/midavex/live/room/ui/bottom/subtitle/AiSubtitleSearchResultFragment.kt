/*
 * Runs the subtitle search page: a keyword box, a result list backed by
 * AiSubtitleSearchResultAdapter, an empty-state view and a hot-tag container. Data lives in the
 * activity-scoped AiSubtitleViewModel. onViewCreated draws the current result once, then observes
 * results, search status and hot tags. Listener and observer objects get this fragment so they can
 * call back into it. search runs a SubtitleSearchTask on the io scheduler and hands the outcome,
 * on the main thread, to a callback that holds the fragment and view model. Its subscription stays
 * in searchDisposables until onDestroy.
 */
package com.selmetix.midavex.live.room.ui.bottom.subtitle

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.paging.LoadingFragment
import app.core.live.main.R
import app.live.footer.LiveContentProvider
import j.k.h.e.o0.liveroom.LiveRoomView
import live.room.subtitle.listener.AiSearchResultCallback
import live.room.subtitle.listener.SearchPageCallback
import live.room.subtitle.listener.AiSubtitleViewModel
import live.room.subtitle.listener.HotTagsObserver
import live.room.subtitle.listener.SearchAdapterHighlightObserver
import live.room.subtitle.listener.SearchCloseClickListener
import live.room.subtitle.listener.SearchKeywordEditorListener
import live.room.subtitle.listener.SearchResultItemClickListener
import live.room.subtitle.listener.SearchResultObserver
import j.k.h.e.subtitle.ListConsumer
import j.k.h.e.subtitle.SubtitleSearchTask
import com.blankj.utilcode.util.SizeUtils
import com.google.android.flexbox.FlexboxLayout
import com.selmetix.lib.pui.softinput.hideSoftInput
import com.selmetix.lib.pui.softinput.showSoftInput
import com.selmetix.midavex.live.subtitle.api.data.AiSubtitleSearchResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/**
 * 智能字幕检索结果页
 */
class AiSubtitleSearchResultFragment : LoadingFragment() {

    companion object {
        const val defaultFlag: Int = 0
    }

    /**
     * Resolved on first access and then cached, including a null result when the host activity is
     * not a LiveContentProvider.
     */
    val handle: LiveRoomView? by lazy { (activity as? LiveContentProvider)?.getPresenter() }
    /**
     * The random UUID suffix makes the tag distinct for every instance.
     */
    @JvmField
    val fragmentTag = "LIVE_BOTTOM_SHEET_STACK" + UUID.randomUUID()

    @JvmField
    var presenter: SearchPageCallback? = null
    /**
     * Scoped to the activity, so the last result outlives this fragment's view and is shared with
     * other fragments of the same activity.
     */
    val viewModel: AiSubtitleViewModel by activityViewModels()
    val adapter: AiSubtitleSearchResultAdapter by lazy { AiSubtitleSearchResultAdapter() }
    private val searchDisposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lib_live_fragment_ai_subtitle_search_result, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any search still running so its callback does not reach a destroyed fragment.
        searchDisposables.clear()
        presenter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideSoftInput(view?.findViewById<EditText>(R.id.search_input) ?: return)
    }

    override fun onResume() {
        super.onResume()
        // A result flagged 1 leaves the keyboard hidden when the page resumes.
        if (viewModel.aiSearchResult.value?.flag == 1) {
            return
        }
        // Posting delays the keyboard until the current main-thread work is done; the view is
        // checked again because it may be gone by then.
        Handler(Looper.getMainLooper()).post {
            showSoftInput(view?.findViewById<EditText>(R.id.search_input) ?: return@post)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view?.findViewById<ListView>(R.id.result_list)?.adapter = adapter
        this.view?.findViewById<ListView>(R.id.result_list)?.onItemClickListener =
            SearchResultItemClickListener(this)
        val padding = Space(view.context).apply {
            layoutParams = AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(12f)
            )
        }
        // Adds a 12dp spacer below the last result; passing false keeps the spacer from being
        // clickable.
        this.view?.findViewById<ListView>(R.id.result_list)?.addFooterView(padding, null, false)
        this.view?.findViewById<TextView>(R.id.search_close)?.setOnClickListener(SearchCloseClickListener(this))
        this.view?.findViewById<EditText>(R.id.search_input)?.setOnEditorActionListener(SearchKeywordEditorListener(this))
        // 展示结果
        showResults(viewModel.aiSearchResult.value)
        // 监听结果状态
        viewModel.aiSearchResult.observe(viewLifecycleOwner, SearchResultObserver(this))
        // 监听结果高亮
        viewModel.searchStatus.observe(viewLifecycleOwner, SearchAdapterHighlightObserver(this))
        // 监听热门标签
        viewModel.hotLiveTags.observe(viewLifecycleOwner, HotTagsObserver(this))
    }

    fun showResults(result: AiSubtitleSearchResult?) {
        // A null result leaves the page as it is.
        result ?: return
        adapter.run {
            // Refills the adapter's own list in place, then asks the ListView to redraw.
            items.clear()
            result.results?.let(items::addAll)
            notifyDataSetChanged()
        }
        if (result.results.isNullOrEmpty()) {
            // With no results, a flag of 1 shows the empty view; any other flag shows hot tags
            // instead.
            if (result.flag == 1) {
                view?.findViewById<LinearLayout>(R.id.search_empty)?.visibility = View.VISIBLE
                view?.findViewById<FlexboxLayout>(R.id.subtitle_hot_tags_container)?.visibility = View.GONE
            } else {// 未搜索到结果
                view?.findViewById<LinearLayout>(R.id.search_empty)?.visibility = View.GONE
                view?.findViewById<FlexboxLayout>(R.id.subtitle_hot_tags_container)?.visibility = View.VISIBLE
            }
        } else {// 匹配到相关关键词
            view?.findViewById<FlexboxLayout>(R.id.subtitle_hot_tags_container)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.search_empty)?.visibility = View.GONE
            // Puts the first result's keyword back in the box; setSelection(length) moves the
            // cursor to its end, so for "abc" it sits at 3.
            val keyword = result.results[0].keyword
            view?.findViewById<EditText>(R.id.search_input)?.run {
                setText(keyword)
                setSelection(keyword.length)
            }
        }
    }

    fun search(keyword: CharSequence) {
        // Without a pending subtitle, no search runs and no loading dialog appears, but the
        // keyboard is still hidden below.
        viewModel.pendingSubtitle.value?.let { subtitle ->
            showLoadingMessageCancellable("", true)
            // The task's output is passed to ListConsumer, which forwards it to
            // AiSearchResultCallback on the main thread.
            ObservableCreate(SubtitleSearchTask(keyword.toString(), subtitle))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListConsumer(AiSearchResultCallback(this, viewModel)))
                .let(searchDisposables::add)
        }
        view?.findViewById<EditText>(R.id.search_input)?.let(::hideSoftInput)
    }
}
