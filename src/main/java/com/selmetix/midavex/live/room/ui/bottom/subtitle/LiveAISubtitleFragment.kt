/*
 * Shows a scrolling list of AI subtitles for a live room and keeps the highlighted row in step
 * with playback. The fragment registers as a player room listener, and each progress tick posts a
 * highlight task to the main thread; one more task, built from the server time, is posted once the
 * view exists. Touching or scrolling the list clears autoScrolling, and when scrolling stops the
 * checked row is compared with the visible range to show an up or down return button. Search opens
 * a result page in the parent's bottom sheet. Picking a result jumps the list there and adds a
 * bottom bar, and closing that bar resets the search and turns following back on.
 */
package com.selmetix.midavex.live.room.ui.bottom.subtitle

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels

import com.blankj.utilcode.util.SizeUtils
import com.selmetix.lib.player.subtitle.bean.SubtitleItem
import com.selmetix.lib.pui.popwindow.SmartPopupWindow
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import com.selmetix.midavex.live.subtitle.api.data.SubtitleSearchResultItem

import app.player.core.superplayer.SuperPlayer
import app.log.LogFacade
import app.module.live.main.R
import app.live.footer.LiveRoomViewModel
import live.room.subtitle.listener.SearchPageCallback
import live.room.subtitle.listener.AiSubtitleTouchListener
import live.room.subtitle.listener.AiSubtitleViewModel
import live.room.subtitle.listener.OpenSearchClickListener
import live.room.subtitle.listener.RoomInfoObserver
import live.room.subtitle.listener.ScrollGestureListener
import live.room.subtitle.listener.ScrollToCurrentClickListener
import live.room.subtitle.listener.SearchResultsObserver
import live.room.subtitle.listener.SubtitleHighlightTask
import live.room.subtitle.listener.SubtitleIndexObserver
import live.room.subtitle.listener.SubtitleListObserver
import live.room.subtitle.listener.SubtitleLongClickListener

class LiveAISubtitleFragment : BaseLiveContentFragment(), SuperPlayer.RoomListener, Handler.Callback, SearchPageCallback {

    /**
     * Inflated in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFooter: View

    @JvmField
    var popupWindow: SmartPopupWindow? = null
    var isSearchOpen: Boolean = false
    /**
     * Time in milliseconds of the last scroll report, used to limit reports to one per second.
     */
    var lastScrollReportTime: Long = 0

    /**
     * Falls back to "live" when there are no arguments or no such key; only the "live" type gets
     * the long-click handler.
     */
    val subtitleContentType: String by lazy {
        arguments?.getString("key_content_type", "live") ?: "live"
    }

    /**
     * Posting to the main looper makes the highlight run on the main thread, whatever thread the
     * player calls from.
     */
    override fun onPlayProgress(time: Long, duration: Long) {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(SubtitleHighlightTask(this, time, false))
    }

    override fun onBottomInsetChanged(height: Int) {
    }

    /**
     * Does nothing when detached. The page goes on the back stack, so Back removes it with the
     * exit animation.
     */
    override fun openSearchPage() {
        if (activity != null) {
            handle?.setNickname("922603190553")
            val fragment = AiSubtitleSearchResultFragment()
            parentFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.bottom_anim_dialog_in,
                    0,
                    0,
                    R.anim.bottom_anim_dialog_out
                ).add(R.id.bottom_sheet_container, fragment, fragment.fragmentTag).addToBackStack(fragment.fragmentTag).commit()
            // Commit only schedules the transaction, so the presenter is set before the new
            // fragment's lifecycle runs.
            fragment.presenter = this
        }

    }
    /**
     * True while the list follows playback. A vertical scroll gesture or a picked search result
     * clears it; a row tap or closing the search sets it again.
     */
    @JvmField
    var autoScrolling = true

    val subtitleViewModel: LiveRoomViewModel by activityViewModels()

    val aiSubtitleViewModel: AiSubtitleViewModel by activityViewModels()

    /**
     * Tapping a row seeks one second past the row's start (start 5000 gives 6000), turns following
     * back on and hides the return button.
     */
    val subtitleAdapter: LiveAiSubtitleAdapter by lazy {
        LiveAiSubtitleAdapter().apply {
            this.itemClickListener = object : LiveAiSubtitleAdapter.OnItemClickListener{
                override fun onItemClick(subtitle: SubtitleItem) {
                    handle?.setStartTime((subtitle.start + 1000).toLong())
                    autoScrolling = true
                    view?.findViewById<LinearLayout>(R.id.auto_back)?.apply {
                        visibility = View.GONE
                    }
                    handle?.reportEvent("922603190523", mapOf(Pair("Page","AI文稿")))
                }
            }
        }
    }
    /**
     * Main-thread handler whose messages go to handleMessage on this fragment.
     */
    @JvmField
    val handler = Handler(Looper.getMainLooper(), this)

    /**
     * A Lazy rather than a delegate, so callers read .value. It is built on first access and needs
     * an attached context.
     */
    @JvmField
    val gestureDetector = lazy {
        GestureDetector(requireContext(), object : ScrollGestureListener() {
            override fun onVerticalScroll() {
                autoScrolling = false
            }
        })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The list is passed only for layout params; the footer is attached below as a
        // non-selectable row.
        mFooter = LayoutInflater.from(activity).inflate(R.layout.lib_live_ai_subtitle_rights,
            requireView().findViewById<ViewGroup>(R.id.subtitle_content), false)


        requireView().findViewById<ListView>(R.id.subtitle_content).apply {
            addFooterView(mFooter, null, false)
            adapter = subtitleAdapter
            if (subtitleContentType == "live") {
                setOnItemLongClickListener(SubtitleLongClickListener(this@LiveAISubtitleFragment))
            }
            setOnTouchListener(AiSubtitleTouchListener(this@LiveAISubtitleFragment))
            setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                    val currentTime = System.currentTimeMillis()
                    // The first scroll reports at once because the stored time starts at 0. After
                    // that, a scroll at 1500 following a report at 1000 is skipped.
                    if (currentTime - lastScrollReportTime > 1000) {
                        handle?.setNickname("922603190615")
                        lastScrollReportTime = currentTime
                    }
                }
                override fun onScrollStateChanged(
                    view: AbsListView,
                    scrollState: Int
                ) {
                    // Only an idle list is checked. With no checked row the position is -1, which
                    // is below any visible position, so the up arrow shows.
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        val listView = this@LiveAISubtitleFragment.view?.findViewById<ListView>(R.id.subtitle_content) ?: return
                        val firstVisible = listView.firstVisiblePosition
                        val lastVisible = listView.lastVisiblePosition
                        val currentItem = listView.checkedItemPosition
                        if (currentItem < firstVisible) {
                            updateBackButton(1)
                        } else if (currentItem > lastVisible) {
                            updateBackButton(2)
                        } else {
                            updateBackButton(0)
                        }
                    }
                }
            })

        }
        requireView().findViewById<LinearLayout>(R.id.auto_back).setOnClickListener(
            ScrollToCurrentClickListener(this))

        val searchBtn = requireView().findViewById<ImageView>(R.id.search)
        searchBtn?.setOnClickListener(OpenSearchClickListener(this))


        aiSubtitleViewModel.pendingSubtitle.observe(viewLifecycleOwner, SubtitleListObserver(this))
        aiSubtitleViewModel.aiSearchResult.observe(viewLifecycleOwner, SearchResultsObserver(this))
        subtitleViewModel.roomInfo.observe(viewLifecycleOwner, RoomInfoObserver(this))

        // Seeds the highlight from the server time once, before any progress callback arrives.
        handle?.apply {
            val serverTime = getServerTime()
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post(SubtitleHighlightTask(this@LiveAISubtitleFragment, serverTime, true))
        }

        // Paired with removeListener in onDestroyView, so progress callbacks stop once the view is
        // gone.
        handle?.addListener(this)

        // Loads hot tags at once if the live id is already known; otherwise an observer waits for
        // it.
        subtitleViewModel.liveIdData?.value?.let {
            aiSubtitleViewModel.loadHotTags(it)
        } ?: subtitleViewModel.liveIdData.observe(viewLifecycleOwner, SubtitleIndexObserver(this))

    }


    override fun onDestroyView() {
        super.onDestroyView()
        handle?.removeListener(this)
    }

    /**
     * 0 hides the button, 1 and 2 show it with an up or down arrow. Any other value changes
     * nothing.
     */
    fun updateBackButton(state: Int) {
        val autoBack = view?.findViewById<LinearLayout>(R.id.auto_back) ?: return

        when (state) {
            0 -> { // 隐藏
                autoBack.visibility = View.GONE
            }
            1 -> { // 朝上的箭头
                autoBack.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.auto_back_icon)?.setImageResource(R.drawable.lib_live_ai_back_up)
            }
            2 -> { // 朝下的箭头
                autoBack.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.auto_back_icon)?.setImageResource(R.drawable.lib_live_ai_back_down)
            }
        }
    }

    override fun onSearchResultSelected(item: SubtitleSearchResultItem) {
        // The list is refreshed so the rows reflect the new search state before it jumps.
        subtitleAdapter.notifyDataSetChanged()
        val listView = view?.findViewById<ListView>(R.id.subtitle_content)
        listView?.apply {
            autoScrolling = false
            // Puts row index+1 near mid-height. With an 800 px list and 22dp at 66 px, the offset
            // is 400-66=334; short lists clamp it to 0.
            setSelectionFromTop(item.index + 1, Math.max(listView.height / 2 - SizeUtils.dp2px(22f) , 0))
        }

        // Posted so the bottom bar is added after the current message finishes.
        Handler(Looper.getMainLooper()).post{
            view?.findViewById<FrameLayout>(R.id.search_bottom_container)?.also {
                childFragmentManager.beginTransaction().add(
                    it.id,
                    SubtitleSearchBottomFragment()
                        .also { fragment ->
                            fragment.adapter = this@LiveAISubtitleFragment }).commit()
            }
        }
    }

    /** The search's bottom bar was closed: the search ends and the list follows playback again. */
    override fun onSearchDismissed() {
        aiSubtitleViewModel.reset()
        autoScrolling = true
    }

    override fun handleMessage(msg: Message): Boolean {
        // Message 2 closes the popup window
        if(msg.what == 2){
            popupWindow?.dismiss()
        }
        // Every message counts as handled, whatever its what value.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered recursively, so nested child fragments are watched too. onDestroy unregisters
        // the same instance.
        childFragmentManager.registerFragmentLifecycleCallbacks(mChildLifecycleCallbacks, true)

    }

    /**
     * Lazy, so onCreate and onDestroy use one instance. The search icon is hidden while a watched
     * search fragment is resumed and shown when it pauses.
     */
    val mChildLifecycleCallbacks by lazy {
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                super.onFragmentPaused(fm, f)
                LogFacade.d("AI", "onFragmentViewDestroyed: $f")
                if (f is SubtitleSearchBottomFragment || f is AiSubtitleSearchResultFragment){
                    view?.findViewById<ImageView>(R.id.search)?.visibility = View.VISIBLE
                }
            }

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                LogFacade.d("AI", "onFragmentResumed: $f")
                if (f is SubtitleSearchBottomFragment || f is AiSubtitleSearchResultFragment){
                    view?.findViewById<ImageView>(R.id.search)?.visibility = View.GONE
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        childFragmentManager.unregisterFragmentLifecycleCallbacks(mChildLifecycleCallbacks)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here; the fragment manager adds the returned view to the container.
        return inflater.inflate(R.layout.lib_live_fragment_ai_subtitle, container, false)

    }

    companion object{
    }
}
