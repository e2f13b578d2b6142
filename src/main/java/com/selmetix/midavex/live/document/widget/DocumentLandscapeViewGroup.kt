/*
 * Intercepts touches over the document in landscape and turns them into tap, double-tap,
 * long-press and touch-up callbacks. Every event first passes through a GestureDetector. In
 * portrait all events are consumed. A detected long press sets a flag that swallows the rest of
 * the gesture and reports its end on up or cancel. Otherwise up and cancel go to TouchSeekListener
 * and the event reaches children normally. playerController supplies the portrait state that each
 * of these checks reads.
 */
package com.selmetix.midavex.live.document.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import app.log.LogFacade
import j.k.h.e.document.gesture.DocumentGestureListener
import j.k.h.e.o0.liveroom.LiveRoomView

class DocumentLandscapeViewGroup : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    @JvmField
    var userScrollListener: UserScrollListener? = null

    @JvmField
    var touchSeekListener: TouchSeekListener? = null

    private var singleTapListener: SingleTapListener? = null

    private var longPressListener: LongPressListener? = null

    private var doubleTapListener: DoubleTapListener? = null

    /**
     * Read on each event and gesture; while it or its playerView is null, the portrait checks in
     * dispatchTouchEvent and onDoubleTap read as landscape.
     */
    @JvmField
    public var playerController: LiveRoomView? = null

    /**
     * Set in GestureHandler.onLongPress and cleared by the next up or cancel; while true,
     * dispatchTouchEvent consumes events without passing them to children.
     */
    private var longPressActive = false


    @JvmField
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    @JvmField
    val pagingTouchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop
    @JvmField
    var displayMode = 1

    @Override
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Fed first so the detector sees every event, including those consumed by the portrait and
        // long-press branches below; otherwise taps and long presses could not be detected there.
        gestureDetector.onTouchEvent(ev)
        //如果在竖屏, 则消费所有事件
        if (playerController?.playerView?.isPortrait == true) {
            return true
        }

        //如果处于长按状态, 则拦截所有事件
        if (this.longPressActive) {
            // Only up or cancel end the long press; moves during it are swallowed silently, and
            // none of these events reach children.
            when (ev.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    this.longPressActive = false
                    LogFacade.debugWithTag(
                        "Live/DocumentLandscapeViewGroup", "Long press released, speed restored back"
                    )
                    this.longPressListener?.onLongPressEnd()
                }
            }
            return true
        } else {
            // Reported before super dispatch, whether or not a child handles the event.
            when (ev.action) {
                MotionEvent.ACTION_UP -> {
                    touchSeekListener?.onTouchUp()
                }
                MotionEvent.ACTION_CANCEL -> {
                    touchSeekListener?.onTouchCancel()
                }
            }
            return super.dispatchTouchEvent(ev)
        }
    }

    /**
     * Built lazily on the first dispatched event, after construction has completed.
     */
    private val gestureDetector by lazy {
        GestureDetector(context, GestureHandler())
    }

    /** The detector's listener; DocumentGestureListener reaches the group through it. */
    inner class GestureHandler : DocumentGestureListener() {
        @JvmField
        val group = this@DocumentLandscapeViewGroup


        /**
         * GestureDetector only confirms a single tap once no second tap follows, so this fires
         * later than the raw up.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            singleTapListener?.onSingleTap()
            return super.onSingleTapConfirmed(e)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            //如果处于竖屏, 则不处理
            if (playerController?.playerView?.isPortrait == true) {
                return true
            }
            // A registered DoubleTapListener's return value decides whether the event counts as
            // handled; with none, the base listener answers.
            return doubleTapListener?.onDoubleTap() ?: super.onDoubleTap(e)
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            //如果处于竖屏, 则不处理
            if (playerController?.playerView?.isPortrait == false) {
                // The flag makes onLongPressStart fire once until dispatchTouchEvent clears it on
                // release.
                if (!longPressActive) {
                    longPressActive = true
                    LogFacade.debugWithTag(
                        "Live/DocumentLandscapeViewGroup", "Long press detected, speed set to MAX"
                    )
                    longPressListener?.onLongPressStart()
                }
            }
        }
    }

    /**
     * Each setter replaces the previous callback, because only one listener of each kind is kept.
     */
    open fun setOnSingleTapCallback(cb: SingleTapListener) {
        singleTapListener = cb
    }

    open fun setOnDoubleTapCallback(callback: DoubleTapListener?) {
        doubleTapListener = callback
    }

    open fun setLongPressDetectCallback(callback: LongPressListener?) {
        longPressListener = callback
    }

    open fun setDetectUserScrollCallback(callback: UserScrollListener?) {
        userScrollListener = callback
    }

    open fun setTouchSeekCallback(callback: TouchSeekListener?) {
        touchSeekListener = callback
    }

    open fun setDisplayMode(mode: Int) {
        this.displayMode = mode
    }

    interface UserScrollListener {
        fun onUserScroll()
    }

    /**
     * onTouchUp and onTouchCancel are called only when no long press is active and the view is not
     * in portrait.
     */
    interface TouchSeekListener {

        fun onTouchUp()

        fun onTouchCancel()

        fun onSeek(position: Int)
    }

    interface SingleTapListener {
        fun onSingleTap()
    }

    public interface LongPressListener {
        fun onLongPressStart()
        fun onLongPressEnd()
    }

    public interface DoubleTapListener {
        fun onDoubleTap(): Boolean
    }
}
