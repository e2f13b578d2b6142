/*
 * Shows a live-room bottom sheet that hosts one content panel at a time, picked by a type string
 * that sets the sheet title and swaps a matching child fragment into the content container. The
 * type and extras are kept in the fragment arguments, so showContent can run before the view
 * exists and onViewCreated reads them back. The gesture detector does not resize the sheet on
 * drags; it stores the expand or toggle Runnable in pendingAction, limited by lastDragTime. Taps
 * run those Runnables at once, based on state: 0 at the default height, 1 when opened at the
 * attach view's height, -1 after dismiss.
 */
package com.selmetix.midavex.live.room

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.selmetix.lib.pui.sheet.ActionSheet
import com.selmetix.midavex.live.alice.LiveAliceFragment
import com.selmetix.midavex.live.chapter.LiveChapterFragment
import com.selmetix.midavex.live.chartform.AiLiveChartFormFragment
import com.selmetix.midavex.live.qa.LiveQaFragment
import com.selmetix.midavex.live.room.ui.bottom.column.LiveColumnDetailFragmentV2
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment

import app.core.base.config.remote.ConfigCenter
import app.calendar.EncryptedPrefs
import app.log.LogFacade
import app.core.live.module.R
import app.live.listener.LiveCommentFragment
import app.live.document.DocumentSharingFragment
import live.source.SourceOpenFragment
import app.live.footer.LiveContentProvider
import app.live.footer.SheetDismissClickListener
import app.live.footer.SheetExpandRunnable
import app.live.footer.SheetToggleRunnable
import app.live.footer.SheetTouchListener
import app.live.footer.ViewHeightUpdater
import j.k.h.e.o0.liveroom.LiveRoomView
import app.live.control.bottom.LiveControlBottomFragment
import live.document.ui.LiveDocumentFragment

import kotlin.math.abs

open class LiveBottomContentSheet : ActionSheet() {

    /**
     * Taps act at once; flings and scrolls only record a pending action, and only when the
     * vertical travel is larger than the paging touch slop.
     */
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            LogFacade.i(TAG, "drag onSingleTapConfirmed _state $state")
            // Any other state, such as -1 after dismiss, does nothing, but the tap is still
            // reported as consumed.
            when(state) {
                0 -> {
                    dragUpAction.run()
                }
                1 -> {
                    dragDownAction.run()
                }
            }
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // dy runs from the down event to the current one, in raw screen pixels. For example,
            // down at 800 and now at 650 gives -150; with a slop of 48 that counts as a drag up.
            // When e1 is null the start is taken as 0, so dy equals e2's raw Y.
            val dy = (e2.rawY - (e1?.rawY ?: 0f)).toInt()
            if (abs(dy) > touchSlop.value) {
                if (dy > 0) {
                    onDragDown()
                } else {
                    onDragUp()
                }
            }
            // SimpleOnGestureListener returns false here, so flings are never reported as
            // consumed.
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        // This fires many times during one drag, always measured from the same down event, so
        // pendingAction can be rewritten while the finger moves and the last direction wins.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val dy = (e2.rawY - (e1?.rawY ?: 0f)).toInt()
            if (abs(dy) > touchSlop.value) {
                if (dy > 0) {
                    onDragDown()
                } else {
                    onDragUp()
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }
    /**
     * Lazy because context is only there once the fragment is attached.
     */
    val gestureDetector by lazy { GestureDetector(context, gestureListener) }
    /**
     * context!! throws if this is first read while the fragment is detached; here it is read only
     * from gesture callbacks.
     */
    private val touchSlop = lazy { ViewConfiguration.get(context!!).scaledPagingTouchSlop }
    /**
     * Resolved once from the host activity and cached; it is null when the activity is not a
     * LiveContentProvider, and every getHandle call then skips its work.
     */
    private val handle = lazy {
        val host = activity
        (host as? LiveContentProvider)?.getPresenter()
    }

    val dragUpAction: Runnable = SheetExpandRunnable(this)
    val dragDownAction: Runnable = SheetToggleRunnable(this)
    @JvmField
    var pendingAction: Runnable? = null
    @JvmField
    var lastDragTime = 0L

    @JvmField
    var state = DEFAULT_STATE

    fun showContent(type: String, extras: Bundle?) {
        // The type and extras are kept in arguments so onViewCreated can show them later. With no
        // arguments bundle they are lost. Before STARTED, nothing is shown yet.
        arguments?.putString("content_type", type)
        arguments?.putBundle("content_extras", extras)
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            showContentFragment(type, extras)
        }
    }

    private fun showContentFragment(type: String, extras: Bundle?) {
        // Each known type sets the title and returns a new fragment. Title updates go through
        // view?, so they are skipped while the view does not exist.
        val fragment = when(type) {
            "AISubTitles" -> {
                // Only some types call setNickname, each with a fixed string passed as it is.
                getHandle()?.setNickname("922603190556")
                view?.findViewById<TextView>(R.id.bottom_sheet_label)
                    ?.setText(R.string.lib_live_content_title_subtitle)
                LiveAISubtitleFragment()
            }
            "chapters" -> {
                getHandle()?.setNickname("922603190595")
                view?.findViewById<TextView>(R.id.bottom_sheet_label)
                    ?.setText(R.string.rtc_live_bottom_chapters)
                LiveChapterFragment()
            }
            "comment" -> {
                view?.findViewById<TextView>(R.id.bottom_sheet_label)
                    ?.setText(R.string.rtc_live_bottom_chat)
                LiveCommentFragment()
            }
            "control" -> {
                view?.findViewById<TextView>(R.id.bottom_sheet_label)
                    ?.setText(R.string.rtc_live_bottom_control)
                LiveControlBottomFragment()
            }
            "document" -> {
                view?.findViewById<TextView>(R.id.bottom_sheet_label)
                    ?.setText(R.string.lib_live_detail_label_document)
                LiveDocumentFragment()
            }
            "single_document" -> {
                // Uses the document's file name as the title when one is given, otherwise the
                // generic document label.
                val fileName = extras?.getString("fileName")
                if (fileName.isNullOrEmpty()) {
                    view?.findViewById<TextView>(R.id.bottom_sheet_label)
                        ?.setText(R.string.lib_live_detail_label_document)
                } else {
                    view?.findViewById<TextView>(R.id.bottom_sheet_label)
                        ?.setText(fileName)
                }
                DocumentSharingFragment()
            }
            "swift_data" -> {
                getHandle()?.setNickname("922603190597")
                view?.findViewById<TextView>(R.id.bottom_sheet_label)
                    ?.setText(R.string.rtc_live_bottom_swift_data)
                AiLiveChartFormFragment()
            }
            "q&a" -> {
                view?.findViewById<TextView>(R.id.bottom_sheet_label)
                    ?.setText(R.string.rtc_live_bottom_qa)
                LiveQaFragment()
            }
            "open" -> {
                getHandle()?.setNickname("922603190598")
                view?.findViewById<TextView>(R.id.bottom_sheet_label)
                    ?.setText(R.string.rtc_live_bottom_open)
                getAliceOpenFragment()
            }
            "alice" -> {
                view?.findViewById<TextView>(R.id.bottom_sheet_label)
                    ?.setText(R.string.lib_active_w3c_alice)
                LiveAliceFragment()
            }
            "column" -> {
                view?.findViewById<TextView>(R.id.bottom_sheet_label)
                    ?.setText(R.string.string_column)
                LiveColumnDetailFragmentV2()
            }
            else -> {
                view?.findViewById<TextView>(R.id.bottom_sheet_label)
                    ?.setText("")
                // An unknown or empty type clears the title and commits nothing, so any child
                // already shown stays in place.
                null
            }
        }

        // 用对应类型的 Fragment 替换内容区域
        if (fragment != null) {
            // 如果有额外参数，也传递给Fragment
            if (extras != null) {
                // The extras become the child's whole argument bundle.
                fragment.arguments = extras
            }

            // replace removes the previous child in sheet_content, and the type is used as the
            // tag. commit is asynchronous and throws if state was already saved, which is why
            // showContent waits for STARTED.
            childFragmentManager
                .beginTransaction()
                .replace(R.id.sheet_content, fragment, type)
                .commit()
        }
    }

    /**
     * The "meetingOpen" config value names a Fragment class that is created by reflection.
     * SourceOpenFragment is used when the value is empty, when the class is not a Fragment, or
     * when loading or creating it throws.
     */
    private fun getAliceOpenFragment(): Fragment {
        val className =
            ConfigCenter.Holder.INSTANCE.getConfig().getString("meetingOpen", null)
        var fragment: Fragment
        if (className.isNullOrEmpty()) {
            fragment = SourceOpenFragment()
        } else {
            try {
                val clazz = Class.forName(className)
                fragment = clazz.newInstance() as? Fragment ?: SourceOpenFragment()
            } catch (e: Exception) {
                Log.e("Alice/W3CAliceHelper", "getAliceOpenFragment exception: " + e.message)
                fragment = SourceOpenFragment()
            }
        }
        return fragment
    }

    /**
     * WRAP_CONTENT applies only when there is no arguments bundle; if arguments exist but no
     * height was stored, getInt gives 0.
     */
    fun getContentHeightArg(): Int = arguments?.getInt("content_height") ?: ViewGroup.LayoutParams.WRAP_CONTENT

    private fun getHandle(): LiveRoomView? = handle.value

    /**
     * Also used in onCreateView to find the activity view whose height the expanded sheet copies.
     */
    override fun attachContentId(): Int = R.id.bottom_content

    /**
     * Throws if called while the view is null.
     */
    override fun getSheetContent(): ViewGroup = view as ViewGroup

    override fun buildContent(
        layout: RelativeLayout?,
        inflater: LayoutInflater,
    ): View? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only visibility changes; the sheet keeps its height when rotated.
        view?.visibility = if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.lib_live_sheet_live_content, container, false)

        val preferenceStore = EncryptedPrefs.InstanceHolder.instance
        // The key is encrypted before the lookup; when nothing is stored the default true takes
        // the expanded path.
        val isExpend = preferenceStore.prefs.getBoolean(preferenceStore.encrypt("sheet_state_expend"), true)
        view.layoutParams?.let { layoutParams ->
            layoutParams.height = if (isExpend) {
                // Comes out 0 when there is no activity, the view is missing, or it has not been
                // laid out yet.
                val attachHeight = activity?.findViewById<View>(attachContentId())?.let {
                    it.height
                } ?: 0
                // For example, an attach view measured at 900 px gives a 900 px sheet, a flipped
                // arrow and state 1; an unmeasured one falls back to the stored content height and
                // state 0.
                if (attachHeight == 0) {
                    val contentHeight = getContentHeightArg()
                    // 重置为初始值
                    state = DEFAULT_STATE
                    contentHeight
                } else {
                    view.findViewById<View>(R.id.bottom_sheet_expend)
                        ?.rotation = 180f
                    // 展开状态
                    state = 1
                    attachHeight
                }
            } else {
                getContentHeightArg()
            }
            view.layoutParams = layoutParams
        }

        // The view keeps its space but stays hidden; in this class only onConfigurationChanged
        // sets it back to VISIBLE.
        view.visibility = View.INVISIBLE
        return view
    }

    override fun onDismiss() {
        super.onDismiss()
        // -1 turns taps into no-ops and stops updateContentHeight from resizing.
        state = -1
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.bottom_sheet_dismiss_icon)?.setOnClickListener(SheetDismissClickListener(this))
        view.findViewById<ConstraintLayout>(R.id.drag_area)?.setOnTouchListener(SheetTouchListener(this))

        // If showContent was never called the type is "", so the title is cleared and no child is
        // added.
        showContentFragment(getContentType(), arguments?.getBundle("content_extras"))
    }

    fun getContentType(): String = arguments?.getString("content_type") ?: ""

    /**
     * The height is always stored for the next onCreateView, but the live view is only resized in
     * the default state. An expanded sheet keeps the attach view's height.
     */
    fun updateContentHeight(contentHeight: Int) {
        arguments?.putInt("content_height", contentHeight)
        if (state == DEFAULT_STATE) {
            val layoutChanged = view?.let { contentView ->
                LogFacade.d(TAG, "updateContentHeight view is created")
                // Posting runs the resize after the current message, so it does not change size in
                // the middle of a layout pass.
                contentView.post(ViewHeightUpdater(contentView, contentHeight))
            }
            if (layoutChanged == null) {
                LogFacade.d(TAG, "updateContentHeight view is not created")
            }
        }
    }

    private fun onDragDown() {
        LogFacade.d(TAG, "onDragDown")
        // Drags within 1000 ms of lastDragTime are ignored. For example, with lastDragTime at
        // 10,000, a drag at 10,800 is dropped and one at 11,200 is recorded.
        if (System.currentTimeMillis() - this.lastDragTime > 1000) {
            this.pendingAction = this.dragDownAction
        }
    }

    private fun onDragUp() {
        LogFacade.d(TAG, "onDragUp")
        if (System.currentTimeMillis() - this.lastDragTime > 1000) {
            this.pendingAction = this.dragUpAction
        }
    }

    companion object {
        /**
         * Collapsed state, used as the starting value and as the only state in which
         * updateContentHeight resizes the view.
         */
        const val DEFAULT_STATE: Int = 0
        private const val TAG = "Live/LiveBottomContentSheet"
    }
}
