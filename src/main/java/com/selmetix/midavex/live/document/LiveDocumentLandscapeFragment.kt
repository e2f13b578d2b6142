/*
 * Shows one converted document's pages in landscape, either as a vertical ViewPager2 with one page
 * per screen or as a scrolling RecyclerView list, with `displayMode` choosing which is visible.
 * onViewCreated fills both adapters from the same page list and wires the container's touch
 * callbacks to player seeking and tap events. It also shows a watermark for anti-theft rooms and
 * registers the fragment as a document and player listener, and onDestroyView undoes that wiring.
 * While `isFollowing` is true, shared-page changes for this file move both views. The page
 * indicator is hidden two seconds after its last update, using a main-looper handler.
 */
package com.selmetix.midavex.live.document

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.CommonUtils
import app.live.R
import app.live.caption.ScreenTapEvent
import j.k.h.e.o0.liveroom.LiveFileView
import app.live.document.DocPageStyleTipRunnable
import app.live.document.DocumentImageTarget
import app.live.document.LandscapeAutoBackObserver
import app.live.document.LandscapeDoubleTapListener
import app.live.document.LandscapePageListener
import app.live.document.LandscapePlayerListener
import app.live.document.LandscapeRouteClickListener
import app.live.document.LandscapeScrollListener
import app.live.document.LandscapeVisibilityListener
import app.live.document.PageNumberObserver
import live.document.adapter.LandscapeDocumentAdapter
import live.document.adapter.LandscapePageAdapter
import app.log.LogFacade
import app.player.core.PlayerEventListener
import app.site.config.SiteConfig
import com.bumptech.glide.Glide
import com.selmetix.lib.messagechannel.processor.MessageChannel
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.document.widget.DocumentLandscapeViewGroup
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile
import com.selmetix.midavex.live.room.api.data.LiveCurrentFile
import com.selmetix.midavex.live.room.ui.LiveWatermarkView
import com.selmetix.midavex.live.room.ui.bottom.document.DocumentEventMessage
import kotlin.math.min

class LiveDocumentLandscapeFragment:
    BaseLiveDocumentFragment(),
    LiveFileView.FileListener,
    DocumentLandscapeViewGroup.TouchSeekListener,
    PlayerEventListener,
    DocumentLandscapeViewGroup.SingleTapListener {

    /**
     * Read from the "fileId" argument in onCreateView; it keeps NO_FILE_ID (-2) only when the
     * fragment has no arguments Bundle, because Bundle.getInt returns 0 for a missing key.
     */
    @JvmField
    var fileId = NO_FILE_ID
    /**
     * Backs the ViewPager2 mode, while listAdapter backs the list mode; both are cleared and
     * refilled with the same pages together, so a position means the same page in either view.
     */
    val pageAdapter by lazy { LandscapeDocumentAdapter() }
    val listAdapter by lazy { LandscapePageAdapter() }

    /** The first visible list position last shown in the page indicator. */
    var pendingIndex = -1

    /**
     * Gives the page position of whichever view is showing, and 0 when a view or layout manager is
     * missing; setDisplayMode2 reads it before switching so the new view opens at the same page.
     */
    val currentPosition: Int
        get() {
            if (displayMode == DISPLAY_MODE_PAGER) {
                return view?.findViewById<ViewPager2>(R.id.page_style_docs)?.currentItem ?: DEFAULT_INDEX
            }
            val lm = view?.findViewById<RecyclerView>(R.id.list_style_docs)?.layoutManager as? LinearLayoutManager
                ?: return DEFAULT_INDEX
            val pos = lm.findFirstVisibleItemPosition()
            // The last item is returned as-is, so the pos + 1 rule below can never point past the
            // end of the list.
            if (pos == lm.itemCount - 1) {
                return pos
            }
            val location = IntArray(2)
            val itemView = lm.findViewByPosition(pos) ?: return DEFAULT_INDEX
            itemView.getLocationOnScreen(location)
            val itemBottom = itemView.height + location[1]
            LogFacade.debugWithTag(TAG, "List current position item view bottom in screen: ${itemBottom}")
            val screen = UITools.getScreenSize(activity)
            // In landscape the shorter side is the screen height; for a 1920x1080 screen the
            // threshold is 810, so a first item ending at 900 stays current while one ending at
            // 500 hands over to the next item.
            val screenHeight = min(screen.width, screen.height)
            // The next item counts as current once the first visible one ends above three quarters of the screen
            return if (itemBottom>= 3*screenHeight/4) {
                pos
            } else {
                pos + 1
            }
        }

    /**
     * Created once and reused so that removeCallbacks in updatePageIndicator cancels the exact
     * Runnable posted earlier.
     */
    private val hideIndicatorTask by lazy { Runnable { view?.findViewById<TextView>(R.id.doc_page_num)?.visibility = View.GONE } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fileId = arguments?.getInt("fileId") ?: NO_FILE_ID
        return inflater.inflate(R.layout.lib_live_fragment_document_landscape, container, false)
    }

    /**
     * Clears every link set in onViewCreated so the player and documentCase stop calling into a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<DocumentLandscapeViewGroup>(R.id.document_land_container)?.playerController = null
        documentCase?.removeListener(this)
        documentViewModel.saved.value = false
        // Resetting to DISPLAY_MODE_NULL lets the next onViewCreated pass the same-mode check in
        // setDisplayMode2 and set up pager mode again.
        displayMode = DISPLAY_MODE_NULL
        handleProvider.getPlayerView()?.eventListeners?.remove(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touch handling on the container: scrolling seeks the player, taps post ScreenTapEvent,
        // and long press, double tap and user-scroll detection go to the helper listeners.
        view.findViewById<DocumentLandscapeViewGroup>(R.id.document_land_container)?.run {
            playerController = handleProvider
            setDetectUserScrollCallback(LandscapeVisibilityListener(this@LiveDocumentLandscapeFragment))
            setTouchSeekCallback(this@LiveDocumentLandscapeFragment)
            setOnSingleTapCallback(this@LiveDocumentLandscapeFragment)
            setLongPressDetectCallback(LandscapePlayerListener(this@LiveDocumentLandscapeFragment))
            setOnDoubleTapCallback(LandscapeDoubleTapListener(this@LiveDocumentLandscapeFragment))
        }
        view.findViewById<LinearLayout?>(R.id.auto_back)?.setOnClickListener(LandscapeRouteClickListener(this))
        view.findViewById<ViewPager2>(R.id.page_style_docs)?.run {
            // Vertical orientation makes pages swipe up and down like the list mode does.
            orientation = ViewPager2.ORIENTATION_VERTICAL
            val pages = documentCase?.getFile(fileId)?.convertedFiles
            pageAdapter.pages.clear()
            if (pages != null) {
                pageAdapter.pages.addAll(pages)
            }
            pageAdapter.notifyDataSetChanged()
            adapter = pageAdapter
            registerOnPageChangeCallback(LandscapePageListener(this@LiveDocumentLandscapeFragment))
            // Opens at the "page" argument without animation; a missing key gives page 0.
            setCurrentItem(arguments?.getInt("page") ?: 0, false)
        }
        view.findViewById<RecyclerView>(R.id.list_style_docs)?.run {
            layoutManager = LinearLayoutManager(view.context)
            adapter = listAdapter
            val pages = documentCase?.getFile(fileId)?.convertedFiles
            listAdapter.pages.clear()
            if (pages != null) {
                listAdapter.pages.addAll(pages)
            }
            listAdapter.notifyDataSetChanged()
            scrollToPosition(arguments?.getInt("page") ?: 0)
            addOnScrollListener(LandscapeScrollListener(this@LiveDocumentLandscapeFragment))
        }
        val result = handleProvider.getRoomInfo()
        // The watermark is shown only when the room's anti-theft flag is exactly true, so a null
        // room, meta or flag hides it.
        if (result?.liveMeta?.liveFunction?.isAntiTheft == true) {
            requireView().findViewById<LiveWatermarkView>(R.id.water_mark_h)?.visibility = View.VISIBLE
            requireView().findViewById<LiveWatermarkView>(R.id.water_mark_h)?.apply {
                val lp = layoutParams
                if (lp != null) {
                    val screen = UITools.getScreenSize(view.context)
                    val screenHeight = min(screen.width, screen.height)
                    // Width is 16:9 of the shorter screen side, e.g. 1080 becomes 1920, and
                    // drawWatermark is called after the new params are set.
                    lp.width = screenHeight * 16 /9
                    requireView().findViewById<LiveWatermarkView>(R.id.water_mark_h)?.layoutParams = lp
                    requireView().findViewById<LiveWatermarkView>(R.id.water_mark_h)?.drawWatermark()
                }
            }
        } else  {
            requireView().findViewById<LiveWatermarkView>(R.id.water_mark_h)?.visibility = View.GONE
        }
        // Start in page mode without moving to a stored position
        setDisplayMode2(DISPLAY_MODE_PAGER, true)

        documentCase?.addListener(this@LiveDocumentLandscapeFragment)
        // Only the first page's image (index 0) is loaded, and only when it has an objectId and
        // the fragment still has a context.
        val file = documentCase?.getFile(fileId)
        val page = file?.convertedFiles?.getOrNull(DEFAULT_INDEX)
        if (page != null) {
            page.objectId?.also { objectId ->
                context?.run {
                    Glide.with(this)
                        .asBitmap()
                        .load(SiteConfig.buildSourceUrl(objectId))
                        .into(DocumentImageTarget(this@LiveDocumentLandscapeFragment, this))
                }

            }
        }
        // Marks the landscape document as open; onDestroyView sets it back to false.
        documentViewModel.saved.value = true
        documentViewModel.currentPage.observe(viewLifecycleOwner, PageNumberObserver(this))
        documentViewModel.isFollowing.observe(viewLifecycleOwner, LandscapeAutoBackObserver(this))
        documentViewModel.setCurrentPage(DISPLAY_MODE_PAGER)
        handleProvider.getPlayerView()?.addListener(this)
        // Posting the tip lets it run after the current main-thread work, once the view setup
        // above has finished.
        handler.post(DocPageStyleTipRunnable(this))
    }

    /**
     * Follows the shared page only while the live state is 1, 2 or 3, a current page is given,
     * following is on and the shared file is the one shown here; other files are ignored.
     */
    override fun onFileChanged(file: LiveConvertedFile, page: LiveCurrentFile?) {
        val ctx = liveViewModel.roomInfo.value
        val status = ctx?.liveMeta?.liveInfo?.currentState
        val isStart = status == 2 || status == 1 || status == 3
        val autoFront = documentViewModel.isFollowing.value
        if (isStart && page != null && autoFront == true) {
            if (fileId == page.fileId) {
                // The pager animates to the page, while the list jumps with offset 0 so the page's
                // top sits at the top of the list.
                view?.findViewById<ViewPager2>(R.id.page_style_docs)?.setCurrentItem(page.currentPage)
                val lm = view?.findViewById<RecyclerView>(R.id.list_style_docs)
                    ?.layoutManager as? LinearLayoutManager
                lm?.scrollToPositionWithOffset(page.currentPage, 0)
            }
        }
    }

    /** Shows the file's pages at the page being shared (the back bar's jump to the shared page). */
    fun displayFile(file: LiveConvertedFile, current: LiveCurrentFile) {
        // A file with no converted pages leaves both adapters empty, and the jump below then has
        // nothing to move to.
        val pages = file.convertedFiles ?: emptyList()
        pageAdapter.pages.clear()
        pageAdapter.pages.addAll(pages)
        pageAdapter.notifyDataSetChanged()
        listAdapter.pages.clear()
        listAdapter.pages.addAll(pages)
        listAdapter.notifyDataSetChanged()
        view?.findViewById<ViewPager2>(R.id.page_style_docs)?.setCurrentItem(current.currentPage, false)
        (view?.findViewById<RecyclerView>(R.id.list_style_docs)?.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(current.currentPage, 0)
    }

    override fun onPageSelected(position: Int) {
        if (position == fileId) {
            MessageChannel.getDefault().post(DocumentEventMessage("STOP"))
        }
    }

    /**
     * Shows the time as position/duration using the player's own duration, and onEnd hides it
     * again.
     */
    override fun onBufferProgress(position: Long, total: Long) {
        handleProvider.getPlayerView()?.apply {
            val text = "${CommonUtils.formatTime(position)}/${CommonUtils.formatTime(duration)}"
            this@LiveDocumentLandscapeFragment.view?.findViewById<TextView>(R.id.time_indicator)?.text = text
            this@LiveDocumentLandscapeFragment.view?.findViewById<TextView>(R.id.time_indicator)?.visibility = View.VISIBLE
        }
    }

    override fun onEnd() {
        view?.findViewById<TextView>(R.id.time_indicator)?.visibility = View.GONE
    }

    /**
     * Touch scrolling on the container is turned into a player seek; onTouchUp commits it through
     * finishSeek, and onTouchCancel drops it.
     */
    override fun onSeek(position: Int) {
        handleProvider.getPlayerView()?.seekByScroll(position)
    }

    override fun onTouchCancel() {
        handleProvider.getPlayerView()?.apply {
            // -1 clears the pending seek so cancelling does not move playback.
            pendingSeekPosition = -1L
            notifyListenersEnd()
        }
    }

    override fun onTouchUp() {
        handleProvider.getPlayerView()?.finishSeek()
    }

    override fun onSingleTap() {
        MessageChannel.getDefault().post(ScreenTapEvent())
    }

    /**
     * Starts as DISPLAY_MODE_NULL so the first setDisplayMode2 call always runs; any value other
     * than DISPLAY_MODE_PAGER shows the list.
     */
    private var displayMode = DISPLAY_MODE_NULL

    /**
     * Switches between pager and list; the position is read before displayMode changes because
     * currentPosition measures whichever view the old mode uses. With initDisplay true the
     * position is not reapplied, so the starting page from the arguments stays in place.
     */
    fun setDisplayMode2(mode: Int, initDisplay: Boolean) {
        // Repeating the current mode is a no-op, so the position is not re-read and the view does
        // not jump.
        if (mode == displayMode) {
            return
        }
        val pos = currentPosition
        displayMode = mode
        view?.findViewById<DocumentLandscapeViewGroup>(R.id.document_land_container)?.setDisplayMode(displayMode)

        if (displayMode == DISPLAY_MODE_PAGER) {
            view?.findViewById<ViewPager2>(R.id.page_style_docs)?.visibility = View.VISIBLE
            view?.findViewById<RecyclerView>(R.id.list_style_docs)?.visibility = View.GONE
            if (!initDisplay) {
                view?.findViewById<ViewPager2>(R.id.page_style_docs)?.setCurrentItem(pos, false)
            }
        } else {
            view?.findViewById<ViewPager2>(R.id.page_style_docs)?.visibility = View.GONE
            view?.findViewById<RecyclerView>(R.id.list_style_docs)?.visibility = View.VISIBLE
            if (!initDisplay) {
                view?.findViewById<RecyclerView>(R.id.list_style_docs)?.scrollToPosition(pos)
            }
        }
    }

    companion object {
        private const val TAG = "LiveDocumentLandscapeFragment"
        private const val NO_FILE_ID = -2
        const val DEFAULT_INDEX = 0
        private const val DISPLAY_MODE_NULL = -1
        private const val DISPLAY_MODE_PAGER = 1

        /**
         * Sets the indicator text one-based, e.g. currentPage 0 with 12 pages shows "1/12", and
         * makes it visible.
         */
        @JvmStatic
        fun updatePageIndicator(f: LiveDocumentLandscapeFragment, currentPage: Int, totalPages: Int) {
            // 更新页码
            val curIndicator = "${currentPage + 1}/${totalPages}"
            f.view?.findViewById<TextView>(R.id.doc_page_num)?.run {
                text = curIndicator
                visibility = View.VISIBLE
            }
            // 自动隐藏页码
            f.handler.removeCallbacks(f.hideIndicatorTask)
            // Removing the task before posting restarts the two-second timer, so quick page
            // changes keep the number visible until two seconds after the last one.
            f.handler.postDelayed(f.hideIndicatorTask, 2000)
        }
    }

    /**
     * Bound to the main looper so the hide task and the posted tip touch views on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
}
