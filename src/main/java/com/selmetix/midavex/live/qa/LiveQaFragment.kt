/*
 * Hosts the live-room Q&A screen: a question input, two tab labels and a two-page pager whose
 * current page decides which label is selected. onViewCreated wires the listeners and the
 * LiveQaViewModel observers, requests an unread check for the room's rtcRoomId, and registers this
 * fragment in qaViewModel.listeners; onDestroyView undoes that registration and closes the bubble.
 * The create tip runs in two steps: onShowEmpty queues a QaCreateTipRunnable, and the runnable
 * fires 300 ms after the keyboard hides.
 */
package com.selmetix.midavex.live.qa

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager

import com.selmetix.lib.pui.softinput.setWindowSoftInput
import com.selmetix.midavex.live.room.BaseLiveContentFragment

import app.calendar.EncryptedPrefs
import app.log.LogFacade
import app.base.live.nav.R
import app.live.footer.LiveRoomViewModel
import live.qa.LiveQaViewModel
import live.qa.QaCreateTipRunnable
import live.qa.QaEnabledObserver
import live.qa.QaFirstTabClickListener
import live.qa.QaInputStateObserver
import live.qa.QaPageActions
import live.qa.QaPagerAdapter
import live.qa.QaSecondTabClickListener
import live.qa.QaSendActionListener
import live.qa.QaUnreadObserver

/**
 * Room id passed to checkUnread when the room info or its rtcRoomId is null.
 */
private const val DEFAULT_INDEX = 0

class LiveQaFragment : BaseLiveContentFragment(), QaPageActions {

    val qaViewModel by activityViewModels<LiveQaViewModel>()

    val roomViewModel by activityViewModels<LiveRoomViewModel>()

    /**
     * Dismissed in onDestroyView so the popup does not outlive the fragment's view.
     */
    var tipBubble: LiveQaCreateTipBubble? = null

    /**
     * Stays null until onShowEmpty queues the tip; once set, it is run after every keyboard hide.
     */
    var pendingRunnable: Runnable? = null

    override fun onImeVisibilityChanged(visible: Boolean) {
        if (!visible) {
            // Give the keyboard time to close before running the queued tip.
            Handler(Looper.getMainLooper()).postDelayed({
                // Read when the delay ends rather than when it is posted, so a tip queued during
                // those 300 ms still runs.
                pendingRunnable?.run()
            }, 300)
        }
    }

    fun selectPage(position: Int) {
        val pager = view?.findViewById<ViewPager>(R.id.list_pager)
        // Does nothing before the view exists or after it is destroyed; onPageSelected then
        // updates the tab labels.
        if (pager != null && pager.currentItem != position) {
            pager.currentItem = position
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.lib_live_fragment_qa, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tipBubble?.dismiss()
        // Paired with the add in onViewCreated so the view model stops calling back into a
        // fragment without a view.
        qaViewModel.listeners.remove(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val input = view.findViewById<EditText>(R.id.qa_input)
        input?.setOnEditorActionListener(QaSendActionListener(this))

        view.findViewById<TextView>(R.id.all_qa)?.apply {
            // Starts selected to match the pager's initial page 0.
            isSelected = true
            setOnClickListener(QaFirstTabClickListener(this@LiveQaFragment))
        }

        view.findViewById<TextView>(R.id.my_qa)?.apply {
            isSelected = false
            setOnClickListener(QaSecondTabClickListener(this@LiveQaFragment))
        }

        view.findViewById<ViewPager>(R.id.list_pager)?.apply {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Keeps the labels in step with the page for both swipes and tab clicks; any
                    // position other than 0 or 1 leaves them unchanged.
                    when (position) {
                        0 -> {
                            view.findViewById<TextView>(R.id.all_qa)?.isSelected = true
                            view.findViewById<TextView>(R.id.my_qa)?.isSelected = false
                        }
                        1 -> {
                            view.findViewById<TextView>(R.id.all_qa)?.isSelected = false
                            view.findViewById<TextView>(R.id.my_qa)?.isSelected = true
                        }
                        else -> return
                    }
                }
            })
            adapter = QaPagerAdapter(childFragmentManager)
        }

        qaViewModel.loadingState.observe(viewLifecycleOwner, QaEnabledObserver(this))

        qaViewModel.qaState.observe(viewLifecycleOwner, QaUnreadObserver(this))

        qaViewModel.loading.observe(viewLifecycleOwner, QaInputStateObserver(this))

        // Inside run, this is the nullable rtcRoomId; missing room info falls back to
        // DEFAULT_INDEX, so the check runs for room 0.
        roomViewModel.roomInfo.value?.rtcRoomId.run {
            qaViewModel.checkUnread(this ?: DEFAULT_INDEX)
        }

        qaViewModel.listeners.add(this)

        val inputLayout = view.findViewById<View>(R.id.qa_input_area)
        setWindowSoftInput(inputLayout, view, input, 0) {
            LogFacade.warn("Qa Window Soft Input changed")
        }
    }

    override fun onShowEmpty() {
        // Returns early when the view or pager is gone.
        val index = view?.findViewById<ViewPager>(R.id.list_pager)?.currentItem ?: return

        // Only the first page queues the tip; an empty list on page 1 queues nothing.
        if (index != 0) {
            return
        }

        // Queue the create tip only while it has never been shown.
        val encryptedPrefs = EncryptedPrefs.InstanceHolder.instance
        // The key is encrypted before the lookup, and a missing entry reads as false, so a fresh
        // install queues the tip.
        if (!encryptedPrefs.prefs.getBoolean(encryptedPrefs.encrypt("key_has_show_tip"), false)) {
            pendingRunnable = QaCreateTipRunnable(this)
        }
    }

    override fun onRefreshStart() {

    }

    override fun onRefreshFinish() {
        // Every finished refresh repeats the unread check, with the same room id fallback used in
        // onViewCreated.
        val roomId = roomViewModel.roomInfo.value?.rtcRoomId ?: DEFAULT_INDEX
        qaViewModel.checkUnread(roomId)
    }
}
