/*
 * Row that reveals a delete view when the content is dragged sideways. onFinishInflate takes the
 * first child as content and the second as the delete view, and creates a ViewDragHelper. The
 * content is measured to the row and the delete view to its fixed layout width. onSizeChanged
 * stores the content size, and layout places the delete view just right of the content. While
 * dragging, moving either child moves the other so they stay joined. On release both slide fully
 * open or fully closed.
 */
package com.selmetix.midavex.live.document.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

class SwipeView(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

    lateinit var mContentView: View// 内容View
    lateinit var mDeleteView: View// 删除View

    private var deleteViewWidth: Int = 0// 消息菜单总宽度
    /**
     * Both are 0 until onSizeChanged runs, so layoutChildren or onLayout before that gives both
     * children zero size.
     */
    private var contentWidth = 0// 内容宽度
    private var contentHeight: Int = 0// 内容高度

    private lateinit var mHelper: ViewDragHelper

    private var lastTouchX = 0

    var swipeEnabled = true

    /**
     * Resets both children to the closed position without animation; DocumentListAdapter calls it
     * on every bind.
     */
    fun layoutChildren() {
        mContentView.layout(0, 0, contentWidth, contentHeight)
        mDeleteView.layout(contentWidth, 0, contentWidth + deleteViewWidth, contentHeight)
    }

    /**
     * Keeps redrawing while a smoothSlideViewTo started in onViewReleased is still running, so the
     * slide advances frame by frame.
     */
    override fun computeScroll() {
        if (mHelper.continueSettling(true)) {
            invalidate()
            mContentView.left
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        mHelper = ViewDragHelper.create(this, DragCallback())
        mContentView = getChildAt(0)
        mDeleteView = getChildAt(1)
        deleteViewWidth = mDeleteView.layoutParams.width // 注意要给Menu指定宽度
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With swiping off, touches take the default ViewGroup path and the drag helper gets none
        // of them.
        if (!swipeEnabled) {
            return super.onInterceptTouchEvent(ev)
        }
        // The helper always sees the event, even when a horizontal move decides to intercept
        // below, so it has the down position when the drag starts.
        var intercept = mHelper.shouldInterceptTouchEvent(ev)
        val curTouchX = ev.x
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = curTouchX.toInt()
            }
            // Only horizontal distance counts; e.g. with a 16px slop, a move 20px either side of
            // the down point takes the gesture from the children.
            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(curTouchX - lastTouchX)
                if (deltaX > mHelper.touchSlop) {
                    intercept = true
                }
            }
        }
        return intercept
    }

    /**
     * Each layout pass puts both children back at the closed position, just as layoutChildren
     * does.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        mContentView.layout(0, 0, contentWidth, contentHeight)
        mDeleteView.layout(contentWidth, 0, contentWidth + deleteViewWidth, contentHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 仔细查看 API, 注意 method 之间的区别
        mContentView.measure(widthMeasureSpec, heightMeasureSpec)
        val deleteViewWidthMeasureSpec =
            MeasureSpec.makeMeasureSpec(deleteViewWidth, MeasureSpec.EXACTLY)
        mDeleteView.measure(deleteViewWidthMeasureSpec, heightMeasureSpec)
        // The row takes whatever width it is offered; its height follows the content only under an
        // UNSPECIFIED height spec, otherwise it takes the offered size.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                mContentView.measuredHeight
            } else {
                MeasureSpec.getSize(heightMeasureSpec)
            }
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Taken from the content's measured size rather than w and h; these are the widths the
        // layout and drag limits are built on.
        contentHeight = mContentView.measuredHeight
        contentWidth = mContentView.measuredWidth
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnabled) {
            return super.onTouchEvent(event)
        }
        mHelper.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here once the helper is driving the
        // drag.
        return true
    }

    inner class DragCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            mContentView
            return mContentView === child || mDeleteView === child
        }

        /**
         * E.g. with content width 1000 and delete width 200, the content's left edge stays within
         * -200..0 and the delete view's within 800..1000.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return when (child) {
                mContentView -> {
                    when {
                        left < -deleteViewWidth -> -deleteViewWidth
                        left > 0 -> 0
                        else -> {
                            left
                        }
                    }
                }
                mDeleteView -> {
                    when {
                        left < contentWidth - deleteViewWidth -> contentWidth - deleteViewWidth
                        left > contentWidth -> contentWidth
                        else -> left
                    }
                }
                else -> {
                    0
                }
            }
        }

        /**
         * Only the content reports a horizontal range, which ViewDragHelper checks before treating
         * a move past slop as a drag of that child.
         */
        override fun getViewHorizontalDragRange(child: View): Int {
            return if (mContentView === child) {
                child.width
            } else {
                0
            }
        }

        /**
         * Keeps both children joined; e.g. content dragged to -120 puts the delete view at
         * 880..1080 for widths 1000 and 200.
         */
        override fun onViewPositionChanged(
            changedView: View, left: Int, top: Int, dx: Int, dy: Int
        ) {
            invalidate()
            if (changedView === mContentView) {
                mDeleteView.layout(
                    left + contentWidth, 0, left + contentWidth + deleteViewWidth, contentHeight
                )
            } else if (changedView === mDeleteView) {
                mContentView.layout(left - contentWidth, 0, left, contentHeight)
            }
        }

        /**
         * Halfway settles the snap: with delete width 200, content released at -120 (beyond -100)
         * slides open to -200, while -80 slides back to 0.
         */
        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val left = releasedChild.left
            // 根据实际情况决定最终的停留位置
            if (releasedChild === mContentView) {
                if (left < -deleteViewWidth / 2) {
                    mHelper.smoothSlideViewTo(releasedChild, -deleteViewWidth, 0)
                } else {
                    mHelper.smoothSlideViewTo(releasedChild, 0, 0)
                }
            } else if (releasedChild === mDeleteView) {
                // The same half-width rule seen from the delete view: with widths 1000 and 200, a
                // left edge under 900 opens to 800, otherwise it closes to 1000.
                if (left < contentWidth - deleteViewWidth / 2) {
                    mHelper.smoothSlideViewTo(
                        releasedChild, contentWidth - deleteViewWidth, 0
                    )
                } else {
                    mHelper.smoothSlideViewTo(releasedChild, contentWidth, 0)
                }
            }
            // Triggers computeScroll, which keeps advancing the slide that was just started.
            invalidate()
        }
    }
}
