/*
 * Shows the pages of one converted document in a live room. The pages appear either as a
 * scrolling, zoomable list or, when the current user is sharing this same file in share mode, as a
 * paged viewer with previous and next buttons. Page data and share state come from the share
 * controller and room manager. Updates arrive through DocumentShareController.Listener callbacks,
 * a MessageChannel event and LiveData observers, and each update ends by rerunning
 * updateControlVisibility to decide which share, stop, follow and landscape controls appear. The
 * fragment registers with the share controller and the message channel in onViewCreated and
 * unregisters from both in onDestroyView. Closing either dismisses the parent bottom sheet or
 * removes this fragment in a transaction.
 */
package com.selmetix.midavex.live.document

import android.app.Dialog
import android.content.pm.ActivityInfo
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
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SizeUtils
import app.common.CommonUtils
import com.selmetix.base.util.log.AppLog
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.messagechannel.processor.Receiver
import com.selmetix.lib.messagechannel.util.ThreadType
import com.selmetix.lib.pui.dialog.DialogFactory
import com.selmetix.lib.pui.itemdecoration.HorizontalDividerItemDecoration
import com.selmetix.lib.pui.viewpager.CatchViewPager
import com.selmetix.lib.pui.widget.ZoomRecyclerView
import com.selmetix.midavex.live.R
import com.selmetix.midavex.live.control.share.DocumentShareController
import com.selmetix.midavex.live.document.widget.LiveDocumentVerticalWaterMarkView
import com.selmetix.midavex.live.room.LiveBottomContentSheet
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile
import com.selmetix.midavex.live.room.ui.bottom.document.DocumentEventMessage
import com.selmetix.midavex.live.viewer.adapter.DocumentPageListAdapter
import com.selmetix.midavex.live.viewer.adapter.DocumentPagerAdapter
import prefs.LocalPreferences

class LiveDocumentContentFragment : BaseLiveDocumentFragment(), DocumentShareController.Listener {

    companion object {
        //默认页
        private const val defaultPage = 0
    }

    /**
     * Id of the document on screen. It stays -2 when there are no arguments, and Bundle.getInt
     * gives 0 if the bundle lacks the key. A value of -1 hides the play, stop and follow controls,
     * and the value can be replaced later by onDocumentInfoChanged or onShareFileChanged.
     */
    private var fileId = -2

    /**
     * Feeds the scrolling list, which is used whenever the paged viewer is not shown.
     */
    private val adapter by lazy { DocumentPageListAdapter() }

    /**
     * Feeds the paged viewer, which is only visible while this user shares this file in share
     * mode.
     */
    private val pagerAdapter by lazy { DocumentPagerAdapter() }

    /**
     * Built lazily on the first touch, so the fragment's context is already attached when the
     * detector is created.
     */
    private val gestureDetector by lazy {
        val listener = GestureListener(this)
        GestureDetector(context, listener)
    }

    private var pendingState = 0
    /**
     * Holds the switch-document prompt, so a newer prompt or onDestroyView can dismiss it and it
     * does not outlive the view.
     */
    private var messageDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fileId = arguments?.getInt("fileId") ?: -2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_live_control_content, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches addListener in onViewCreated, so share callbacks stop reaching a fragment whose
        // view is gone.
        shareController()?.removeListener(this)
        messageDialog?.dismiss()
        messageDialog = null

        // Matches register in onViewCreated, so showDocument no longer receives events after the
        // view is destroyed.
        MessageChannel.getDefault().unregister(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ZoomRecyclerView>(R.id.recyclerView)
            .setLayoutManager(LinearLayoutManager(context))
        // Puts a 5dp divider between page items.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .color(Color.parseColor("#f8f8f8"))
                .size(CommonUtils.dpToPx(requireContext(), 5f)).build()
        )
        requireView().findViewById<ZoomRecyclerView>(R.id.recyclerView).adapter = adapter
        //获取当前显示的页码
        requireView().findViewById<ZoomRecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Writes the first visible page over the page count. For example, first visible
                // index 2 of 10 items shows "3/10", and an empty list gives index -1, which shows
                // "0/0".
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
                        val finalText = buildString {
                            append(manager.findFirstVisibleItemPosition() + 1)
                            append("/")
                            append(adapter.itemCount)
                        }
                        this@LiveDocumentContentFragment.view?.findViewById<TextView>(R.id.tv_page)?.text = finalText
                        // Requests a fresh layout in a posted runnable after the text changes,
                        // skipped once the fragment is detached.
                        this@LiveDocumentContentFragment.view?.findViewById<TextView>(R.id.tv_page)?.post {
                            if (!isDetached) {
                                this@LiveDocumentContentFragment.view?.findViewById<TextView>(R.id.tv_page)
                                    ?.requestLayout()
                            }
                        }
                    }
                }
            })

        // 手势事件
        requireView().findViewById<ZoomRecyclerView>(R.id.recyclerView).setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Returning false means the detector only observes the touch, and the RecyclerView
            // still scrolls and zooms.
            false
        }

        requireView().findViewById<CatchViewPager>(R.id.img_ppt).adapter = pagerAdapter
        requireView().findViewById<CatchViewPager>(R.id.img_ppt)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Runs on every scroll frame, so the label follows the pager while it is dragged;
                // position 0 of 4 reads "1/4".
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    val view = this@LiveDocumentContentFragment.view?.findViewById<TextView>(R.id.tv_page)
                    if (view != null) {
                        view.text = buildString {
                            append(position + 1)
                            append("/")
                            append(pagerAdapter.count)
                        }
                    }
                    Handler(Looper.getMainLooper()).post {
                        //强制刷新布局
                        this@LiveDocumentContentFragment.view?.findViewById<TextView>(R.id.tv_page)?.requestLayout()
                    }
                }

                // Page changes are pushed to the room only in share mode; otherwise swiping stays
                // local.
                override fun onPageSelected(position: Int) {
                    if (shareController()?.isShareMode() == true) {
                        shareController()?.syncPage(fileId, position)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

        //展示所有文档
        requireView().findViewById<LinearLayout>(R.id.doc_all)
            .setOnClickListener { closeFragment() }
        //关闭共享文档
        requireView().findViewById<TextView>(R.id.tv_stop).setOnClickListener {
            // Stop sharing and start sharing both go through the share controller; the resulting
            // state changes come back through the listener callbacks.
            shareController()?.stopShare()
        }
        requireView().findViewById<TextView>(R.id.tv_play).setOnClickListener {
            shareController()?.startShare(fileId)
        }
        //观众跟随
        requireView().findViewById<LinearLayout>(R.id.doc_follow).setOnClickListener {
            // Toggles following; a null isFollowing is treated as false, so the click turns
            // following on.
            shareController()?.follow(!(shareController()?.isFollowing() ?: false))
        }
        //上一页
        requireView().findViewById<ImageView>(R.id.img_prev).setOnClickListener {
            val page = requireView().findViewById<CatchViewPager>(R.id.img_ppt).currentItem
            // No previous page exists before index 0, so the click does nothing there.
            if (page > 0) {
                requireView().findViewById<CatchViewPager>(R.id.img_ppt)
                    .setCurrentItem(page - 1)
            }
        }
        //下一页
        requireView().findViewById<ImageView>(R.id.img_next).setOnClickListener {
            // There is no upper check here; showPage hides this button on the last page.
            val page = requireView().findViewById<CatchViewPager>(R.id.img_ppt).currentItem
            requireView().findViewById<CatchViewPager>(R.id.img_ppt)
                .setCurrentItem(page + 1)
        }
        //全屏展示
        requireView().findViewById<LinearLayout>(R.id.doc_landscape).setOnClickListener {

            // requireActivity throws when the fragment is not attached, so the orientation is only
            // changed while it is added.
            if (isAdded) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            closeFragment()
        }
        // Registers for share callbacks before showCurrentFile reads the controller's state.
        shareController()?.addListener(this)
        // Session changes and follow toggles can both change which controls apply, so each reruns
        // updateControlVisibility.
        sessionViewModel().currentSession.observe(viewLifecycleOwner, {
            updateControlVisibility()
        })

        documentViewModel().followEnabled.observe(viewLifecycleOwner, {
            updateControlVisibility()
        })

        showCurrentFile()
        MessageChannel.getDefault().register(this)

        // With anti-theft on, the watermark is filled with the formatted login account and
        // nickname and drawn in a posted runnable. Otherwise it is hidden.
        if (roomManager().roomInfo()?.liveMeta?.liveFunction?.isAntiTheft == true) {
            val water = requireView().findViewById<LiveDocumentVerticalWaterMarkView>(R.id.water_mark)
            water?.visibility = View.VISIBLE
            water?.userName = CommonUtils.formatAccount(LocalPreferences.getLoginAccount())
            water?.userNick = LocalPreferences.getMyAccountName()
            water?.post {
                water.setMark()
            }
        } else {
            requireView().findViewById<LiveDocumentVerticalWaterMarkView>(R.id.water_mark)?.visibility = View.GONE
        }

        // Pads the controls by the navigation bar's bottom-minus-top inset. For example, bottom 48
        // and top 0 give 48px of padding and a bottom margin of 8dp plus 48px; nothing changes
        // unless the difference is positive.
        val insets = ViewCompat.getRootWindowInsets(view)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())
        if (insets != null) {
            val delta = insets.bottom - insets.top
            if (delta > 0) {
                requireView().findViewById<LinearLayout>(R.id.share_control_container)
                    ?.setPadding(0, 0, 0, delta)

                requireView().findViewById<LinearLayout>(R.id.actions_container)
                    ?.let {
                        it.layoutParams = it.layoutParams?.apply {
                            (this as? ViewGroup.MarginLayoutParams)
                                ?.bottomMargin = SizeUtils.dp2px(8f) + delta
                        }
                    }
            }
        }
        // Runs once more after setup, since the observers may not have fired yet.
        updateControlVisibility()
    }

    /**
     * Delivered on the main thread. Only the "CLOSE" event acts, scrolling the list so msg.page
     * sits at the top; any other event is ignored.
     */
    @Receiver(threadType = ThreadType.MAIN)
    fun showDocument(msg: DocumentEventMessage) {
        if (msg.event == "CLOSE") {
            view?.findViewById<ZoomRecyclerView>(R.id.recyclerView)
                ?.layoutManager?.let { manager ->
                    (manager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        msg.page,
                        0
                    )
                }
        }
    }

    /**
     * Derives two flags from the current shared file. "my" is true when the room user id equals
     * the sharer id, which includes the case where both are null. "state" is true when the shared
     * file is this fileId, and it is false when there is no shared file.
     */
    private fun updateControlVisibility() {
        val myUserId = roomManager().roomInfo()?.userId
        val sharer = shareController()?.currentFile()?.sharerUserId

        val my = myUserId == sharer
        val state = shareController()?.currentFile()?.fileId == fileId

        val isSyncFile = roomManager().roomInfo()?.liveMeta?.liveFunction?.isSyncFile == true

        // Play shows for a speaker allowed to share in a sync-file room, unless this user is
        // already sharing this file.
        view?.findViewById<TextView>(R.id.tv_play)?.visibility = if (fileId == -1) View.GONE else if (isSpeaker() && roomManager().roomState().isAllowShareDocument() && isSyncFile) if (!(my && state)) View.VISIBLE else View.GONE else View.GONE


        // Stop shows under the same gate, but only while sharing is on, this file is shared and
        // this user is the sharer.
        view?.findViewById<TextView>(R.id.tv_stop)?.visibility = if (fileId == -1) View.GONE else if (isSpeaker() && roomManager().roomState().isAllowShareDocument() && isSyncFile) if (roomManager().roomState().isDocumentSharing() && state && my) View.VISIBLE else View.GONE else View.GONE

        // Follow is for non-sharers who can follow. When another file is shared, it is shown only
        // while the live info's currentState is 3.
        val shouldShowFollow = fileId != -1 && !my && roomManager().canFollow()
        view?.findViewById<LinearLayout>(R.id.doc_follow)?.visibility = if (shouldShowFollow) {
            if (!state)
                if (roomManager().roomInfo()?.liveMeta?.liveInfo?.currentState == 3) View.VISIBLE else View.GONE
            else
                View.VISIBLE
        } else View.GONE

        // 主讲端（非假主讲）在直播中或开播前隐藏全屏按钮
        view?.findViewById<LinearLayout>(R.id.doc_landscape)?.visibility = if (isSpeaker() && (roomManager().roomInfo()?.isFakeSpeakRole != true && (roomManager().roomState().isBroadcasting() || roomManager().roomState().isBefore()))
        ) View.GONE else View.VISIBLE

    }

    /**
     * Loads this file's pages into both adapters when the controller has them. It opens at the
     * shared file's current page if this is the shared file, otherwise at defaultPage. A missing
     * file gives size 0.
     */
    private fun showCurrentFile() {
        val convertedFile = shareController()?.convertedFile(fileId)
        if (convertedFile != null) {
            adapter.setData(convertedFile.convertedFiles)
            pagerAdapter.pages = convertedFile.convertedFiles
            pagerAdapter.notifyDataSetChanged()
        }
        val page = if (shareController()?.currentFile()?.fileId != fileId) defaultPage else shareController()?.currentFile()?.currentPage
            ?: defaultPage
        AppLog.info("showPageFile page: $page")

        showPage(CollectionUtils.size(convertedFile?.convertedFiles), page)
    }

    /**
     * Chooses pager mode only when share mode is on, this user is the sharer and this file is the
     * shared one; every other case shows the list.
     */
    private fun showPage(size: Int, page: Int) {
        val meetingMode = shareController()?.isShareMode() == true
        val currentUserId = roomManager().roomInfo().userId
        val isSharingUser = shareController()?.currentFile()?.sharerUserId == currentUserId
        val isShareFile = shareController()?.currentFile()?.fileId == fileId
        if (meetingMode && isSharingUser && isShareFile) {
            view?.findViewById<ZoomRecyclerView>(R.id.recyclerView)?.visibility = View.GONE
            view?.findViewById<CatchViewPager>(R.id.img_ppt)?.visibility = View.VISIBLE
            // Hides the arrows at the edges. With size 5, page 0 hides previous and page 4 hides
            // next; with size 0 the limit is -1, so next is always hidden.
            view?.findViewById<ImageView>(R.id.img_prev)?.visibility =
                if (page == 0) View.GONE else View.VISIBLE
            view?.findViewById<ImageView>(R.id.img_next)?.visibility =
                if (page >= size - 1) View.GONE else View.VISIBLE
            // Posted so the pager is moved without animation after the adapter update already
            // queued on the main thread.
            Handler(Looper.getMainLooper()).post {
                view?.findViewById<CatchViewPager>(R.id.img_ppt)?.setCurrentItem(page, false)
            }
        } else {
            view?.findViewById<ZoomRecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
            view?.findViewById<CatchViewPager>(R.id.img_ppt)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.img_prev)?.visibility = View.GONE
            view?.findViewById<ImageView>(R.id.img_next)?.visibility = View.GONE
            // List mode places the requested page at the top with offset 0, also in a posted
            // runnable.
            Handler(Looper.getMainLooper()).post {
                (view?.findViewById<ZoomRecyclerView>(R.id.recyclerView)?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    page,
                    0
                )
            }
        }
        updateControlVisibility()
    }

    /**
     * Only the adapter for the active mode gets the new pages: the pager when this user shares
     * this file in share mode, otherwise the list. showPage then moves to the shared current page.
     */
    private fun updateDocumentPages(convertedFile: LiveConvertedFile, it: LiveCurrentFile) {
        val isMeetingMode = shareController()?.isShareMode() == true
        val mine = roomManager().roomInfo().userId == it.sharerUserId
        if (isMeetingMode && mine && it.fileId == fileId) {
            pagerAdapter.pages = convertedFile.convertedFiles
            pagerAdapter.notifyDataSetChanged()
        } else {
            adapter.setData(convertedFile.convertedFiles)
        }
        showPage(CollectionUtils.size(convertedFile.convertedFiles), it.currentPage)
    }

    /**
     * Returns 0 when there is no view or linear layout manager, and -1 when the list is empty.
     */
    fun getFirstVisiblePosition(): Int {
        return (view?.findViewById<ZoomRecyclerView>(R.id.recyclerView)?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition()
            ?: 0
    }

    /**********************************************************************************************
     * 监听关闭文档事件
     *
     * @param targetFileId 要关闭文档的文件id
     */
    override fun onDocumentClosed(targetFileId: Int) {
        // A close of this file removes the fragment; any other close resets to page 0 and size 0,
        // which hides both pager arrows.
        if (fileId == targetFileId) {
            // 关闭文档
            closeFragment()
        } else {
            showPage(0, 0)
        }
    }

    /**
     * Inside the bottom sheet the whole sheet is dismissed; otherwise this fragment alone is
     * removed with slide animations.
     */
    private fun closeFragment() {
        val parentFragment = parentFragment
        if (parentFragment is LiveBottomContentSheet) {
            parentFragment.dismiss()
        } else {
            parentFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.anim.activity_push_left_in,
                    R.anim.activity_push_right_out
                )
                .remove(this)
                .commit()
        }
    }

    /**********************************************************************************************
     * 监听文档信息变化
     *
     * @param convertedFile 当前文档信息
     */
    override fun onDocumentInfoChanged(
        convertedFile: LiveConvertedFile,
        currentFile: LiveCurrentFile
    ) {
        // For currentState 1 or 2, only this file's updates apply. Because && binds before ||,
        // they apply when this user is a speaker and the sharer, or when following is enabled.
        if (roomManager().roomInfo()?.liveMeta?.liveInfo?.currentState == 2 || roomManager().roomInfo()?.liveMeta?.liveInfo?.currentState == 1) {
            if (fileId != convertedFile.fileId) return
            if (isSpeaker() && roomManager().roomInfo().userId == currentFile.sharerUserId || documentViewModel().followEnabled.value == true)
                updateDocumentPages(convertedFile, currentFile)
        } else if (roomManager().roomInfo()?.liveMeta?.liveInfo?.currentState == 3 && documentViewModel().followEnabled.value == true) {
            // For currentState 3 with following enabled, the fragment adopts whatever file is now
            // shared, then redraws it.
            if (fileId != convertedFile.fileId) {
                fileId = convertedFile.fileId
            }
            updateDocumentPages(convertedFile, currentFile)
        }
    }

    /**
     * When the old shared file was not this one, or there was none, a speaker looking at the pager
     * is asked before switching, and everyone else switches at once. When the old file was this
     * one, the list is refilled and moved to the new page, using pageSize as the count.
     */
    override fun onShareFileChanged(oldFileData: LiveConvertedFile?, newFileData: LiveCurrentFile?) {
        if (oldFileData?.fileId != fileId && newFileData != null) {
            messageDialog?.dismiss()
            activity?.let {
                if (isSpeaker() && view?.findViewById<CatchViewPager>(R.id.img_ppt)?.visibility == View.VISIBLE) {
                    // 当前正在观看图片（即用户在前台观看）时 ，提示用户是否切换文档
                    messageDialog =
                        DialogFactory.showMessageDialog(
                            it,
                            "",
                            "${newFileData.sharerName}${it.getString(R.string.document_change_tip)}",
                            it.getString(R.string.rtc_watch), {
                                // Watch adopts the newly shared file and reloads its pages and
                                // page position.
                                fileId = newFileData.fileId
                                showCurrentFile()
                            },
                            it.getString(R.string.rtc_cancel),
                            {
                                messageDialog?.dismiss()
                            }
                        )?.apply {
                            // The prompt cannot be dismissed by back or outside touches, so one of
                            // the two buttons must be chosen.
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                        }
                } else {
                    fileId = newFileData.fileId
                    showCurrentFile()
                }
            }
        } else if (newFileData != null) {
            adapter.setData(oldFileData?.convertedFiles)
            showPage(newFileData.pageSize, newFileData.currentPage)
        }
        // Runs after either branch, or when there is no new file, because sharer and file
        // ownership may have changed.
        updateControlVisibility()
    }
}
