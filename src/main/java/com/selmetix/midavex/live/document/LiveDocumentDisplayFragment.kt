/*
 * Shows the pages of one converted live-room document in a zoomable vertical list and keeps it in
 * step with the shared document. The document ID comes from the fragment arguments. onViewCreated
 * fills the adapter from documentCase, then registers as file listener and MessageChannel
 * receiver, and onDestroyView undoes both. onFileChanged uses the room state, the sharer and the
 * following flag to decide whether to reload pages through refreshDocument, which posts a scroll
 * to the current page. updateControlVisibility and showDocument drive the play, auto-back and
 * full-screen controls, and adjustLayout lifts them above the navigation bar.
 */
package com.selmetix.midavex.live.document

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.itemdecoration.HorizontalDividerItemDecoration
import com.selmetix.lib.pui.widget.ZoomRecyclerView
import com.selmetix.midavex.live.document.widget.LiveDocumentVerticalWaterMarkView
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile
import com.selmetix.midavex.live.room.ui.bottom.document.DocumentEventMessage

import app.common.CommonUtils
import app.module.live.main.R
import app.live.document.AutoBackVisibilityObserver
import app.live.document.DisplayRouteClickListener
import app.live.document.DisplayScrollListener
import app.live.document.DocumentScrollGestureListener
import app.live.document.DocumentStatusObserver
import app.live.document.DocumentTouchListener
import app.live.document.ShareDocumentClickListener
import app.live.document.StartDocumentEventClickListener
import j.k.h.e.document.gesture.ShareFileAdapter
import j.k.h.e.o0.liveroom.LiveFileView

/**
 * 课件展示界面
 */
class LiveDocumentDisplayFragment : BaseLiveDocumentFragment(), LiveFileView.FileListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** The scroll gesture on the pages; DocumentScrollGestureListener reads the fragment from it. */
    class GestureListener(@JvmField val fragment: LiveDocumentDisplayFragment) : DocumentScrollGestureListener()

    @JvmField
    var dialog: Dialog? = null

    /**
     * One adapter instance serves the whole fragment; its pages list is replaced in place and
     * followed by notifyDataSetChanged, never swapped for a new list.
     */
    val adapter by lazy {
        ShareFileAdapter()
    }

    /**
     * Built on first access with the fragment's context at that moment, so it must not be touched
     * before the fragment is attached.
     */
    val gestureDetector by lazy {
        GestureDetector(context, GestureListener(this))
    }

    override fun onFileChanged(convertedFile: LiveConvertedFile, currentFile: LiveCurrentFile) {
        // States 1 and 2 need a matching file ID plus either being the sharer or following; state
        // 3 needs only following and may switch files; any other state drops the event.
        if (handleProvider.getRoomInfo()?.liveMeta?.liveInfo?.currentState == 2 || handleProvider.getRoomInfo()?.liveMeta?.liveInfo?.currentState == 1) {
            // 课件ID不匹配时，不处理
            if (this@LiveDocumentDisplayFragment.fileId != convertedFile.fileId) {
                return
            }
            // 既不是正在分享的主讲人，也未开启跟随时，不处理
            if ((!isSpeakerLiving()
                        || handleProvider.getRoomInfo()?.userId != currentFile.sharerUserId) && documentViewModel.isFollowing.value != true
            ) {
                return
            }
            refreshDocument(convertedFile, currentFile)
            return
        }
        // 其他状态下，仅状态为3且开启跟随时处理
        if (handleProvider.getRoomInfo()?.liveMeta?.liveInfo?.currentState != 3 || documentViewModel.isFollowing.value != true) {
            return
        }
        if (this@LiveDocumentDisplayFragment.fileId != convertedFile.fileId) {
            // Storing the new ID makes the fileId getter, and so later visibility checks, refer to
            // the followed file; if arguments is null nothing is stored.
            this@LiveDocumentDisplayFragment.arguments?.putInt("fileId", convertedFile.fileId)
        }
        refreshDocument(convertedFile, currentFile)
    }

    /**
     * Replaces all pages with the converted page list (an empty list when it is null) and then
     * scrolls to the sharer's current page.
     */
    fun refreshDocument(convertedFile: LiveConvertedFile, currentFile: LiveCurrentFile) {
        adapter.pages.clear()
        convertedFile.convertedFiles?.let { adapter.pages.addAll(it) }
        adapter.notifyDataSetChanged()
        // Posting defers the scroll to a later main-thread message, after the adapter change has
        // been submitted, rather than scrolling against the old item set.
        Handler(Looper.getMainLooper()).post(
            ScrollToCurrentPageTask(
                this,
                currentFile
            )
        )
    }

    // 获取课件ID
    val fileId: Int
        get() =
            arguments?.getInt("fileId") ?: -2

    /**
     * Does nothing if the fragment has no view or the list is not using a LinearLayoutManager;
     * offset 0 puts the page's top at the list's top.
     */
    private class ScrollToCurrentPageTask(private val fragment: Any, private val file: LiveCurrentFile) : Runnable {
        override fun run() {
            (fragment as LiveDocumentDisplayFragment).view?.findViewById<ZoomRecyclerView>(R.id.recyclerView)
                ?.layoutManager.let { it as? LinearLayoutManager }?.scrollToPositionWithOffset(
                    file.currentPage,
                    0
                )
        }
    }

    /**
     * Recomputes the play and auto-back buttons from room info, the current shared file, live
     * status and the following flag; call it again whenever any of these change.
     */
    fun updateControlVisibility() {
        // 获取课件ID
        val fileId = fileId
        // 是否为主讲人
        val isSpeaker = handleProvider.getRoomInfo()?.userId == documentCase?.currentFile?.sharerUserId
        // 是否为正在分享的课件
        val isCurrentFile = documentCase?.currentFile?.fileId == fileId
        // 是否开启课件同步
        val isAllowance =
            handleProvider.getRoomInfo()?.liveMeta?.liveFunction?.isSyncFile == true
        view?.findViewById<TextView>(R.id.tv_play)?.apply {
            // Play needs every condition at once, e.g. a living speaker with sync on who is
            // viewing file 5 while file 7 is shared sees it; viewing their own shared file hides
            // it.
            visibility =
                if (fileId != -1 && isSpeakerLiving() && handleProvider.getLiveStatus()
                        .isAllowShareDocument() && isAllowance && (!isSpeaker || !isCurrentFile) && isLiveEnded()
                ) View.VISIBLE else View.GONE
        }
        // A null following flag also hides the button, since only an explicit false passes.
        view?.findViewById<LinearLayout>(R.id.auto_back)?.apply {
            // 切换自动返回按钮的显示状态
            visibility = if (fileId == -1 || isSpeaker || handleProvider.getLiveStatus()?.isSyncDocument() != true || documentViewModel.isFollowing.value != false) {
                View.GONE
            } else {
                // For example, not following, not the sharer, sync on, viewing file 5 while file 7
                // is shared: visible only in state 3, otherwise gone.
                if (isCurrentFile || handleProvider.getRoomInfo()?.liveMeta?.liveInfo?.currentState == 3) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.lib_live_fragment_document_display, container, false)
    }

    /**
     * Undoes the two registrations from onViewCreated so file events and channel messages stop
     * reaching a fragment with no view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        documentCase?.removeListener(this)
        MessageChannel.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each lookup fetches the same list view; the layout manager must be linear because
        // scrolling code elsewhere casts to LinearLayoutManager.
        view.findViewById<ZoomRecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        view.findViewById<ZoomRecyclerView>(R.id.recyclerView).addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context).color(Color.parseColor("#f8f8f8")).size(CommonUtils.dpToPx(requireContext(), 5F)).build()
        )
        view.findViewById<ZoomRecyclerView>(R.id.recyclerView).adapter = adapter
        view.findViewById<ZoomRecyclerView>(R.id.recyclerView).addOnScrollListener(DisplayScrollListener(this))
        // 设置触摸监听器
        view.findViewById<ZoomRecyclerView>(R.id.recyclerView).setOnTouchListener(DocumentTouchListener(this))
        // 演示课件的按钮
        view.findViewById<TextView>(R.id.tv_play).setOnClickListener(ShareDocumentClickListener(this)) // 分享课件
        // 返回按钮
        view?.findViewById<LinearLayout>(R.id.auto_back)?.setOnClickListener(DisplayRouteClickListener(this))
        // 打开全屏
        view?.findViewById<ImageView>(R.id.full_screen)?.setOnClickListener(StartDocumentEventClickListener(this))
        // Hidden only when both isSpeakerLiving() and isLiveEnded are true.
        view?.findViewById<ImageView>(R.id.full_screen)?.visibility = if (isSpeakerLiving() && isLiveEnded()) {
            View.GONE
        } else View.VISIBLE
        // The watermark shows only when anti-theft is explicitly true; false or missing room info
        // hides it.
        if (handleProvider.getRoomInfo()?.liveMeta?.liveFunction?.isAntiTheft == true) {
            view?.findViewById<LiveDocumentVerticalWaterMarkView>(R.id.water_mark)?.visibility = View.VISIBLE
            view?.findViewById<LiveDocumentVerticalWaterMarkView>(R.id.water_mark)?.setupWatermark()
        } else {
            view?.findViewById<LiveDocumentVerticalWaterMarkView>(R.id.water_mark)?.visibility = View.GONE
        }
        view?.let {
            updateControlVisibility()
            documentViewModel.isFollowing.observe(viewLifecycleOwner, AutoBackVisibilityObserver(this@LiveDocumentDisplayFragment))
        }
        // 刷新当前课件的页面数据
        documentCase?.getFile(fileId)?.let {
            // Unlike refreshDocument this fills pages without scrolling; if getFile returns null
            // the adapter keeps its current pages.
            adapter.pages.clear()
            it.convertedFiles?.let { pages -> adapter.pages.addAll(pages) }
            adapter.notifyDataSetChanged()
        }
        // Live status changes are delivered to DocumentStatusObserver for as long as the view
        // lifecycle is active.
        liveViewModel.liveStatus.observe(viewLifecycleOwner, DocumentStatusObserver(this))

        // Registration comes last, after the adapter and controls are set up, so incoming events
        // find a ready view.
        documentCase?.addListener(this)
        MessageChannel.getDefault().register(this)
        adjustLayout(view)
    }

    /**
     * Delivered on the main thread, so it can touch views directly; only the "CLOSE" event is
     * handled.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun showDocument(msg: DocumentEventMessage) {
        // 显示课件
        if (msg.event == "CLOSE") {
            //自动切换课件页数
            view?.findViewById<ZoomRecyclerView>(R.id.recyclerView)?.layoutManager.let { it as? LinearLayoutManager }?.scrollToPositionWithOffset(msg.page, 0)
            // The arrow is updated only while the user browses the shared file on their own and
            // the auto-back button is showing.
            if (documentViewModel.isFollowing.value == false
                && fileId == documentCase?.currentFile?.fileId
                && view?.findViewById<LinearLayout>(R.id.auto_back)?.visibility == View.VISIBLE
            ) {
                val currentFile = documentCase?.currentFile
                if (currentFile != null) {
                    // Compares the message page with the shared page: page 8 against current page
                    // 3 shows the up icon, while equal or lower pages show the down icon.
                    if (msg.page > currentFile.currentPage) {
                        view?.findViewById<ImageView>(R.id.auto_back_icon)?.setImageResource(R.drawable.lib_live_ai_back_up)
                    } else {
                        view?.findViewById<ImageView>(R.id.auto_back_icon)?.setImageResource(R.drawable.lib_live_ai_back_down)
                    }
                }
            }
        }
    }

    fun getFirstVisiblePosition(): Int {
        val layoutManager = view?.findViewById<ZoomRecyclerView>(R.id.recyclerView)?.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager
        // Returns 0 without a view or a linear layout manager; findFirstVisibleItemPosition itself
        // returns -1 when no item is visible.
        return linearLayoutManager?.let {
            it.findFirstVisibleItemPosition()
        } ?: 0  // 为null时返回0
    }

    // 根据导航栏高度调整底部按钮的边距
    private fun adjustLayout(root: View) {
        // Returns early when the root has no window insets, leaving margins unchanged.
        val insets = ViewCompat.getRootWindowInsets(root)?.getInsets(WindowInsetsCompat.Type.navigationBars()) ?: return
        // With a bottom navigation bar of 48 px and top 0, the height is 48, so play gets 48 px
        // plus 16 dp of bottom margin.
        val navigationBarHeight = insets.bottom - insets.top
        if (navigationBarHeight > 0) {
            // 仅调整底部边距
            view?.findViewById<TextView>(R.id.tv_play)?.let {
                val lp = it.layoutParams as? ViewGroup.MarginLayoutParams
                if (lp != null) {
                    lp.bottomMargin = navigationBarHeight + SizeUtils.dp2px(16F)
                    it.layoutParams = lp  // 关键：重新设置修改后的LayoutParams
                }
            }
            // 仅调整底部边距
            view?.findViewById<ImageView>(R.id.full_screen)?.let {
                // Full screen gets the bar height plus 20 dp, but only if its params support
                // margins; otherwise they are set back unchanged.
                val lp = it.layoutParams
                (lp as? ViewGroup.MarginLayoutParams)?.bottomMargin = navigationBarHeight + SizeUtils.dp2px(20F)
                it.layoutParams = lp  // 关键：重新设置修改后的LayoutParams
            }

            // 仅调整底部边距
            view?.findViewById<LinearLayout>(R.id.auto_back)?.let {
                val lp = it.layoutParams
                // Every branch yields lp itself, so only params that are MarginLayoutParams
                // receive the bar height plus 20 dp.
                when (lp) {
                    is ViewGroup.MarginLayoutParams -> lp
                    is LinearLayout.LayoutParams -> lp
                    else -> lp
                }?.apply {
                    when (this) {
                        is ViewGroup.MarginLayoutParams -> {
                            bottomMargin = navigationBarHeight + SizeUtils.dp2px(20F)
                        }

                    }
                }
                // Setting the params again requests a new layout, which is what makes the changed
                // margin take effect.
                it.layoutParams = lp  // 关键：重新设置修改后的LayoutParams
            }
        }
    }
}
