/*
 * Shows the chapter list from DigestViewModel in a ListView and keeps the checked, scrolled-to row
 * in step with the view model's current index. onViewCreated sets up the adapter, the footer and
 * the click listener. It then applies the current digestTags and currentIndex values right away
 * and registers observers tied to viewLifecycleOwner for later changes. selectChapter checks the
 * row at once but posts the scroll to the main looper, so the scroll runs in a later message. The
 * footer's height tracks the bottom inset through onBottomInsetChanged.
 */
package com.selmetix.midavex.live.chapter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.activityViewModels
import app.res.IdRes
import app.res.LayoutRes
import live.chapter.ChapterIndexObserver
import live.chapter.ChapterItemClickListener
import live.chapter.ChapterListObserver
import live.room.ai.DigestViewModel
import com.blankj.utilcode.util.SizeUtils
import com.selmetix.midavex.live.chapter.widget.LiveChapterListAdapter
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem

/**
 * 视频章节目录.
 */

class LiveChapterFragment: BaseLiveContentFragment() {

    private val adapter by lazy { LiveChapterListAdapter() }

    /**
     * 获取当前绑定的ViewModel.
     */
    val viewModel by activityViewModels<DigestViewModel>()
    private var footerView: View? = null

    /**
     * 底部状态栏区域的设置.
     */
    override fun onBottomInsetChanged(inset: Int) {
        // footerView stays null until onViewCreated, so insets reported before that are ignored.
        // Example: an inset of 48px gives a height of 4dp in pixels plus 48.
        footerView?.layoutParams?.apply {
            height = SizeUtils.dp2px(4f) + inset
            // Assigning the params back is what makes the view lay out again with the new height.
            footerView?.layoutParams = this
        }
    }

    /**
     * 设置当前的章节.
     */
    fun setChapters(chapters: List<LiveDigestItem>) {
        // The whole list is replaced rather than merged, so duplicate or stale chapters from
        // earlier calls never remain.
        adapter.items.clear()
        adapter.items.addAll(chapters)
        adapter.notifyDataSetChanged()
    }

    /**
     * 选中章节.
     */
    fun selectChapter(index: Int) {
        // view is null before onCreateView and after the view is destroyed, so the call does
        // nothing then.
        val listView = view?.findViewById<ListView>(IdRes.chapter_list)
        listView?.setItemChecked(index, true)

        // The runnable looks up the list again when it runs, so if the view has gone by then it
        // does nothing.
        Handler(Looper.getMainLooper()).post(ScrollToChapterRunnable(this, index))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.lib_live_fragment_live_chapter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val listView = view?.findViewById<ListView>(IdRes.chapter_list)
        listView?.apply {
            adapter = this@LiveChapterFragment.adapter
            // The footer is inflated with the list as parent only to get layout params. footerView
            // keeps the inner real_footer view, not the root, and that inner view is what gets
            // resized.
            val footer = LayoutInflater.from(view.context).inflate(LayoutRes.lib_live_view_live_chapter_footer, listView, false)
            footerView = footer.findViewById(IdRes.real_footer)
            addFooterView(footer)
            onItemClickListener = ChapterItemClickListener(this@LiveChapterFragment)
        }

        // 初始数据的设置
        viewModel.digestTags.value?.apply { setChapters(this) }

        // 组件内数据的观察
        viewModel.digestTags.observe(viewLifecycleOwner, ChapterListObserver(this))
        viewModel.currentIndex.value?.apply { selectChapter(this) }
        viewModel.currentIndex.observe(viewLifecycleOwner, ChapterIndexObserver(this))
    }

    /**
     * 自动滚动到当前章节的位置.
     */
    private class ScrollToChapterRunnable(private val fragment: LiveChapterFragment, private val index: Int) : Runnable {
        override fun run() {
            val listView = fragment.view?.findViewById<ListView>(IdRes.chapter_list)
            // A negative index scrolls to the top. Any other index places that row 50dp below the
            // top edge, for example index 3 ends up 50dp down.
            if (index < 0) {
                listView?.smoothScrollToPositionFromTop(0, 0)
            } else {
                listView?.smoothScrollToPositionFromTop(index, SizeUtils.dp2px(50f))
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
