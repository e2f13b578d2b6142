/*
 * Hosts a two-page Q&A pager with "all" and "my" tabs and a text input, and wires its listeners
 * and view-model observers in onViewCreated. The input area's bottom padding follows the
 * navigation-bar inset. updateBottomInset reads that inset once the view is attached, and
 * updateInputPadding applies it, or zero while the keyboard shows, then asks the visible list page
 * to scroll. The tip works in two steps: onShowEmpty queues pendingTipAction on page 0 while the
 * stored flag is unset, and onImeVisibilityChanged runs it 300 ms after the keyboard hides. The
 * fragment stays in qaViewModel.listeners from onViewCreated until onDestroyView.
 */
package com.selmetix.midavex.live.qa

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.selmetix.midavex.live.room.BaseLiveContentFragment
import app.calendar.EncryptedPrefs
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import live.qa.LiveQaViewModel
import live.qa.QaPageActions
import live.qa.QaPagerAdapter
import live.qa.QaV2UnreadObserver
import live.qa.QaV2CreateTipRunnable
import live.qa.QaV2EnabledObserver
import live.qa.QaV2FirstTabClickListener
import live.qa.QaV2InputStateObserver
import live.qa.QaV2SecondTabClickListener
import live.qa.QaV2SendActionListener
import live.qa.ScrollListRunnable
import app.live.footer.LiveRoomViewModel
import app.ime.insets.core.event.callback.InsetsCallback
import app.ime.insets.core.helper.InputHelper

class LiveQaFragmentV2 : BaseLiveContentFragment(), QaPageActions {

    companion object {
        const val DEFAULT_PAGE: Int = 0
    }

    private val qaViewModel by activityViewModels<LiveQaViewModel>()
    private val roomViewModel by activityViewModels<LiveRoomViewModel>()

    /**
     * Built on first access, which onViewCreated triggers through refresh(), and registers an
     * InsetsChangeListener so keyboard changes reach updateInputPadding.
     */
    val inputHelper by lazy {
        val helper = InputHelper(this)
        val callback: InsetsCallback = InsetsChangeListener(this)
        if (!helper.listeners.contains(callback)) {
            helper.listeners.add(callback)
        }
        return@lazy helper
    }

    var tipBubble: LiveQaCreateTipBubble? = null

    /**
     * Set by onShowEmpty and run by PendingTipRunnable after the keyboard hides; it stays null
     * when the tip flag is already stored.
     */
    var pendingTipAction: Runnable? = null

    /**
     * Bottom inset in pixels; it stays 0 until updateBottomInset succeeds, so any padding applied
     * earlier is 0.
     */
    private var bottomInset = 0

    fun updateBottomInset(view: View) {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
        val insets = rootWindowInsets?.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Root insets are null before the view attaches, and then nothing changes; that is why
        // onViewCreated defers to AttachStateListener.
        if (insets != null) {
            // Example: a navigation-bar inset with top 0 and bottom 126 gives 126 px of padding.
            bottomInset = insets.bottom - insets.top
            updateInputPadding(true)
        }
    }

    override fun onRefreshStart() {
    }

    override fun onRefreshFinish() {
        // Falls back to room id 0 when room info has not loaded yet.
        val roomId = roomViewModel.roomInfo.value?.rtcRoomId ?: 0
        qaViewModel.checkUnread(roomId)
    }

    override fun onImeVisibilityChanged(imeVisible: Boolean) {
        // Only the hide transition posts work; the runnable runs on the main thread 300 ms later
        // and reads pendingTipAction at that moment.
        if (!imeVisible) {
            Handler(Looper.getMainLooper()).postDelayed(PendingTipRunnable(this, this), 300)
        }
    }

    override fun onShowEmpty() {
        val pager = view?.findViewById<ViewPager>(IdRes2.list_pager)
        val index = pager?.currentItem
        // index is null when the view or pager is missing, which also skips the tip; only the
        // first page qualifies.
        if (index == 0) {
            val prefs = EncryptedPrefs.InstanceHolder.instance
            // Only queue the tip while the stored flag is still unset
            if (!prefs.prefs.getBoolean(prefs.encrypt("key_has_show_tip"), false)) {
                pendingTipAction = QaV2CreateTipRunnable(this)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes2.lib_live_fragment_qa_v2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses the bubble and removes the listener added in onViewCreated, so the view model
        // stops calling into a fragment without a view.
        tipBubble?.dismiss()
        qaViewModel.listeners.remove(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates inputHelper and its insets callback on this first access.
        inputHelper.refresh()

        this.view?.findViewById<EditText?>(IdRes2.qa_input)?.setOnEditorActionListener(
            QaV2SendActionListener(this)
        )

        // Page 0 starts selected; the page-change listener below keeps both tabs in sync
        // afterwards.
        this.view?.findViewById<TextView?>(IdRes2.all_qa)?.isSelected = true
        this.view?.findViewById<TextView?>(IdRes2.all_qa)?.setOnClickListener(
            QaV2FirstTabClickListener(this)
        )
        this.view?.findViewById<TextView?>(IdRes2.my_qa)?.isSelected = false
        this.view?.findViewById<TextView?>(IdRes2.my_qa)?.setOnClickListener(
            QaV2SecondTabClickListener(this)
        )
        val pager = this.view?.findViewById<ViewPager?>(IdRes2.list_pager)
        pager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                val v = this@LiveQaFragmentV2.view
                // Positions other than 0 and 1 leave the tab selection untouched.
                when (position) {
                    0 -> {
                        v?.findViewById<TextView?>(IdRes2.all_qa)?.isSelected = true
                        v?.findViewById<TextView?>(IdRes2.my_qa)?.isSelected = false
                    }

                    1 -> {
                        v?.findViewById<TextView?>(IdRes2.all_qa)?.isSelected = false
                        v?.findViewById<TextView?>(IdRes2.my_qa)?.isSelected = true
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        pager?.adapter = QaPagerAdapter(childFragmentManager)
        qaViewModel.loadingState.observe(viewLifecycleOwner, QaV2EnabledObserver(this))
        qaViewModel.qaState.observe(viewLifecycleOwner, QaV2UnreadObserver(this))
        qaViewModel.loading.observe(viewLifecycleOwner, QaV2InputStateObserver(this))
        val roomId = roomViewModel.roomInfo.value?.rtcRoomId ?: 0
        qaViewModel.checkUnread(roomId)
        qaViewModel.listeners.add(this)
        // Insets are readable only once the view is attached; otherwise AttachStateListener calls
        // updateBottomInset on the first attach.
        if (view.isAttachedToWindow) {
            updateBottomInset(view)
        } else {
            view.addOnAttachStateChangeListener(AttachStateListener(view, this))
        }
    }

    /**
     * true applies bottomInset as bottom padding and scrolls the visible list; false sets the
     * bottom padding to zero and skips scrolling.
     */
    fun updateInputPadding(updateScroll: Boolean) {
        val inputArea = view?.findViewById<RelativeLayout>(IdRes2.qa_input_area)
        if (inputArea != null) {
            if (updateScroll) {
                inputArea.setPadding(inputArea.paddingLeft, inputArea.paddingTop, inputArea.paddingRight, bottomInset)
            } else {
                inputArea.setPadding(inputArea.paddingLeft, inputArea.paddingTop, inputArea.paddingRight, 0)
            }
        }
        if (updateScroll) {
            for (fragment in childFragmentManager.fragments) {
                val visiblePager = view?.findViewById<ViewPager>(IdRes2.list_pager)
                val visibleIndex = visiblePager?.currentItem ?: 0
                val listFragment = fragment as? LiveQaListFragment
                if (listFragment != null) {
                    // Picks the list whose listType equals the current pager index, since && binds
                    // tighter than ||; for example, index 1 scrolls only the listType 1 fragment.
                    if (visibleIndex == 0 && listFragment.listType == 0 || visibleIndex == 1 && listFragment.listType == 1) {
                        // Posted to the RecyclerView's queue, so the scroll runs after this call
                        // returns and uses the bottomInset current at posting time.
                        listFragment.view?.findViewById<RecyclerView?>(IdRes2.qa_list)
                            ?.post(ScrollListRunnable(listFragment, bottomInset))
                    }
                }
            }
        }
    }

    /**
     * Changes the pager only when index differs from the current page; the page listener then
     * updates the tab highlight.
     */
    fun selectPage(index: Int) {
        val pager = view?.findViewById<ViewPager>(IdRes2.list_pager)
        if (pager != null) {
            val currentItem = pager.currentItem
            if (currentItem != index) {
                pager.currentItem = index
            }
        }
    }
}
